/*
 * Reads channelprintrespmapping rows through MyBatis; getPlatformStatus matches both channelId and
 * channelStatusCode, so the same code under another channel does not match, and no match gives
 * null.
 */
package com.dorritor.common.mapper;

import com.product.mybatisplus.mapper.CommonMapper;
import com.dorritor.common.ChannelprintrespmappingModel;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 渠道返回码映射的Mapper
 */
@Mapper
public interface ChannelprintrespmappingMapper extends CommonMapper<ChannelprintrespmappingModel> {
    @Select("SELECT * FROM channelprintrespmapping WHERE channelId=#{channelId} and channelStatusCode=#{channelStatusCode}")
    ChannelprintrespmappingModel getPlatformStatus(Long channelId, String channelStatusCode);
}
