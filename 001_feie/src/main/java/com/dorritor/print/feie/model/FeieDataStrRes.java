/*
 * Holds a feie reply whose data field comes back as one plain string.
 */
package com.dorritor.print.feie.model;

import lombok.Data;

/**
 * 飞鹅 返回实体，data 为字符串
 */
@Data
public class FeieDataStrRes {
    private int ret;
    private String msg;
    private String data;
}
