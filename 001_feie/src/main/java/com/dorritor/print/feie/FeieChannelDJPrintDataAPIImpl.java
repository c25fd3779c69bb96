/*
 * Adapts the common print-handler interface to the Feie cloud printer HTTP API. Each supported
 * call follows one sequence: read credentials from the request through FeieUtil, take the current
 * time in seconds, sign user, ukey and that time, and build form parameters in which apiname picks
 * the operation. It then posts them to FeieConstant.FeieUrl.URL and parses the JSON reply with
 * fastjson. A reply whose ret equals RespCode.SUCCESS becomes a ResponseCommon with respCode "0";
 * a non-success ret, or an exception raised inside the try blocks, becomes a fail result with code
 * "50000".
 */
package com.dorritor.print.feie;

import com.alibaba.fastjson.JSON;
import com.dorritor.common.ChannelDJPrintDataHandler;
import com.dorritor.common.ResponseCommon;
import com.dorritor.common.print.request.AddPrintReq;
import com.dorritor.common.print.request.AddPrintReqData;
import com.dorritor.common.print.request.DeletePrintReq;
import com.dorritor.common.print.request.DeletePrintReqData;
import com.dorritor.common.print.request.GetPrintStatusReq;
import com.dorritor.common.print.request.GetPrintStatusReqData;
import com.dorritor.common.print.request.SendModelPrintReq;
import com.dorritor.common.print.request.SendModelPrintReqData;
import com.dorritor.common.print.request.SetSoundReq;
import com.dorritor.common.print.response.AddPrintRespData;
import com.dorritor.common.print.response.DeletePrintRespData;
import com.dorritor.common.print.response.GetPrintStatusRespData;
import com.dorritor.common.print.response.SendModelPrintRespData;
import com.dorritor.common.print.response.SetSoundRespData;
import com.dorritor.print.feie.common.FeieConstant;
import com.dorritor.print.feie.model.FeieAuthParam;
import com.dorritor.print.feie.model.FeieDataStrRes;
import com.dorritor.print.feie.model.FeieRes;
import com.dorritor.print.feie.utils.FeieUtil;
import com.dorritor.print.feie.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 飞鹅打印实现
 */
public class FeieChannelDJPrintDataAPIImpl implements ChannelDJPrintDataHandler {
    private static final Logger log = LoggerFactory.getLogger(FeieChannelDJPrintDataAPIImpl.class);

    /**
     * Maps the status text in the reply's data string to flags by substring matching. "离线" gives
     * online 0. "工作状态不正常" gives online 1 and leaves status unset. "工作状态正常" sets both online and
     * status to 1.
     */
    @Override
    public ResponseCommon<GetPrintStatusRespData> getPrintStatus(GetPrintStatusReq req) throws Exception {
        ResponseCommon<GetPrintStatusRespData> resp = new ResponseCommon();
        GetPrintStatusRespData respData = new GetPrintStatusRespData();
        //获取鉴权参数
        FeieAuthParam authParam = FeieUtil.getAuthParam(req);
        // The cast and the credential lookup above run outside the try block. A reqData of another
        // type throws ClassCastException out of the method instead of becoming a fail result.
        GetPrintStatusReqData getPrintStatusReqData = (GetPrintStatusReqData) req.getReqData();
        //参数列表
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        // Integer division truncates milliseconds to whole seconds, so 1700000000123 becomes
        // "1700000000". The same string must feed both the signature and the stime field.
        String reqTime =  String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);
        // The ukey is never added to the parameters; only this signature derived from it is sent.
        String sig = FeieUtil.signature(authParam.getUser(), authParam.getUkey(), reqTime);

        nameValuePairList.add(new BasicNameValuePair(FeieConstant.FeieAuthParam.USER, authParam.getUser()));
        nameValuePairList.add(new BasicNameValuePair("stime", reqTime));
        nameValuePairList.add(new BasicNameValuePair("sig", sig));
        // apiname Open_queryPrinterStatus 获取打印机状态
        nameValuePairList.add(new BasicNameValuePair("apiname", "Open_queryPrinterStatus"));
        // The device id is sent as the printer serial in sn.
        nameValuePairList.add(new BasicNameValuePair("sn", getPrintStatusReqData.getDeviceID()));
        try {
            //发送post请求获得返回值
            FeieDataStrRes feieRes = JSON.parseObject(HttpUtils.sendPost(FeieConstant.FeieUrl.URL, nameValuePairList), FeieDataStrRes.class);
            // Only ret is compared with SUCCESS (0); msg is used solely as the failure text.
            if (feieRes.getRet() == FeieConstant.RespCode.SUCCESS) {
                if(feieRes.getData().contains("离线")){
                    respData.setOnline(0);
                    resp.setRespCode("0");
                    resp.setRespData(respData);
                    return resp;
                }else if (feieRes.getData().contains("工作状态不正常")){
                    // The printer is reachable but not working, so only online is set and status
                    // keeps whatever value the new GetPrintStatusRespData holds.
                    respData.setOnline(1);
                    resp.setRespCode("0");
                    resp.setRespData(respData);
                    return resp;
                }else if(feieRes.getData().contains("工作状态正常")){
                    respData.setOnline(1);
                    respData.setStatus(1);
                    resp.setRespCode("0");
                    resp.setRespData(respData);
                    return resp;
                }
                // Reached when ret is success but the data text contains none of the three
                // phrases.
                return ResponseCommon.fail("50000", "无法判断状态");
            } else {
                return ResponseCommon.fail("50000",feieRes.getMsg());
            }
        } catch (Exception e) {
            // Posting, JSON parsing and reading the data string all happen inside the try, so any
            // failure among them surfaces as a fail result carrying the exception message.
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }

    /**
     * Registers one printer. It succeeds only when the reply's ok list has at least one entry.
     * Otherwise the first entry of the no list is reported.
     */
    @Override
    public ResponseCommon<AddPrintRespData> addPrint(AddPrintReq req) throws Exception{
        ResponseCommon<AddPrintRespData> resp = new ResponseCommon();
        AddPrintRespData respData = new AddPrintRespData();
        //获取鉴权参数
        FeieAuthParam authParam = FeieUtil.getAuthParam(req);
        AddPrintReqData addPrintReqData = (AddPrintReqData) req.getReqData();
        //参数列表
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        String reqTime =  String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);
        String sig = FeieUtil.signature(authParam.getUser(), authParam.getUkey(), reqTime);

        nameValuePairList.add(new BasicNameValuePair(FeieConstant.FeieAuthParam.USER, authParam.getUser()));
        nameValuePairList.add(new BasicNameValuePair("stime", reqTime));
        nameValuePairList.add(new BasicNameValuePair("sig", sig));
        // apiname Open_printerAddlist 添加打印机
        nameValuePairList.add(new BasicNameValuePair("apiname", "Open_printerAddlist"));
        // Builds "serial # secret # name"; for example, id "123", secret "abc" and name "Front"
        // give "123 # abc # Front". A null part is concatenated as the text "null".
        String printerContent = addPrintReqData.getDeviceID()+" # "+addPrintReqData.getDeviceSecret()+" # "+addPrintReqData.getDevName();
        nameValuePairList.add(new BasicNameValuePair("printerContent", printerContent));
        try {
            //发送post请求获得返回值
            FeieRes feieRes = JSON.parseObject(HttpUtils.sendPost(FeieConstant.FeieUrl.URL, nameValuePairList), FeieRes.class);
            if (feieRes.getRet() == FeieConstant.RespCode.SUCCESS) {
                // FeieRes parses data into the ok/no lists. A null ok list throws here and is
                // turned into a fail result by the catch below.
                if(feieRes.getData().getOk().size()>0){
                    // The code is String.valueOf(ret), which on this branch is always "0".
                    respData.setCode(String.valueOf(feieRes.getRet()));
                    respData.setMsg(feieRes.getMsg());
                    resp.setRespCode("0");
                    resp.setRespData(respData);
                    return resp;
                }else{
                    // 返回第一条失败信息
                    for (String string : feieRes.getData().getNo()) {
                        // The loop returns on its first element, so only the first failure message
                        // is reported.
                        return ResponseCommon.fail("50000", string);
                    }
                    // Reached only when both ok and no are empty. The response is returned with no
                    // respCode or respData set.
                    return resp;
                }
            } else {
                return ResponseCommon.fail("50000",feieRes.getMsg());
            }
        } catch (Exception e) {
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }

    /**
     * Same flow as addPrint, but with apiname Open_printerDelList and the device id sent as
     * snlist.
     */
    @Override
    public ResponseCommon<DeletePrintRespData> deletePrint(DeletePrintReq req) throws Exception{
        ResponseCommon<DeletePrintRespData> resp = new ResponseCommon();
        DeletePrintRespData respData = new DeletePrintRespData();
        //获取鉴权参数
        FeieAuthParam authParam = FeieUtil.getAuthParam(req);
        DeletePrintReqData deletePrintReqData = (DeletePrintReqData) req.getReqData();
        //参数列表
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        String reqTime =  String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);

        String sig = FeieUtil.signature(authParam.getUser(), authParam.getUkey(), reqTime);

        nameValuePairList.add(new BasicNameValuePair(FeieConstant.FeieAuthParam.USER, authParam.getUser()));
        nameValuePairList.add(new BasicNameValuePair("stime", reqTime));
        nameValuePairList.add(new BasicNameValuePair("sig", sig));
        // apiname Open_printerDelList 删除打印机
        nameValuePairList.add(new BasicNameValuePair("apiname", "Open_printerDelList"));
        // snlist receives exactly one device id from the request.
        nameValuePairList.add(new BasicNameValuePair("snlist", deletePrintReqData.getDeviceID()));
        try {
            //发送post请求获得返回值
            FeieRes feieRes = JSON.parseObject(HttpUtils.sendPost(FeieConstant.FeieUrl.URL, nameValuePairList), FeieRes.class);
            if (feieRes.getRet() == FeieConstant.RespCode.SUCCESS) {
                if(feieRes.getData().getOk().size()>0){
                    respData.setCode(String.valueOf(feieRes.getRet()));
                    respData.setMsg(feieRes.getMsg());
                    resp.setRespCode("0");
                    resp.setRespData(respData);
                    return resp;
                }else{
                    // 返回第一条失败信息
                    for (String string : feieRes.getData().getNo()) {
                        // As in addPrint, only the first entry of the no list is returned.
                        return ResponseCommon.fail("50000", string);
                    }
                    return resp;
                }
            } else {
                return ResponseCommon.fail("50000", feieRes.getMsg());
            }
        } catch (Exception e) {
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }

    /**
     * Sends the request's template text to the printer. Success depends on ret alone; the data
     * string in the reply is not inspected.
     */
    @Override
    public ResponseCommon<SendModelPrintRespData> SendModelPrint(SendModelPrintReq req) throws Exception{
        ResponseCommon<SendModelPrintRespData> resp = new ResponseCommon();
        SendModelPrintRespData respData = new SendModelPrintRespData();
        //获取鉴权参数
        FeieAuthParam authParam = FeieUtil.getAuthParam(req);
        SendModelPrintReqData sendModelPrintReqData = (SendModelPrintReqData) req.getReqData();
        //参数列表
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        String reqTime =  String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);

        String sig = FeieUtil.signature(authParam.getUser(), authParam.getUkey(), reqTime);

        nameValuePairList.add(new BasicNameValuePair(FeieConstant.FeieAuthParam.USER, authParam.getUser()));
        nameValuePairList.add(new BasicNameValuePair("stime", reqTime));
        nameValuePairList.add(new BasicNameValuePair("sig", sig));
        // apiname Open_printMsg 打印文本内容
        nameValuePairList.add(new BasicNameValuePair("apiname", "Open_printMsg"));
        nameValuePairList.add(new BasicNameValuePair("sn", sendModelPrintReqData.getDeviceID()));
        // getTData is passed through unchanged as the content to print.
        nameValuePairList.add(new BasicNameValuePair("content", sendModelPrintReqData.getTData()));
        try {
            //发送post请求获得返回值
            FeieDataStrRes feieRes = JSON.parseObject(HttpUtils.sendPost(FeieConstant.FeieUrl.URL, nameValuePairList), FeieDataStrRes.class);
            if (feieRes.getRet() == FeieConstant.RespCode.SUCCESS) {
                // Code and msg echo the reply, so a caller sees code "0" together with the API's
                // own message.
                respData.setCode(String.valueOf(feieRes.getRet()));
                respData.setMsg(feieRes.getMsg());
                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;
            } else {
                return ResponseCommon.fail("50000",feieRes.getMsg());
            }
        } catch (Exception e) {
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }

    /**
     * Returns a fail result immediately without building parameters or making any network call.
     */
    @Override
    public ResponseCommon<SetSoundRespData> setSound(SetSoundReq req) throws Exception{
        return ResponseCommon.fail("50000", "此打印机没有此功能接口");
    }
}
