/*
 * Adapts the platform's print-channel handler interface to a cloud printer service. Each method
 * reads an access token through YlyUtil.getAuthParam, casts the request payload to its specific
 * data type, calls the SDK's RequestMethod singleton, and parses the returned JSON into a response
 * model with fastjson. getPrintStatus, addPrint and deletePrint treat an error field of "0" as
 * success and otherwise return a failure carrying the channel's error description. SendModelPrint
 * and setSound instead pass the channel error code to YlyUtil.getPlatformStatus and return the
 * mapped platform code with respCode "0" whenever the channel call completes. Exceptions inside
 * the try blocks become "50000" failures carrying the exception message; calls share no state
 * beyond the logger.
 */
package com.dorritor.print.yilianyun;

import com.alibaba.fastjson.JSON;
import com.dorritor.common.ChannelDJPrintDataHandler;
import com.dorritor.common.ChannelprintrespmappingModel;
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
import com.dorritor.common.print.request.SetSoundReqData;
import com.dorritor.common.print.response.AddPrintRespData;
import com.dorritor.common.print.response.DeletePrintRespData;
import com.dorritor.common.print.response.GetPrintStatusRespData;
import com.dorritor.common.print.response.SendModelPrintRespData;
import com.dorritor.common.print.response.SetSoundRespData;
import com.dorritor.print.yilianyun.model.YlyAddPrintResModel;
import com.dorritor.print.yilianyun.model.YlyAuthParam;
import com.dorritor.print.yilianyun.model.YlyDeletePrintResModel;
import com.dorritor.print.yilianyun.model.YlyGetPrintStatusResModel;
import com.dorritor.print.yilianyun.model.YlySendModelPrintResModel;
import com.dorritor.print.yilianyun.utils.YlyUtil;
import com.yly.java.yly_sdk.RequestMethod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 易联云打印对接
 */
public class YiLianYunChannelDJPrintDataAPIImpl implements ChannelDJPrintDataHandler {

    private final static Logger log = LoggerFactory.getLogger(YiLianYunChannelDJPrintDataAPIImpl.class);


    /**
     * 获取打印机状态
     *
     * @param req
     * @return
     * @throws Exception
     */
    @Override
    public ResponseCommon<GetPrintStatusRespData> getPrintStatus(GetPrintStatusReq req) throws Exception {
        // respCode is set only on the success path; every failure is built by ResponseCommon.fail
        // instead.
        ResponseCommon<GetPrintStatusRespData> resp = new ResponseCommon<>();
        GetPrintStatusRespData respData = new GetPrintStatusRespData();
        // The token lookup and the cast run outside the try, so an exception from either
        // propagates to the caller instead of becoming a "50000" failure.
        YlyAuthParam authParam = YlyUtil.getAuthParam(req);
        GetPrintStatusReqData reqData = (GetPrintStatusReqData) req.getReqData();

        try {
            log.info("Yly_Request ---> " + reqData.getDeviceID());

            String strRes = com.yly.java.yly_sdk.RequestMethod.getInstance().printerGetPrintStatus(authParam.getAccessToken(), reqData.getDeviceID());
            YlyGetPrintStatusResModel resModel = JSON.parseObject(strRes, YlyGetPrintStatusResModel.class);

            // The raw response is logged only after parsing, so a body that fastjson cannot parse
            // goes straight to the catch without being logged.
            log.info("Yly_Response ---> requestResult " + strRes);
            // Any error code other than "0" returns "50000" with the channel's description. A null
            // error or body throws a NullPointerException, which the catch also turns into
            // "50000".
            if (resModel.getError().equals("0")) { //请求成功返回
                //设备状态（0：离线；1：在线，正常；2：在线，异常）
                if (resModel.getBody().getState().equals("1")) {
                    // State "1" maps to online 1 and status 1, "0" to online 0 and status 3, and
                    // "2" to online 1 and status 2. Any other state leaves both fields unset but
                    // still returns respCode "0".
                    respData.setOnline(1);
                    respData.setStatus(1);
                } else if (resModel.getBody().getState().equals("0")) {
                    respData.setOnline(0);
                    respData.setStatus(3);
                } else if (resModel.getBody().getState().equals("2")) {
                    respData.setOnline(1);
                    respData.setStatus(2);
                }

                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;
            } else {
                //失败
                return ResponseCommon.fail("50000", resModel.getError_description());
            }
        } catch (Exception e) {
            return ResponseCommon.fail("50000", e.getMessage());
        }
    }

    /**
     * 新增打印机
     * @param req
     * @return
     * @throws Exception
     */
    @Override
    public ResponseCommon<AddPrintRespData> addPrint(AddPrintReq req) throws Exception {
        ResponseCommon<AddPrintRespData> resp = new ResponseCommon<>();
        AddPrintRespData respData = new AddPrintRespData();
        YlyAuthParam authParam = YlyUtil.getAuthParam(req);
        AddPrintReqData reqData = (AddPrintReqData) req.getReqData();

        try {
            log.info("Yly_Request ---> " + reqData.getDeviceID());

            // Sends the device ID, device secret, token, an empty fourth argument and the device
            // name. On success the channel's error_description is still copied into the response
            // message.
            String strRes = com.yly.java.yly_sdk.RequestMethod.getInstance().addPrinter(reqData.getDeviceID(), reqData.getDeviceSecret(), authParam.getAccessToken(), "", reqData.getDevName());
            YlyAddPrintResModel resModel = JSON.parseObject(strRes, YlyAddPrintResModel.class);
            log.info("Yly_Response ---> requestResult " + strRes);
            if (resModel.getError().equals("0")) { //请求成功返回
                //返回成功
                respData.setCode("1");
                respData.setMsg(resModel.getError_description());

                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;
            } else {
                //失败
                return ResponseCommon.fail("50000", resModel.getError_description());
            }
        } catch (Exception e) {
            return ResponseCommon.fail("50000", e.getMessage());
        }
    }

    /**
     * 删除打印机
     *
     * @param req
     * @return
     * @throws Exception
     */
    @Override
    public ResponseCommon<DeletePrintRespData> deletePrint(DeletePrintReq req) throws Exception {
        ResponseCommon<DeletePrintRespData> resp = new ResponseCommon<>();
        DeletePrintRespData respData = new DeletePrintRespData();
        YlyAuthParam authParam = YlyUtil.getAuthParam(req);
        DeletePrintReqData reqData = (DeletePrintReqData) req.getReqData();

        try {
            log.info("Yly_Request ---> " + reqData.getDeviceID());

            String strRes = com.yly.java.yly_sdk.RequestMethod.getInstance().printerDeletePrinter(authParam.getAccessToken(), reqData.getDeviceID());
            YlyDeletePrintResModel resModel = JSON.parseObject(strRes, YlyDeletePrintResModel.class);
            log.info("Yly_Response ---> requestResult " + strRes);
            if (resModel.getError().equals("0")) { //请求成功返回
                //返回成功
                respData.setCode("1");
                respData.setMsg(resModel.getError_description());

                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;
            } else if (resModel.getError().equals("8")) {
                // Channel error "8" is reported with code "20000" instead of "50000", so callers
                // can tell it apart from other delete failures.
                return ResponseCommon.fail("20000", resModel.getError_description());

            } else {
                //失败
                return ResponseCommon.fail("50000", resModel.getError_description());
            }
        } catch (Exception e) {
            return ResponseCommon.fail("50000", e.getMessage());
        }
    }

    /**
     * 发送打印数据
     *
     * @param req
     * @return
     * @throws Exception
     */
    @Override
    public ResponseCommon<SendModelPrintRespData> SendModelPrint(SendModelPrintReq req) throws Exception {
        ResponseCommon<SendModelPrintRespData> resp = new ResponseCommon<>();
        SendModelPrintRespData respData = new SendModelPrintRespData();
        YlyAuthParam authParam = YlyUtil.getAuthParam(req);
        SendModelPrintReqData reqData = (SendModelPrintReqData) req.getReqData();
        try {
            log.info("Yly_Request ---> " + reqData.getDeviceID() + " Data:" + reqData.getTData());

            // Passes the template data and the caller's message number through unchanged alongside
            // the device ID.
            String strRes = com.yly.java.yly_sdk.RequestMethod.getInstance().printIndex(authParam.getAccessToken(), reqData.getDeviceID(),
                    reqData.getTData(),  reqData.getMsgNo());

            YlySendModelPrintResModel resModel = JSON.parseObject(strRes, YlySendModelPrintResModel.class);
            log.info("Yly_Response ---> requestResult " + strRes);

            // Unlike the three methods above, the channel error is not checked here. The code, its
            // description and the channel ID go to YlyUtil.getPlatformStatus, and the returned
            // platform status code and channel status name become the reply. A rejected print
            // therefore still returns respCode "0", and a null mapping model throws into the
            // "50000" catch.
            ChannelprintrespmappingModel model = YlyUtil.getPlatformStatus(req.getChannelId(), String.valueOf(resModel.getError()), resModel.getError_description());

                //渠道返回码映射为平台状态
                respData.setCode(String.valueOf(model.getPlatformStatusCode()));
                respData.setMsg(model.getChannelStatusName());
                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;

        } catch (Exception e) {
            return ResponseCommon.fail("50000", e.getMessage());
        }
    }

    /**
     * 设置声音
     *
     * @param req
     * @return
     * @throws Exception
     */
    @Override
    public ResponseCommon<SetSoundRespData> setSound(SetSoundReq req) throws Exception {
        ResponseCommon<SetSoundRespData> resp = new ResponseCommon<>();
        SetSoundRespData respData = new SetSoundRespData();
        YlyAuthParam authParam = YlyUtil.getAuthParam(req);
        SetSoundReqData reqData = (SetSoundReqData) req.getReqData();
        try {
            log.info("Yly_Request ---> " + reqData.getDeviceID() + " soundType:" + reqData.getSoundType() + " voice: " + reqData.getVoice());

            // soundType 1 selects "horn" and 2 selects "buzzer"; any other value returns a "50000"
            // failure before the channel is called.
            String soundType = "";
            String voice = "";
            if(reqData.getSoundType() == 1){
                soundType = "horn";
            }else if(reqData.getSoundType() == 2){
                soundType = "buzzer";
            }else{
                log.error("传入的声音类型未找到");
                return ResponseCommon.fail("50000", "传入的声音类型未找到");
            }

            // Volume is bucketed into four levels: 0 gives "0", 1–25 gives "1", 26–50 gives "2"
            // and anything above 50 gives "3". For example, 30 falls in 26–50 and sends "2". A
            // negative volume matches no branch and sends the empty string.
            if(reqData.getVoice() == 0){
                voice = "0";
            }
            if(reqData.getVoice() >= 1 && reqData.getVoice() <= 25){
                voice = "1";
            }
            if(reqData.getVoice() >= 26 && reqData.getVoice() <= 50){
                voice = "2";
            }
            if(reqData.getVoice() > 50){
                voice = "3";
            }
            String strRes = RequestMethod.getInstance().printSetSound(authParam.getAccessToken(), reqData.getDeviceID(), soundType, voice);

            // Reuses the print response model to read only the error code and description, then
            // maps them exactly as SendModelPrint does.
            YlySendModelPrintResModel resModel = JSON.parseObject(strRes, YlySendModelPrintResModel.class);
            log.info("Yly_Response ---> requestResult " + strRes);

            ChannelprintrespmappingModel model = YlyUtil.getPlatformStatus(req.getChannelId(), String.valueOf(resModel.getError()), resModel.getError_description());

            //渠道返回码映射为平台状态
            respData.setCode(String.valueOf(model.getPlatformStatusCode()));
            respData.setMsg(model.getChannelStatusName());
            resp.setRespCode("0");
            resp.setRespData(respData);
            return resp;

        } catch (Exception e) {
            return ResponseCommon.fail("50000", e.getMessage());
        }
    }
}
