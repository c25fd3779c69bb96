package com.dorritor.common.print.request;

import com.dorritor.common.RequestCommon;

/**
 * 获取打印机状态请求，reqData 为 GetPrintStatusReqData
 */
public class GetPrintStatusReq extends RequestCommon {
}
