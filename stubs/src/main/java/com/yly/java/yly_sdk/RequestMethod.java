package com.yly.java.yly_sdk;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the Yilianyun SDK's request class, which no registry serves here, with the
 * Yilianyun cloud behind it as a plain in-memory stand-in: it holds the printers added to it and
 * answers each call in JSON (error, error_description, body).
 */
public final class RequestMethod {
    private static final RequestMethod INSTANCE = new RequestMethod();

    /** The machine codes of the printers held. */
    private final Set<String> printers = ConcurrentHashMap.newKeySet();

    private RequestMethod() {
    }

    public static RequestMethod getInstance() {
        return INSTANCE;
    }

    public String addPrinter(String machineCode, String msign, String accessToken, String phone, String printName) {
        String refused = refuse(accessToken, machineCode, false);
        if (refused != null) {
            return refused;
        }
        printers.add(machineCode);
        return reply("0", "success", null);
    }

    public String printerGetPrintStatus(String accessToken, String machineCode) {
        String refused = refuse(accessToken, machineCode, true);
        if (refused != null) {
            return refused;
        }
        JSONObject body = new JSONObject();
        body.put("state", "1");
        return reply("0", "success", body);
    }

    public String printerDeletePrinter(String accessToken, String machineCode) {
        String refused = refuse(accessToken, machineCode, true);
        if (refused != null) {
            return refused;
        }
        printers.remove(machineCode);
        return reply("0", "success", null);
    }

    public String printIndex(String accessToken, String machineCode, String content, String originId) {
        String refused = refuse(accessToken, machineCode, true);
        if (refused != null) {
            return refused;
        }
        JSONObject body = new JSONObject();
        body.put("id", String.valueOf(System.nanoTime()));
        body.put("origin_id", originId);
        return reply("0", "success", body);
    }

    public String printSetSound(String accessToken, String machineCode, String responseType, String voice) {
        String refused = refuse(accessToken, machineCode, true);
        return refused != null ? refused : reply("0", "success", null);
    }

    /** The refusal of a call without an access token, or on a printer not held where it must be; else null. */
    private String refuse(String accessToken, String machineCode, boolean mustBeHeld) {
        if (accessToken == null || accessToken.isEmpty()) {
            return reply("18", "access_token缺失", null);
        }
        return !mustBeHeld || printers.contains(machineCode) ? null : reply("8", "终端" + machineCode + "未添加", null);
    }

    private static String reply(String error, String description, JSONObject body) {
        JSONObject reply = new JSONObject();
        reply.put("error", error);
        reply.put("error_description", description);
        reply.put("body", body);
        return reply.toJSONString();
    }
}
