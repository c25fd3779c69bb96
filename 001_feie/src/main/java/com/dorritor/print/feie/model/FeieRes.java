/*
 * Holds a feie reply whose data is carried as a FeieResData object rather than text.
 */
package com.dorritor.print.feie.model;

import lombok.Data;

/**
 * 飞鹅 返回实体，data 为成功与失败列表
 */
@Data
public class FeieRes {
    private int ret;
    private String msg;
    private FeieResData data;
}
