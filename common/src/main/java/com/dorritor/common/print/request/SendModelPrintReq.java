package com.dorritor.common.print.request;

import com.dorritor.common.RequestCommon;

/**
 * 打印请求，reqData 为 SendModelPrintReqData
 */
public class SendModelPrintReq extends RequestCommon {
}
