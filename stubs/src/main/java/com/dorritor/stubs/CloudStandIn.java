package com.dorritor.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the Feie and Gainscha print clouds, which command real printers and can't be
 * reached here: a plain HTTP server on a free loopback port that answers the adapters' calls from
 * the printers it holds in memory. start() points the system properties feie.url and
 * gainscha.url at it.
 */
public final class CloudStandIn {
    /** The state text of a printer that is online and works. */
    public static final String FEIE_NORMAL = "在线，工作状态正常";
    /** The Feie printers held, by sn, with the state text that the cloud reports; a test may set it. */
    public static final Map<String, String> FEIE_PRINTERS = new ConcurrentHashMap<>();
    /** The Gainscha devices held, by deviceID. */
    private static final Set<String> GAINSCHA_DEVICES = ConcurrentHashMap.newKeySet();

    private static HttpServer server;

    private CloudStandIn() {
    }

    /** Opens the server once for this JVM; later calls keep it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feie/", exchange -> answer(exchange, CloudStandIn::feie));
        server.createContext("/gainscha/", exchange -> answer(exchange, CloudStandIn::gainscha));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("feie.url", base + "/feie/");
        System.setProperty("gainscha.url", base + "/gainscha/");
    }

    private static void answer(HttpExchange exchange, Function<Map<String, String>, JSONObject> api) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        // Feie names the call in apiname, Gainscha in the path's last part
        String path = exchange.getRequestURI().getPath();
        form.putIfAbsent("apiname", path.substring(path.lastIndexOf('/') + 1));
        byte[] reply = api.apply(form).toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static JSONObject feie(Map<String, String> form) {
        JSONObject reply = new JSONObject();
        reply.put("ret", 0);
        reply.put("msg", "ok");
        String sn = form.get("sn");
        switch (form.get("apiname")) {
            case "Open_printerAddlist":
                sn = form.get("printerContent").split("#")[0].trim();
                reply.put("data", okOrNo(sn, FEIE_PRINTERS.putIfAbsent(sn, FEIE_NORMAL) == null, "已被添加过"));
                return reply;
            case "Open_printerDelList":
                sn = form.get("snlist");
                reply.put("data", okOrNo(sn, FEIE_PRINTERS.remove(sn) != null, "未被添加"));
                return reply;
            case "Open_queryPrinterStatus":
            case "Open_printMsg":
                if (!FEIE_PRINTERS.containsKey(sn)) {
                    reply.put("ret", 1002);
                    reply.put("msg", "打印机" + sn + "未被添加");
                } else if (form.get("apiname").equals("Open_printMsg")) {
                    // Only an order id is returned. Nothing is sent to a printer, unlike the real
                    // Feie cloud.
                    reply.put("data", sn + "_" + System.nanoTime());
                } else {
                    reply.put("data", FEIE_PRINTERS.get(sn));
                }
                return reply;
            default:
                reply.put("ret", 1001);
                reply.put("msg", "未知接口");
                return reply;
        }
    }

    private static JSONObject okOrNo(String sn, boolean ok, String reason) {
        JSONObject data = new JSONObject();
        data.put("ok", ok ? Arrays.asList(sn) : Collections.emptyList());
        data.put("no", ok ? Collections.emptyList() : Arrays.asList(sn + " " + reason));
        return data;
    }

    private static JSONObject gainscha(Map<String, String> form) {
        String deviceID = form.get("deviceID");
        boolean held = GAINSCHA_DEVICES.contains(deviceID);
        switch (form.get("apiname")) {
            case "adddev":
                return GAINSCHA_DEVICES.add(deviceID) ? code(1, "成功") : code(2, "设备" + deviceID + "已存在");
            case "deldev":
                return GAINSCHA_DEVICES.remove(deviceID) ? code(1, "成功") : code(2, "设备" + deviceID + "不存在");
            case "getStatus":
                if (!held) {
                    return code(124, "获取不到设备在线信息");
                }
                JSONObject status = new JSONObject();
                status.put("deviceID", deviceID);
                // These are fixed values: every held device is reported online with status 0,
                // whereas the real Gainscha cloud reports each device's actual state.
                status.put("online", 1);
                status.put("status", 0);
                JSONObject reply = code(1, "成功");
                reply.put("statusList", Arrays.asList(status));
                return reply;
            case "templetPrint":
                // Success means only that the device is held. Nothing is printed, unlike the real
                // cloud.
                return held ? code(0, "成功") : code(90, "打印错误，设备不在线");
            case "setVoiceType":
                if (!held) {
                    return code(103, "非法设备");
                }
                return "0".equals(form.get("voiceType")) || "1".equals(form.get("voiceType")) ? code(0, "成功") : code(102, "参数错误");
            case "sendVolume":
                if (!held) {
                    return code(103, "非法设备");
                }
                return form.get("volume") != null ? code(0, "成功") : code(50, "提交调节音量参数错误");
            default:
                return code(102, "参数错误");
        }
    }

    private static JSONObject code(int code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }
}
