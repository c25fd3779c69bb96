package com.dorritor.common.print.request;

import com.dorritor.common.RequestCommon;

/**
 * 删除打印机请求，reqData 为 DeletePrintReqData
 */
public class DeletePrintReq extends RequestCommon {
}
