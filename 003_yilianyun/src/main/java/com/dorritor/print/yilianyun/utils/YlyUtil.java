/*
 * Resolves yilianyun credentials and maps channel codes to platform statuses, both through Spring
 * beans fetched by name from SpringBeanFactory, so the Spring context must be running before
 * either method is called. getAuthParam reads the app id and secret from the request's link
 * parameters, then looks up the stored accessToken for that pair. getPlatformStatus looks up the
 * mapping row for a channel code and builds a status-10 row when none exists.
 */
package com.dorritor.print.yilianyun.utils;

import com.product.exception.ServiceException;
import com.product.util.SpringBeanFactory;
import com.dorritor.common.ChannelLinkParamModel;
import com.dorritor.common.ChannelprintrespmappingModel;
import com.dorritor.common.RequestCommon;
import com.dorritor.common.component.ChannelprintrespmappingServiceImpl;
import com.dorritor.print.yilianyun.common.YlyConstant;
import com.dorritor.print.yilianyun.component.ChannelylytokenServiceImpl;
import com.dorritor.print.yilianyun.model.ChannelylytokenModel;
import com.dorritor.print.yilianyun.model.YlyAuthParam;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 易联云 工具类
 */
public class YlyUtil {

    /**
     * 获取认证参数：链路参数中的 clientId、clientSecret，及 token 表中它们的 accessToken
     * @param req
     * @return
     * @throws Exception
     */
    public static YlyAuthParam getAuthParam(RequestCommon req) throws Exception {
        YlyAuthParam ylyAuthParam = new YlyAuthParam();
        List<ChannelLinkParamModel> list = req.getChannelLinkParamModelList();
        // A null or empty list fails with "10000" before any token lookup.
        if (CollectionUtils.isEmpty(list)) {
            throw new ServiceException("10000", "未配置正确易联云渠道链路参数");
        }
        // Codes other than the two are ignored; if a code repeats, its last value wins, and a
        // missing code leaves that field null for the token lookup.
        for (ChannelLinkParamModel paramModel : list) {
            if (YlyConstant.YlyAuthParam.CLIENTID.equals(paramModel.getParamCode())) {
                ylyAuthParam.setClientId(paramModel.getParamValue());
            } else if (YlyConstant.YlyAuthParam.CLIENTSECRET.equals(paramModel.getParamCode())) {
                ylyAuthParam.setClientSecret(paramModel.getParamValue());
            }
        }
        ChannelylytokenServiceImpl tokenService = (ChannelylytokenServiceImpl) SpringBeanFactory.getBean("channelylytokenServiceImpl");
        ChannelylytokenModel token = tokenService.getChannelYlyTokenByApp(ylyAuthParam.getClientId(), ylyAuthParam.getClientSecret());
        // No stored token for the id and secret pair stops the call with "10000", so no request
        // goes out without an accessToken.
        if (token == null) {
            throw new ServiceException("10000", "未找到易联云应用的accessToken");
        }
        ylyAuthParam.setAccessToken(token.getAccessToken());
        return ylyAuthParam;
    }

    /**
     * 易联云 渠道返回码换算平台状态，未找到时返回状态码10
     * @param channelId
     * @param channelStatusCode
     * @param msg
     * @return
     */
    public static ChannelprintrespmappingModel getPlatformStatus(Long channelId, String channelStatusCode, String msg) {
        ChannelprintrespmappingServiceImpl impl = (ChannelprintrespmappingServiceImpl) SpringBeanFactory.getBean("channelprintrespmappingServiceImpl");
        ChannelprintrespmappingModel model = impl.getPlatformStatus(channelId, channelStatusCode);
        // An unmapped code yields a fresh row with platform status 10 and a name carrying the code
        // and message, e.g. code "7" with msg "x" gives "未找到对应的状态:7:x"; channelId and
        // channelStatusCode stay unset on that row.
        if (model == null) {
            model = new ChannelprintrespmappingModel();
            model.setPlatformStatusCode(10);
            model.setChannelStatusName("未找到对应的状态:" + channelStatusCode + ":" + msg);
        }
        return model;
    }
}
