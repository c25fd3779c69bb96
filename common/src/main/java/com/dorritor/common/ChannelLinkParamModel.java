/*
 * One channel link parameter as a code and value pair, e.g. user.
 */
package com.dorritor.common;

import lombok.Data;

/**
 * 渠道链路参数
 */
@Data
public class ChannelLinkParamModel {
    private String paramCode;
    private String paramValue;
}
