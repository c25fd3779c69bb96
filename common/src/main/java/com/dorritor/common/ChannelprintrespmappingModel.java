/*
 * Maps a row of channelprintrespmapping: a channel's own status code and name, and the platform
 * status code it maps to.
 */
package com.dorritor.common;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 渠道返回码与平台状态的映射
 */
@Data
@TableName("channelprintrespmapping")
public class ChannelprintrespmappingModel {
    private Long channelId;
    private String channelStatusCode;
    private String channelStatusName;
    private Integer platformStatusCode;
}
