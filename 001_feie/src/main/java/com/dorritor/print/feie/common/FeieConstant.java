package com.dorritor.print.feie.common;

public interface FeieConstant {
    interface RespCode{
        // 返回成功码
        int SUCCESS = 0;
    }
    interface FeieUrl{
        /**
         * Every call posts here; apiname selects the operation. The system property feie.url
         * replaces it.
         */
        String URL =  System.getProperty("feie.url", "https://api.feieyun.cn/Api/Open/");
    }

    interface FeieAuthParam{
        // 飞鹅传参
        // 账号
        String USER = "user";
        // 开发者密码ukey
        String UKEY = "ukey";
    }
}
