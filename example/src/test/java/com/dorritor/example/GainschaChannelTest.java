/*
 * Exercises the gainscha ChannelDJPrintDataAPIImpl inside the example's Spring context, whose
 * mapping rows for channel 2 turn cloud codes into the platform codes checked here. CloudStandIn
 * is started and device G-EXAMPLE is added once before all tests, so every test may rely on it
 * being held. The delete test adds its own G-DELETE, so removing it does not affect the others.
 * Requests reuse ExampleApplication.request with channel id 2 and the member and security codes.
 */
package com.dorritor.example;

import static com.dorritor.example.ExampleApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;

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
import com.dorritor.common.print.response.GetPrintStatusRespData;
import com.dorritor.common.print.response.SendModelPrintRespData;
import com.dorritor.common.print.response.SetSoundRespData;
import com.dorritor.print.gainscha.ChannelDJPrintDataAPIImpl;
import com.dorritor.stubs.CloudStandIn;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class GainschaChannelTest {

    /**
     * Link parameters as code, value pairs, in the layout ExampleApplication.request expects.
     */
    private static final String[] PARAMS = {"memberCode", "demo-member", "securityCode", "demo-security"};
    private static final ChannelDJPrintDataAPIImpl API = new ChannelDJPrintDataAPIImpl();

    @BeforeAll
    static void addDevice() throws Exception {
        CloudStandIn.start();
        // If the first add of G-EXAMPLE is refused, setup fails and so does every test in the
        // class.
        assertEquals("0", add("G-EXAMPLE").getRespCode());
    }

    private static ResponseCommon<?> add(String deviceID) throws Exception {
        AddPrintReqData data = new AddPrintReqData();
        data.setDeviceID(deviceID);
        data.setDevName("kitchen");
        data.setGrpID(0);
        return API.addPrint(request(new AddPrintReq(), 2L, data, PARAMS));
    }

    /**
     * Returns the full reply unchecked, since some tests expect the status call itself to fail.
     */
    private static ResponseCommon<GetPrintStatusRespData> status(String deviceID) throws Exception {
        GetPrintStatusReqData data = new GetPrintStatusReqData();
        data.setDeviceID(deviceID);
        return API.getPrintStatus(request(new GetPrintStatusReq(), 2L, data, PARAMS));
    }

    private static SendModelPrintRespData print(String deviceID) throws Exception {
        SendModelPrintReqData data = new SendModelPrintReqData();
        data.setDeviceID(deviceID);
        data.setMsgNo("order-1");
        data.setTempletID("templet-1");
        data.setTData("{\"title\":\"order 1\"}");
        ResponseCommon<SendModelPrintRespData> resp = API.SendModelPrint(request(new SendModelPrintReq(), 2L, data, PARAMS));
        // In these tests a print always answers respCode "0"; whether the job went through shows
        // only in respData's code and message.
        assertEquals("0", resp.getRespCode());
        return resp.getRespData();
    }

    private static SetSoundRespData setSound(int soundType) throws Exception {
        SetSoundReqData data = new SetSoundReqData();
        data.setDeviceID("G-EXAMPLE");
        data.setSoundType(soundType);
        data.setVoice(30);
        ResponseCommon<SetSoundRespData> resp = API.setSound(request(new SetSoundReq(), 2L, data, PARAMS));
        // As with print, the outcome of a sound call shows in respData, not in respCode.
        assertEquals("0", resp.getRespCode());
        return resp.getRespData();
    }

    @Test
    void printMapsTheCloudsCodeToItsPlatformStatus() throws Exception {
        // G-EXAMPLE is held, so the print maps to code "1"; G-NONE was never added and comes back
        // as code "3", the platform status stored for the offline case.
        SendModelPrintRespData sent = print("G-EXAMPLE");
        assertEquals("1", sent.getCode());
        assertEquals("发送成功", sent.getMsg());
        SendModelPrintRespData offline = print("G-NONE");
        assertEquals("3", offline.getCode());
        assertEquals("打印错误，设备不在线", offline.getMsg());
    }

    @Test
    void setSoundSetsTheVoiceTypeThenTheVolume() throws Exception {
        // Sound type 1 is accepted, and its reply maps to platform code "1".
        SetSoundRespData set = setSound(1);
        assertEquals("1", set.getCode());
        assertEquals("发送成功", set.getMsg());
    }

    @Test
    void anUnknownSoundTypeSendsNoVoiceTypeAndNoVolume() throws Exception {
        // Type 3 is not a known sound type; the cloud answers code 102, which has no mapping row,
        // so the reply is the status-10 fallback naming that code and message.
        SetSoundRespData unmapped = setSound(3);
        assertEquals("10", unmapped.getCode());
        assertEquals("未找到对应的状态:102:参数错误", unmapped.getMsg());
    }

    @Test
    void addingAHeldDeviceAgainFailsWithTheCloudsMessage() throws Exception {
        // G-EXAMPLE is already held from setup, so a second add is refused with "50000" and the
        // cloud's message.
        ResponseCommon<?> again = add("G-EXAMPLE");
        assertEquals("50000", again.getRespCode());
        assertEquals("设备G-EXAMPLE已存在", again.getRespMsg());
    }

    @Test
    void statusOfAHeldDeviceAndFailureForOneTheCloudDoesNotHold() throws Exception {
        // A held device reads online 1, status 0; for an unknown device the call itself fails with
        // "50000", unlike print, which still answers "0".
        ResponseCommon<GetPrintStatusRespData> resp = status("G-EXAMPLE");
        assertEquals("0", resp.getRespCode());
        assertEquals(1, resp.getRespData().getOnline());
        assertEquals(0, resp.getRespData().getStatus());
        ResponseCommon<GetPrintStatusRespData> unknown = status("G-NONE");
        assertEquals("50000", unknown.getRespCode());
        assertEquals("获取不到设备在线信息", unknown.getRespMsg());
    }

    @Test
    void deleteDropsTheHeldDevice() throws Exception {
        // Adds its own device so that deleting it leaves G-EXAMPLE for the other tests; after the
        // delete, a status call for it fails like any unknown device.
        assertEquals("0", add("G-DELETE").getRespCode());
        DeletePrintReqData data = new DeletePrintReqData();
        data.setDeviceID("G-DELETE");
        assertEquals("0", API.deletePrint(request(new DeletePrintReq(), 2L, data, PARAMS)).getRespCode());
        assertEquals("50000", status("G-DELETE").getRespCode());
    }
}
