package com.dorritor.example;

import java.util.ArrayList;
import java.util.List;

import com.dorritor.common.ChannelLinkParamModel;
import com.dorritor.common.RequestCommon;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The library's example: the platform's part, on an in-memory H2 database.
 */
@SpringBootApplication(scanBasePackages = {"com.dorritor", "com.product"})
@MapperScan(basePackages = "com.dorritor", annotationClass = Mapper.class)
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * Fills a channel request as the platform does: the channel id, its link parameters given as
     * code, value, code, value..., and the request data.
     */
    static <T extends RequestCommon> T request(T req, long channelId, Object reqData, String... params) {
        List<ChannelLinkParamModel> list = new ArrayList<>();
        for (int i = 0; i < params.length; i += 2) {
            ChannelLinkParamModel param = new ChannelLinkParamModel();
            param.setParamCode(params[i]);
            param.setParamValue(params[i + 1]);
            list.add(param);
        }
        req.setChannelId(channelId);
        req.setChannelLinkParamModelList(list);
        req.setReqData(reqData);
        return req;
    }
}
