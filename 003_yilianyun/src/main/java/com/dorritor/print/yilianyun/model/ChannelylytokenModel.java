/*
 * Maps a row of the channelylytoken table: one app's clientId and clientSecret with the
 * accessToken it uses, keyed by an auto-increment cytId.
 */
package com.dorritor.print.yilianyun.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 易联云token：应用的 clientId、clientSecret 与其 accessToken
 */
@Data
@TableName("channelylytoken")
public class ChannelylytokenModel {
    @TableId(value = "cytId", type = IdType.AUTO)
    private Long cytId;
    private String clientId;
    private String clientSecret;
    private String accessToken;
}
