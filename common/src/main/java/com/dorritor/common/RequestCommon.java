/*
 * reqData is untyped; each request subclass's handler expects its own data class there.
 */
package com.dorritor.common;

import java.util.List;

import lombok.Data;

/**
 * 渠道请求：渠道id、渠道链路参数与请求数据
 */
@Data
public class RequestCommon {
    private Long channelId;
    private List<ChannelLinkParamModel> channelLinkParamModelList;
    private Object reqData;
}
