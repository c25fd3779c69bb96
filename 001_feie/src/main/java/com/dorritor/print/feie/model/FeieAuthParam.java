package com.dorritor.print.feie.model;

import lombok.Data;

/**
 * 飞鹅 鉴权参数
 */
@Data
public class FeieAuthParam {
    /** 账号 */
    private String user;
    /** 开发者密码ukey */
    private String ukey;
}
