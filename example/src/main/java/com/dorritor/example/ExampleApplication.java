/*
 * Boots the Spring context with component scanning and mapper scanning over com.dorritor and
 * com.product, then drives each channel handler through one fixed call sequence and prints every
 * reply. main must start the context first, because the yilianyun token is stored through a Spring
 * bean and the channel utilities fetch beans by name. CloudStandIn is started before any channel
 * call. request is package-visible and is reused by the tests, so they build requests exactly as
 * main does.
 */
package com.dorritor.example;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.dorritor.common.ChannelDJPrintDataHandler;
import com.dorritor.common.ChannelLinkParamModel;
import com.dorritor.common.RequestCommon;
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
import com.dorritor.print.feie.FeieChannelDJPrintDataAPIImpl;
import com.dorritor.print.feie.utils.FeieUtil;
import com.dorritor.print.gainscha.ChannelDJPrintDataAPIImpl;
import com.dorritor.print.yilianyun.YiLianYunChannelDJPrintDataAPIImpl;
import com.dorritor.print.yilianyun.model.ChannelylytokenModel;
import com.dorritor.print.yilianyun.service.ChannelylytokenService;
import com.dorritor.stubs.CloudStandIn;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The library's example: the platform's part, on an in-memory H2 database. Its main runs each
 * channel's calls against the stand-in clouds and prints every reply as JSON.
 */
@SpringBootApplication(scanBasePackages = {"com.dorritor", "com.product"})
@MapperScan(basePackages = "com.dorritor", annotationClass = Mapper.class)
public class ExampleApplication {

    public static void main(String[] args) throws Exception {
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
        // Started after the context and before the first channel call, so every handler request
        // below has a cloud to reach.
        CloudStandIn.start();
        // Stores the token row that YlyUtil.getAuthParam looks up; its clientId and clientSecret
        // must equal the yilianyun link parameters passed below, or that lookup finds nothing and
        // throws "10000".
        ChannelylytokenModel token = new ChannelylytokenModel();
        token.setClientId("demo-client");
        token.setClientSecret("demo-secret");
        token.setAccessToken("demo-token");
        context.getBean(ChannelylytokenService.class).upsert(token);

        // Each run gets its channel id, its device number and its own parameter codes given as
        // code, value pairs; the id is the key used for status mapping lookups.
        runChannel("Feie", new FeieChannelDJPrintDataAPIImpl(), 1L, "FE-001", "user", "demo@example.com", "ukey", "demo-ukey");
        runChannel("Gainscha", new ChannelDJPrintDataAPIImpl(), 2L, "GS-001", "memberCode", "demo-member", "securityCode", "demo-security");
        runChannel("Yilianyun", new YiLianYunChannelDJPrintDataAPIImpl(), 3L, "YLY-001", "clientId", "demo-client", "clientSecret", "demo-secret");
        // Code "0" of channel 1 has a stored mapping while "7" has none, so the second line prints
        // the status-10 fallback row.
        print("FeieUtil.getPlatformStatus 0", FeieUtil.getPlatformStatus(1L, "0", "ok"));
        print("FeieUtil.getPlatformStatus 7", FeieUtil.getPlatformStatus(1L, "7", "unknown"));
        // SpringApplication.exit closes the context, and its exit code becomes the process status.
        System.exit(SpringApplication.exit(context));
    }

    /**
     * Adds a printer, reads its status, prints, sets its sound, deletes it and reads its status
     * once more, printing each reply.
     */
    private static void runChannel(String channel, ChannelDJPrintDataHandler handler, long channelId, String deviceID, String... params) throws Exception {
        AddPrintReqData add = new AddPrintReqData();
        add.setDeviceID(deviceID);
        add.setDeviceSecret("demo-key");
        add.setDevName("front desk");
        // Add comes first so that the status, print and sound calls after it target a held device.
        print(channel + " addPrint", handler.addPrint(request(new AddPrintReq(), channelId, add, params)));
        GetPrintStatusReqData status = new GetPrintStatusReqData();
        status.setDeviceID(deviceID);
        print(channel + " getPrintStatus", handler.getPrintStatus(request(new GetPrintStatusReq(), channelId, status, params)));
        SendModelPrintReqData send = new SendModelPrintReqData();
        send.setDeviceID(deviceID);
        send.setMsgNo("order-1");
        send.setTempletID("templet-1");
        send.setTData("order 1: 2 x coffee");
        print(channel + " SendModelPrint", handler.SendModelPrint(request(new SendModelPrintReq(), channelId, send, params)));
        SetSoundReqData sound = new SetSoundReqData();
        sound.setDeviceID(deviceID);
        sound.setSoundType(1);
        sound.setVoice(30);
        print(channel + " setSound", handler.setSound(request(new SetSoundReq(), channelId, sound, params)));
        DeletePrintReqData delete = new DeletePrintReqData();
        delete.setDeviceID(deviceID);
        print(channel + " deletePrint", handler.deletePrint(request(new DeletePrintReq(), channelId, delete, params)));
        // This status call comes after the delete and reuses the same status data, so it shows how
        // the channel answers for a device it no longer holds.
        print(channel + " getPrintStatus", handler.getPrintStatus(request(new GetPrintStatusReq(), channelId, status, params)));
    }

    private static void print(String call, Object reply) {
        // The whole reply is serialized with fastjson, which leaves null fields out by default.
        System.out.println(call + " " + JSON.toJSONString(reply));
    }

    /**
     * Fills a channel request as the platform does: the channel id, its link parameters given as
     * code, value, code, value..., and the request data.
     */
    static <T extends RequestCommon> T request(T req, long channelId, Object reqData, String... params) {
        List<ChannelLinkParamModel> list = new ArrayList<>();
        // params must hold an even number of strings; an odd count makes params[i + 1] run past
        // the end and throw ArrayIndexOutOfBoundsException. E.g. "user", "u", "ukey", "k" gives
        // two parameters with codes user and ukey.
        for (int i = 0; i < params.length; i += 2) {
            ChannelLinkParamModel param = new ChannelLinkParamModel();
            param.setParamCode(params[i]);
            param.setParamValue(params[i + 1]);
            list.add(param);
        }
        // Returns the same req object, typed as its subclass, so callers pass it straight to a
        // handler.
        req.setChannelId(channelId);
        req.setChannelLinkParamModelList(list);
        req.setReqData(reqData);
        return req;
    }
}
