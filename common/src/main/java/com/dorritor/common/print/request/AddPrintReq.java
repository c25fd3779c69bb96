package com.dorritor.common.print.request;

import com.dorritor.common.RequestCommon;

/**
 * 添加打印机请求，reqData 为 AddPrintReqData
 */
public class AddPrintReq extends RequestCommon {
}
