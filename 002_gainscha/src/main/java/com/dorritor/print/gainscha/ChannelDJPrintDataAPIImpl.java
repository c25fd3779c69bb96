/*
 * Adapts the platform's printer requests to the Gainscha cloud printing HTTP API, one public
 * method per operation. Each method reads the auth parameters and the typed request data from the
 * request, builds a form map with a millisecond reqTime, an MD5 securityCode, the memberCode, the
 * deviceID and operation fields, posts it to a GainschaConstant URL and parses the JSON reply.
 * getPrintStatus, addPrint and deletePrint report success only when the channel code equals
 * RespCode.SUCCESS. SendModelPrint and sendVolume translate whatever code comes back through
 * GainschaUtil.getPlatformStatus. setSound calls sendVolume only after the voice-type call returns
 * SEND_SUCCESS, and no state is kept between calls.
 */
package com.dorritor.print.gainscha;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.dorritor.print.gainscha.common.GainschaConstant;
import com.dorritor.print.gainscha.model.GainschaAuthParam;
import com.dorritor.print.gainscha.model.GainschaResModel;
import com.dorritor.print.gainscha.model.GetPrintStatusRespModel;
import com.dorritor.print.gainscha.utils.GainschaUtil;
import com.dorritor.print.gainscha.utils.HttpUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 佳博打印适配类
 */
public class ChannelDJPrintDataAPIImpl implements ChannelDJPrintDataHandler  {

	private static final Logger log = LoggerFactory.getLogger(ChannelDJPrintDataAPIImpl.class);

	/**
	 * 获取打印机状态
	 */
	public ResponseCommon<GetPrintStatusRespData> getPrintStatus(GetPrintStatusReq req)throws Exception {
		// Builds the result from the first entry of the channel's status list. This is the only
		// method whose signature leaves out the deviceID: it is md5Hex(memberCode + reqTime +
		// key).
		ResponseCommon<GetPrintStatusRespData> resp = new ResponseCommon<GetPrintStatusRespData>();
		GetPrintStatusRespData respData = new GetPrintStatusRespData ();
        GainschaAuthParam authParam = GainschaUtil.getAuthParam(req);
        GetPrintStatusReqData getPrintStatusReqData = (GetPrintStatusReqData)req.getReqData();
        Map<String, String> params = new HashMap<String, String>();
        // Epoch milliseconds as a decimal string; the same string goes into both the form and the
        // signature, so the server can recompute the hash from what it receives.
        String reqTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        params.put("reqTime",reqTime);
        // Concatenation order is part of the signature. With memberCode "M1", reqTime "1000" and
        // key "K", the hashed text is "M11000K", and any reordering gives a different hash.
        String securityCode = DigestUtils.md5Hex(authParam.getMemberCode()+reqTime+authParam.getSecurityCode());
        params.put("securityCode",securityCode);
        params.put("memberCode",authParam.getMemberCode());
        params.put("deviceID",getPrintStatusReqData.getDeviceID());

        try{
            // Everything from the post to the parse sits in this try, so network errors,
            // unparseable bodies and missing fields all end as a fail with code "50000" carrying
            // the exception message.
            JSONObject jsonObject= JSONObject.parseObject(HttpUtils.sendPost(GainschaConstant.GainschaUrl.GET_PRINT_STATUS, params));
            // Checking for the key first means a reply without code is reported with its own
            // message, instead of reaching getInteger with nothing to compare.
            if(jsonObject.containsKey("code")){
                if(jsonObject.getInteger("code")==GainschaConstant.RespCode.SUCCESS){
                    // Binds the whole reply to the status model only after the code check, so
                    // failed replies are never bound.
                    GetPrintStatusRespModel getPrintStatusRespModel = JSON.toJavaObject(jsonObject,GetPrintStatusRespModel.class);
                    // Only index 0 of statusList is read. An empty list throws here and is turned
                    // into a fail by the catch below.
                    respData.setOnline(getPrintStatusRespModel.getStatusList().get(0).getOnline());
                    respData.setStatus(getPrintStatusRespModel.getStatusList().get(0).getStatus());
                    resp.setRespCode("0");
                    resp.setRespData(respData);
                    return resp;
                }else{
                    // Passes on the channel's msg text when present, otherwise a generic
                    // unknown-error text.
                    if(jsonObject.containsKey("msg")){
                        return ResponseCommon.fail("50000",jsonObject.getString("msg"));
                    }else{
                        return ResponseCommon.fail("50000","未知错误");
                    }
                }
            }else {
                return ResponseCommon.fail("50000","返回中没有CODE字段，无法判断情况");
            }
        }catch (Exception e){
            return ResponseCommon.fail("50000",e.getMessage());
        }

	}



    /**
     * 添加打印机
     */
    public ResponseCommon<AddPrintRespData> addPrint(AddPrintReq req) throws Exception {
        ResponseCommon<AddPrintRespData> resp = new ResponseCommon<AddPrintRespData>();
        AddPrintRespData respData = new AddPrintRespData ();
        // Registers a device with the channel under the member account; the reply data echoes the
        // channel's code and msg on success.
        GainschaAuthParam authParam = GainschaUtil.getAuthParam(req);
        AddPrintReqData addPrintReqData = (AddPrintReqData)req.getReqData();
        Map<String, String> params = new HashMap<String, String>();
        String reqTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        params.put("reqTime",reqTime);
        // The add, delete and sound calls append the deviceID after the key: md5Hex(memberCode +
        // reqTime + key + deviceID).
        String securityCode = DigestUtils.md5Hex(authParam.getMemberCode()+reqTime+authParam.getSecurityCode()+addPrintReqData.getDeviceID());
        params.put("securityCode",securityCode);
        params.put("memberCode",authParam.getMemberCode());
        params.put("deviceID",addPrintReqData.getDeviceID());
        params.put("devName",addPrintReqData.getDevName());
        // grpID is optional and is sent only when set, so the channel applies its own default
        // otherwise.
        if(addPrintReqData.getGrpID() != null){
            params.put("grpID",addPrintReqData.getGrpID().toString());
        }
        try{
            // Binds the reply straight to GainschaResModel without the key check used in
            // getPrintStatus. Anything other than SUCCESS becomes a fail carrying the channel's
            // msg.
            GainschaResModel gainschaResModel = JSON.parseObject(HttpUtils.sendPost(GainschaConstant.GainschaUrl.ADD_PRINT, params),GainschaResModel.class);
            if(gainschaResModel.getCode()==GainschaConstant.RespCode.SUCCESS){
                respData.setCode(String.valueOf(gainschaResModel.getCode()));
                respData.setMsg(gainschaResModel.getMsg());
                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;
            }else {
                return ResponseCommon.fail("50000",gainschaResModel.getMsg());
            }

        }catch (Exception e){
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }

    /**
     * 删除打印机
     */
    public ResponseCommon<DeletePrintRespData> deletePrint(DeletePrintReq req) throws Exception {
        // Removes a device from the member account. Signing and success handling match addPrint,
        // with deviceID as the only operation field.
        ResponseCommon<DeletePrintRespData> resp = new ResponseCommon<DeletePrintRespData>();
        DeletePrintRespData respData = new DeletePrintRespData ();
        GainschaAuthParam authParam = GainschaUtil.getAuthParam(req);
        DeletePrintReqData deletePrintReqData = (DeletePrintReqData)req.getReqData();
        Map<String, String> params = new HashMap<String, String>();
        String reqTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        params.put("reqTime",reqTime);
        // Same signature layout as addPrint, with deviceID last.
        String securityCode = DigestUtils.md5Hex(authParam.getMemberCode()+reqTime+authParam.getSecurityCode()+deletePrintReqData.getDeviceID());
        params.put("securityCode",securityCode);
        params.put("memberCode",authParam.getMemberCode());
        params.put("deviceID",deletePrintReqData.getDeviceID());
        try{
            GainschaResModel gainschaResModel = JSON.parseObject(HttpUtils.sendPost(GainschaConstant.GainschaUrl.DELETE_PRINT, params),GainschaResModel.class);
            if(gainschaResModel.getCode()==GainschaConstant.RespCode.SUCCESS){
                respData.setCode(String.valueOf(gainschaResModel.getCode()));
                respData.setMsg(gainschaResModel.getMsg());
                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;
            }else {
                return ResponseCommon.fail("50000",gainschaResModel.getMsg());
            }

        }catch (Exception e){
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }


    /**
     * 模板打印
     */
    public ResponseCommon<SendModelPrintRespData> SendModelPrint(SendModelPrintReq req) throws Exception {
        // Sends a template print job: templetID selects the template and tData carries the data to
        // fill it.
        ResponseCommon<SendModelPrintRespData> resp = new ResponseCommon<SendModelPrintRespData>();
        SendModelPrintRespData respData = new SendModelPrintRespData ();
        GainschaAuthParam authParam = GainschaUtil.getAuthParam(req);
        SendModelPrintReqData sendModelPrintReqData = (SendModelPrintReqData)req.getReqData();
        Map<String, String> params = new HashMap<String, String>();
        String reqTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        params.put("reqTime",reqTime);
        // Template printing uses its own order, memberCode + deviceID + msgNo + reqTime + key.
        // msgNo is both signed and sent, so the value in the form must match the one hashed.
        String securityCode = DigestUtils.md5Hex(authParam.getMemberCode() + sendModelPrintReqData.getDeviceID()+sendModelPrintReqData.getMsgNo()+reqTime+ authParam.getSecurityCode());
        params.put("securityCode",securityCode);
        params.put("memberCode",authParam.getMemberCode());
        params.put("deviceID",sendModelPrintReqData.getDeviceID());
        params.put("templetID",sendModelPrintReqData.getTempletID());
        params.put("tData",sendModelPrintReqData.getTData());
        params.put("msgNo",sendModelPrintReqData.getMsgNo());
        // charset, reprint and multi are optional; each is added only when non-null, so unset
        // fields are absent from the post rather than sent as empty text.
        if(sendModelPrintReqData.getCharset() != null){
            params.put("charset",sendModelPrintReqData.getCharset());
        }
        if(sendModelPrintReqData.getReprint() != null){
            params.put("reprint",sendModelPrintReqData.getReprint().toString());
        }
        if(sendModelPrintReqData.getMulti() != null){
            params.put("multi",sendModelPrintReqData.getMulti().toString());
        }
        try{
            GainschaResModel gainschaResModel = JSON.parseObject(HttpUtils.sendPost(GainschaConstant.GainschaUrl.SEND_MODEL_PRINT, params),GainschaResModel.class);
            // Unlike add and delete, every channel code is mapped through getPlatformStatus, using
            // the channel id, the code as a string and the msg. respCode is "0" even when the
            // channel rejected the job, so callers must read respData's code to tell success from
            // failure.
            ChannelprintrespmappingModel model = GainschaUtil.getPlatformStatus(req.getChannelId(),String.valueOf(gainschaResModel.getCode()),gainschaResModel.getMsg());
            respData.setCode(String.valueOf(model.getPlatformStatusCode()));
            respData.setMsg(model.getChannelStatusName());
            resp.setRespCode("0");
            resp.setRespData(respData);
            return resp;
        }catch (Exception e){
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }

    /**
     * 设置声音类型，成功后再设置音量
     */
    public ResponseCommon<SetSoundRespData> setSound(SetSoundReq req) throws Exception {
	    // Two-step call. It first sets the voice type and then, only if that step succeeded, the
	    // volume through sendVolume.
	    ResponseCommon<SetSoundRespData> resp = new ResponseCommon<SetSoundRespData>();
        SetSoundRespData respData = new SetSoundRespData ();
        GainschaAuthParam authParam = GainschaUtil.getAuthParam(req);
        SetSoundReqData setSoundReqData = (SetSoundReqData)req.getReqData();
        Map<String, String> params = new HashMap<String, String>();
        String reqTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        params.put("reqTime",reqTime);
        String securityCode = DigestUtils.md5Hex(authParam.getMemberCode()+reqTime+authParam.getSecurityCode()+setSoundReqData.getDeviceID());
        params.put("securityCode",securityCode);
        params.put("memberCode",authParam.getMemberCode());
        params.put("deviceID",setSoundReqData.getDeviceID());
        // soundType 1 maps to voiceType "0" and 2 to "1". Any other value sends no voiceType field
        // at all.
        if(setSoundReqData.getSoundType() == 1){
            params.put("voiceType","0");
        }
        if(setSoundReqData.getSoundType() == 2) {
            params.put("voiceType", "1");
        }
        try{
            GainschaResModel gainschaResModel = JSON.parseObject(HttpUtils.sendPost(GainschaConstant.GainschaUrl.SET_SOUND, params),GainschaResModel.class);
            // The check uses SEND_SUCCESS, not the SUCCESS constant used by add and delete. On a
            // match, sendVolume's response is returned as is, so the caller sees only the outcome
            // of the volume step.
            if(gainschaResModel.getCode()==GainschaConstant.RespCode.SEND_SUCCESS){
                return  sendVolume(req);
            }
            else{
                // When the voice-type step is not accepted, the volume step is skipped and the
                // mapped voice-type code is returned with respCode "0".
                ChannelprintrespmappingModel model = GainschaUtil.getPlatformStatus(req.getChannelId(),String.valueOf(gainschaResModel.getCode()),gainschaResModel.getMsg());
                respData.setCode(String.valueOf(model.getPlatformStatusCode()));
                respData.setMsg(model.getChannelStatusName());
                resp.setRespCode("0");
                resp.setRespData(respData);
                return resp;
            }
        }catch (Exception e){
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }

    /**
     * 设置音量
     */
    private ResponseCommon<SetSoundRespData> sendVolume( SetSoundReq req) throws Exception {
        // Second step of setSound, reading the same request.
        ResponseCommon<SetSoundRespData> resp = new ResponseCommon<SetSoundRespData>();
        SetSoundRespData respData = new SetSoundRespData ();
        GainschaAuthParam authParam = GainschaUtil.getAuthParam(req);
        SetSoundReqData setSoundReqData = (SetSoundReqData)req.getReqData();
        Map<String, String> params = new HashMap<String, String>();
        // A fresh reqTime and signature are computed instead of reusing setSound's, because each
        // post is signed on its own. The layout matches setSound, with deviceID after the key.
        String reqTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        params.put("reqTime",reqTime);
        String securityCode = DigestUtils.md5Hex(authParam.getMemberCode()+reqTime+authParam.getSecurityCode()+setSoundReqData.getDeviceID());
        params.put("securityCode",securityCode);
        params.put("memberCode",authParam.getMemberCode());
        params.put("deviceID",setSoundReqData.getDeviceID());
        // The volume is taken from getVoice and sent as its string form.
        params.put("volume",setSoundReqData.getVoice().toString());
        try{
            GainschaResModel gainschaResModel = JSON.parseObject(HttpUtils.sendPost(GainschaConstant.GainschaUrl.SET_VOLUME, params),GainschaResModel.class);
            // As in SendModelPrint, the channel code is mapped to a platform status and respCode
            // stays "0" whatever the channel answered.
            ChannelprintrespmappingModel model = GainschaUtil.getPlatformStatus(req.getChannelId(),String.valueOf(gainschaResModel.getCode()),gainschaResModel.getMsg());
            respData.setCode(String.valueOf(model.getPlatformStatusCode()));
            respData.setMsg(model.getChannelStatusName());
            resp.setRespCode("0");
            resp.setRespData(respData);
            return resp;
        }catch (Exception e){
            return ResponseCommon.fail("50000",e.getMessage());
        }
    }
}
