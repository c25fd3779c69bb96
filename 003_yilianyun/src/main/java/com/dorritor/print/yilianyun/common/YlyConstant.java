/*
 * Constant strings naming the client ID and secret credentials, plus two integer print result
 * codes, grouped in nested interfaces.
 */
package com.dorritor.print.yilianyun.common;

/**
 * 易联云常量
 */
public interface YlyConstant {

    /**
     * yly的clientId、clientSecret
     */
    interface YlyAuthParam{
        String CLIENTID = "clientId";

        String CLIENTSECRET = "clientSecret";
    }

    /**
     * 返回的对应的code
     */
    interface RespCode{
        /** 打印_打印成功 */
        int SUCCESS = 1;
        /** 打印_开始发送 */
        int SEND_SUCCESS = 0;
    }
}
