/*
 * Carries one channel reply with typed data; fail sets only the code and message and leaves
 * respData null, for error replies.
 */
package com.dorritor.common;

import lombok.Data;

/**
 * 渠道返回：respCode 为 "0" 时成功
 */
@Data
public class ResponseCommon<T> {
    private String respCode;
    private String respMsg;
    private T respData;

    public static <T> ResponseCommon<T> fail(String code, String msg) {
        ResponseCommon<T> resp = new ResponseCommon<>();
        resp.setRespCode(code);
        resp.setRespMsg(msg);
        return resp;
    }
}
