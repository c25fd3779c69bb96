/*
 * Declares query, upsert and delete of channelylytoken rows, each answering a ServiceResponse; the
 * example stores its yilianyun token through upsert before any channel call.
 */
package com.dorritor.print.yilianyun.service;

import com.product.model.ServiceResponse;
import com.dorritor.print.yilianyun.model.ChannelylytokenModel;

/**
 * <P>功能说明：易联云渠道打印的tokenService</P>
 */
public interface ChannelylytokenService {

    ServiceResponse queryChannelylytokenByID(String keyCode);

    ServiceResponse query(ChannelylytokenModel entity);

    ServiceResponse upsert(ChannelylytokenModel entity);

    ServiceResponse delete(ChannelylytokenModel entity);
}
