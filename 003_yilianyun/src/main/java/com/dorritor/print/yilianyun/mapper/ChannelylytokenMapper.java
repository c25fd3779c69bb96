/*
 * MyBatis mapper adding two hand-written selects on the channelylytoken table to the CommonMapper
 * base: one by the cytId key and one that needs both clientId and clientSecret to match.
 */
package com.dorritor.print.yilianyun.mapper;

import com.product.mybatisplus.mapper.CommonMapper;
import com.dorritor.print.yilianyun.model.ChannelylytokenModel;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * <P>功能说明：易联云token的Mapper</P>
 */
@Mapper
public interface ChannelylytokenMapper extends CommonMapper<ChannelylytokenModel> {
    @Select("SELECT * FROM channelylytoken WHERE cytId=#{id}")
    ChannelylytokenModel getChannelylytokenByID(Long id);

    @Select("SELECT * FROM channelylytoken WHERE clientId=#{clientId} and clientSecret=#{clientSecret}")
    ChannelylytokenModel getChannelYlyTokenByClient(String clientId, String clientSecret);
}
