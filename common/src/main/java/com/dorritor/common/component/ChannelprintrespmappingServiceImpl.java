package com.dorritor.common.component;

import com.dorritor.common.ChannelprintrespmappingModel;
import com.dorritor.common.mapper.ChannelprintrespmappingMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 渠道返回码映射为平台状态
 */
@Service("channelprintrespmappingServiceImpl")
public class ChannelprintrespmappingServiceImpl {

    @Autowired
    ChannelprintrespmappingMapper mapper;

    /**
     * The mapping row of this channel's code, or null when the channel has none for it.
     */
    public ChannelprintrespmappingModel getPlatformStatus(Long channelId, String channelStatusCode) {
        return mapper.getPlatformStatus(channelId, channelStatusCode);
    }
}
