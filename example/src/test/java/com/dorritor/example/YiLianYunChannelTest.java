/*
 * Tests the Yilianyun print adapter end to end against the in-memory cloud that RequestMethod
 * provides, with tokens kept by the Spring-managed ChannelylytokenService. Every API call carries
 * the clientId and clientSecret pair in PARAMS, which must match a stored token row for the call
 * to get that row's access token. The setup runs once: it stores the token and adds printer
 * Y-EXAMPLE. The status, print and sound tests all depend on that printer. The cloud's printer set
 * is a JVM-wide singleton, so printers added or deleted in one test stay that way for the others.
 */
package com.dorritor.example;

import static com.dorritor.example.ExampleApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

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
import com.dorritor.print.yilianyun.YiLianYunChannelDJPrintDataAPIImpl;
import com.dorritor.print.yilianyun.component.ChannelylytokenServiceImpl;
import com.dorritor.print.yilianyun.model.ChannelylytokenModel;
import com.dorritor.print.yilianyun.service.ChannelylytokenService;
import com.dorritor.print.yilianyun.utils.YlyUtil;
import com.product.exception.ServiceException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class YiLianYunChannelTest {

    /**
     * Alternating names and values. They must equal the clientId and clientSecret stored in
     * storeTokenAndAddPrinter, because a pair with no token row makes getAuthParam throw code
     * 10000, as the last test shows.
     */
    private static final String[] PARAMS = {"clientId", "yly-client", "clientSecret", "yly-secret"};
    /**
     * A single adapter instance, built with new rather than by Spring and shared by every test.
     */
    private static final YiLianYunChannelDJPrintDataAPIImpl API = new YiLianYunChannelDJPrintDataAPIImpl();

    @Autowired
    ChannelylytokenService tokenService;

    @BeforeAll
    static void storeTokenAndAddPrinter(@Autowired ChannelylytokenService tokenService) throws Exception {
        tokenService.upsert(token("yly-client", "yly-secret", "yly-token"));
        // A respCode of "0" marks success in every assertion here.
        assertEquals("0", add("Y-EXAMPLE").getRespCode());
    }

    private static ResponseCommon<?> add(String deviceID) throws Exception {
        AddPrintReqData data = new AddPrintReqData();
        data.setDeviceID(deviceID);
        data.setDeviceSecret("msign");
        data.setDevName("bar");
        return API.addPrint(request(new AddPrintReq(), 3L, data, PARAMS));
    }

    private static ChannelylytokenModel token(String clientId, String clientSecret, String accessToken) {
        ChannelylytokenModel model = new ChannelylytokenModel();
        model.setClientId(clientId);
        model.setClientSecret(clientSecret);
        model.setAccessToken(accessToken);
        return model;
    }

    private static ResponseCommon<GetPrintStatusRespData> status(String deviceID) throws Exception {
        GetPrintStatusReqData data = new GetPrintStatusReqData();
        data.setDeviceID(deviceID);
        return API.getPrintStatus(request(new GetPrintStatusReq(), 3L, data, PARAMS));
    }

    private static ResponseCommon<SetSoundRespData> setSound(int soundType) throws Exception {
        SetSoundReqData data = new SetSoundReqData();
        data.setDeviceID("Y-EXAMPLE");
        data.setSoundType(soundType);
        data.setVoice(30);
        return API.setSound(request(new SetSoundReq(), 3L, data, PARAMS));
    }

    @Test
    void statusOfTheAddedPrinterIsOnlineNormal() throws Exception {
        ResponseCommon<GetPrintStatusRespData> resp = status("Y-EXAMPLE");
        assertEquals("0", resp.getRespCode());
        // The adapter derives online 1 and status 1 from the cloud's answer, in which
        // RequestMethod reports state "1" for any printer it holds.
        assertEquals(1, resp.getRespData().getOnline());
        assertEquals(1, resp.getRespData().getStatus());
    }

    @Test
    void printMapsTheCloudsErrorToItsPlatformStatus() throws Exception {
        SendModelPrintReqData data = new SendModelPrintReqData();
        data.setDeviceID("Y-EXAMPLE");
        data.setMsgNo("order-1");
        data.setTData("order 1");
        ResponseCommon<SendModelPrintRespData> resp = API.SendModelPrint(request(new SendModelPrintReq(), 3L, data, PARAMS));
        assertEquals("0", resp.getRespCode());
        // The cloud's error "0" comes back as platform code "1", with the message the adapter
        // sets.
        assertEquals("1", resp.getRespData().getCode());
        assertEquals("发送成功", resp.getRespData().getMsg());
    }

    @Test
    void setSoundMapsTheAnswerAndAnUnknownTypeFailsBeforeAnyCall() throws Exception {
        ResponseCommon<SetSoundRespData> set = setSound(1);
        assertEquals("0", set.getRespCode());
        assertEquals("1", set.getRespData().getCode());
        // Type 3 is unknown, so the adapter refuses it itself with 50000 and that message.
        ResponseCommon<SetSoundRespData> unknown = setSound(3);
        assertEquals("50000", unknown.getRespCode());
        assertEquals("传入的声音类型未找到", unknown.getRespMsg());
    }

    @Test
    void deleteDropsThePrinterAndOneTheCloudDoesNotHoldGives20000() throws Exception {
        // The result is not checked here; the deletes below are what the test asserts.
        add("Y-DELETE");
        DeletePrintReqData data = new DeletePrintReqData();
        data.setDeviceID("Y-DELETE");
        assertEquals("0", API.deletePrint(request(new DeletePrintReq(), 3L, data, PARAMS)).getRespCode());
        // The printer is gone from the cloud, which answers error 8, and the adapter reports that
        // as 50000.
        assertEquals("50000", status("Y-DELETE").getRespCode());
        // Deleting a printer the cloud no longer holds gives 20000 rather than 50000.
        assertEquals("20000", API.deletePrint(request(new DeletePrintReq(), 3L, data, PARAMS)).getRespCode());
    }

    @Test
    void tokenStoreStoresListsReadsFindsAndDeletes() {
        ChannelylytokenModel stored = token("store-client", "store-secret", "first");
        tokenService.upsert(stored);
        stored.setAccessToken("second");
        // The first upsert filled in the model's cytId, so this second call updates that row
        // instead of inserting a new one, which is why the query below finds exactly one.
        tokenService.upsert(stored);
        String id = String.valueOf(stored.getCytId());
        // Only clientId is set; MyBatis-Plus's entity wrapper skips null fields, so this matches
        // on clientId alone.
        List<?> listed = (List<?>) tokenService.query(token("store-client", null, null)).getData();
        assertEquals(1, listed.size());
        assertEquals("second", ((ChannelylytokenModel) tokenService.queryChannelylytokenByID(id).getData()).getAccessToken());
        // The cast fails with ClassCastException if the bean is any other class.
        ChannelylytokenServiceImpl impl = (ChannelylytokenServiceImpl) tokenService;
        assertEquals(stored.getCytId(), impl.getChannelYlyTokenByApp("store-client", "store-secret").getCytId());
        // A matching clientId with a different secret finds no row.
        assertNull(impl.getChannelYlyTokenByApp("store-client", "other-secret"));
        tokenService.delete(stored);
        // After the delete, the lookup by id still answers, with null data.
        assertNull(tokenService.queryChannelylytokenByID(id).getData());
    }

    @Test
    void authParamFailsWithNoTokenRowForThePair() {
        // The request data is null because only the auth pair is read. The secret "wrong" has no
        // token row.
        GetPrintStatusReq req = request(new GetPrintStatusReq(), 3L, null, "clientId", "yly-client", "clientSecret", "wrong");
        assertEquals("10000", assertThrows(ServiceException.class, () -> YlyUtil.getAuthParam(req)).getCode());
    }
}
