/*
 * Spring service over the channelylytoken table. It offers lookups by numeric key and by client ID
 * plus secret through the mapper, and delegates query, upsert and delete to the base class's
 * onQuery, onSave and onDelete.
 */
package com.dorritor.print.yilianyun.component;

import com.product.model.ServiceResponse;
import com.product.mybatisplus.component.MybatisPlusServiceImpl;
import com.dorritor.print.yilianyun.mapper.ChannelylytokenMapper;
import com.dorritor.print.yilianyun.model.ChannelylytokenModel;
import com.dorritor.print.yilianyun.service.ChannelylytokenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <P>功能说明：易联云渠道打印的tokenServiceImpl</P>
 */

@Service("channelylytokenServiceImpl")
public class ChannelylytokenServiceImpl extends MybatisPlusServiceImpl<ChannelylytokenMapper, ChannelylytokenModel> implements ChannelylytokenService {

    @Autowired
    ChannelylytokenMapper mapper;

    @Override
    public ServiceResponse queryChannelylytokenByID(String keyCode){
        // Long.valueOf throws NumberFormatException for a non-numeric keyCode. When no row
        // matches, the null model is still wrapped as a success.
        ChannelylytokenModel model = mapper.getChannelylytokenByID(Long.valueOf(keyCode));

        return ServiceResponse.buildSuccess(model);
    }

    /**
     * Returns the model directly instead of a ServiceResponse; when no row matches both values
     * MyBatis yields null.
     */
    public ChannelylytokenModel getChannelYlyTokenByApp(String clientId, String clientSecret){
        return mapper.getChannelYlyTokenByClient(clientId, clientSecret);
    }

    @Override
    public ServiceResponse query(ChannelylytokenModel entity) {
        return onQuery(entity);
    }

    /**
     * 新增或编辑
     *
     * @param entity
     * @return
     */
    @Override
    public ServiceResponse upsert(ChannelylytokenModel entity) {
        return onSave(entity);
    }

    @Override
    public ServiceResponse delete(ChannelylytokenModel entity) {
        return onDelete(entity);
    }
}
