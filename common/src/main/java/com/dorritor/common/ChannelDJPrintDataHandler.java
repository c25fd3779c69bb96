/*
 * Defines the five operations every print channel implements: status, add, delete, print and
 * sound. Each method takes a RequestCommon subtype carrying the channel id, the link parameters
 * and an operation-specific reqData, and answers a ResponseCommon whose respCode is "0" on
 * success. Failures can come back as a reply or as a thrown exception, since each method declares
 * throws Exception.
 */
package com.dorritor.common;

import com.dorritor.common.print.request.AddPrintReq;
import com.dorritor.common.print.request.DeletePrintReq;
import com.dorritor.common.print.request.GetPrintStatusReq;
import com.dorritor.common.print.request.SendModelPrintReq;
import com.dorritor.common.print.request.SetSoundReq;
import com.dorritor.common.print.response.AddPrintRespData;
import com.dorritor.common.print.response.DeletePrintRespData;
import com.dorritor.common.print.response.GetPrintStatusRespData;
import com.dorritor.common.print.response.SendModelPrintRespData;
import com.dorritor.common.print.response.SetSoundRespData;

/**
 * 打印渠道对接接口：平台选定渠道后调用
 */
public interface ChannelDJPrintDataHandler {

    ResponseCommon<GetPrintStatusRespData> getPrintStatus(GetPrintStatusReq req) throws Exception;

    ResponseCommon<AddPrintRespData> addPrint(AddPrintReq req) throws Exception;

    ResponseCommon<DeletePrintRespData> deletePrint(DeletePrintReq req) throws Exception;

    ResponseCommon<SendModelPrintRespData> SendModelPrint(SendModelPrintReq req) throws Exception;

    ResponseCommon<SetSoundRespData> setSound(SetSoundReq req) throws Exception;
}
