/*
 * Holds the error code and description from a yilianyun print reply.
 */
package com.dorritor.print.yilianyun.model;

import lombok.Data;

/**
 * 易联云打印返回
 */
@Data
public class YlySendModelPrintResModel {
    private String error;
    private String error_description;
}
