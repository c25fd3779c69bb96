/*
 * Exercises FeieChannelDJPrintDataAPIImpl against CloudStandIn, which is started once before all
 * tests. Every call is built by request with the same two link parameters. Tests that add printers
 * each use their own number, because the printer table in CloudStandIn is static and shared across
 * tests. Success shows as respCode "0"; a refused call shows as "50000" with the cloud's message
 * in respMsg.
 */
package com.dorritor.print.feie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Collections;

import com.dorritor.common.ChannelLinkParamModel;
import com.dorritor.common.RequestCommon;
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
import com.dorritor.common.print.response.GetPrintStatusRespData;
import com.dorritor.print.feie.utils.FeieUtil;
import com.dorritor.stubs.CloudStandIn;
import com.product.exception.ServiceException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FeieChannelDJPrintDataAPIImplTest {

    private final FeieChannelDJPrintDataAPIImpl api = new FeieChannelDJPrintDataAPIImpl();

    @BeforeAll
    static void startCloud() throws Exception {
        CloudStandIn.start();
    }

    /**
     * Attaches the two feie link parameters and the given data to req and returns that same
     * object, typed as its subclass, so it can go straight to an api method.
     */
    private static <T extends RequestCommon> T request(T req, Object reqData) {
        ChannelLinkParamModel user = new ChannelLinkParamModel();
        user.setParamCode("user");
        user.setParamValue("demo@example.com");
        ChannelLinkParamModel ukey = new ChannelLinkParamModel();
        ukey.setParamCode("UKEY");
        ukey.setParamValue("demo-ukey");
        req.setChannelLinkParamModelList(Arrays.asList(user, ukey));
        req.setReqData(reqData);
        return req;
    }

    /**
     * The device secret is derived from the number, e.g. "F-ADD" gives "keyF-ADD".
     */
    private ResponseCommon<?> add(String sn) throws Exception {
        AddPrintReqData data = new AddPrintReqData();
        data.setDeviceID(sn);
        data.setDeviceSecret("key" + sn);
        data.setDevName("front desk");
        return api.addPrint(request(new AddPrintReq(), data));
    }

    /**
     * Asserts that the status call itself succeeded before returning its data, so a failed lookup
     * fails the test here rather than as a null further on.
     */
    private GetPrintStatusRespData status(String sn) throws Exception {
        GetPrintStatusReqData data = new GetPrintStatusReqData();
        data.setDeviceID(sn);
        ResponseCommon<GetPrintStatusRespData> resp = api.getPrintStatus(request(new GetPrintStatusReq(), data));
        assertEquals("0", resp.getRespCode());
        return resp.getRespData();
    }

    /**
     * Returns the reply unchecked so callers can test a refused print as well as a successful one.
     */
    private ResponseCommon<?> print(String sn) throws Exception {
        SendModelPrintReqData data = new SendModelPrintReqData();
        data.setDeviceID(sn);
        data.setTData("<CB>order 1</CB>");
        return api.SendModelPrint(request(new SendModelPrintReq(), data));
    }

    private ResponseCommon<?> delete(String sn) throws Exception {
        DeletePrintReqData data = new DeletePrintReqData();
        data.setDeviceID(sn);
        return api.deletePrint(request(new DeletePrintReq(), data));
    }

    @Test
    void addThenSecondAddFailsWithTheFirstNoReason() throws Exception {
        // The first add of a number succeeds; a second add of the same number gets "50000" and a
        // message naming the number.
        assertEquals("0", add("F-ADD").getRespCode());
        ResponseCommon<?> again = add("F-ADD");
        assertEquals("50000", again.getRespCode());
        assertEquals("F-ADD 已被添加过", again.getRespMsg());
    }

    @Test
    void statusIsOfflineAbnormalOrNormal() throws Exception {
        // A fresh add reads as online 1, status 1. Overwriting the entry in
        // CloudStandIn.FEIE_PRINTERS changes what the next status call sees: the abnormal state
        // string keeps online 1 but leaves status null, and the offline string gives online 0.
        add("F-STATUS");
        GetPrintStatusRespData normal = status("F-STATUS");
        assertEquals(1, normal.getOnline());
        assertEquals(1, normal.getStatus());
        CloudStandIn.FEIE_PRINTERS.put("F-STATUS", "在线，工作状态不正常");
        GetPrintStatusRespData abnormal = status("F-STATUS");
        assertEquals(1, abnormal.getOnline());
        assertNull(abnormal.getStatus());
        CloudStandIn.FEIE_PRINTERS.put("F-STATUS", "离线");
        assertEquals(0, status("F-STATUS").getOnline());
    }

    @Test
    void printGoesToAHeldPrinterAndAnUnknownOneFailsWithTheCloudsMessage() throws Exception {
        add("F-PRINT");
        assertEquals("0", print("F-PRINT").getRespCode());
        // F-NONE was never added, so the print is refused and the cloud's message is passed
        // through as respMsg.
        ResponseCommon<?> unknown = print("F-NONE");
        assertEquals("50000", unknown.getRespCode());
        assertEquals("打印机F-NONE未被添加", unknown.getRespMsg());
    }

    @Test
    void deleteDropsTheHeldPrinter() throws Exception {
        add("F-DELETE");
        assertEquals("0", delete("F-DELETE").getRespCode());
        // The second delete of the same number is refused with "50000" because the printer is no
        // longer held.
        assertEquals("50000", delete("F-DELETE").getRespCode());
    }

    @Test
    void setSoundAnswersThatThePrinterHasNoSuchFunction() throws Exception {
        // Even with null request data, setSound answers "50000" and a message saying the printer
        // has no such function.
        ResponseCommon<?> resp = api.setSound(request(new SetSoundReq(), null));
        assertEquals("50000", resp.getRespCode());
        assertEquals("此打印机没有此功能接口", resp.getRespMsg());
    }

    @Test
    void authParamNeedsLinkParameters() {
        GetPrintStatusReq req = new GetPrintStatusReq();
        req.setChannelLinkParamModelList(Collections.emptyList());
        // An empty link parameter list makes FeieUtil.getAuthParam throw ServiceException with
        // code "10000" before any cloud call.
        assertEquals("10000", assertThrows(ServiceException.class, () -> FeieUtil.getAuthParam(req)).getCode());
    }
}
