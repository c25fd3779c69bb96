/*
 * Checks, against the database the example context starts with, that mapping lookups match both
 * channel id and code, and that FeieUtil falls back to platform status 10 for unmapped codes.
 */
package com.dorritor.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorritor.common.ChannelprintrespmappingModel;
import com.dorritor.common.component.ChannelprintrespmappingServiceImpl;
import com.dorritor.print.feie.utils.FeieUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class ChannelprintrespmappingTest {

    @Autowired
    ChannelprintrespmappingServiceImpl service;

    @Test
    void seededCodeGivesItsRowAndUnknownCodeNull() {
        // Channel 2 code "90" is stored as platform status 3; code "91", and the same code "90"
        // under channel 1, both have no row and give null.
        ChannelprintrespmappingModel model = service.getPlatformStatus(2L, "90");
        assertEquals(3, model.getPlatformStatusCode());
        assertEquals("打印错误，设备不在线", model.getChannelStatusName());
        assertNull(service.getPlatformStatus(2L, "91"));
        assertNull(service.getPlatformStatus(1L, "90"));
    }

    @Test
    void feieMapsASeededCodeAndAnUnknownOneToStatus10() {
        ChannelprintrespmappingModel model = FeieUtil.getPlatformStatus(1L, "0", "ok");
        assertEquals(1, model.getPlatformStatusCode());
        assertEquals("打印成功", model.getChannelStatusName());
        // Code "7" has no row under channel 1, so the fallback name joins the code and message
        // with colons.
        ChannelprintrespmappingModel unknown = FeieUtil.getPlatformStatus(1L, "7", "纸张不足");
        assertEquals(10, unknown.getPlatformStatusCode());
        assertEquals("未找到对应的状态:7:纸张不足", unknown.getChannelStatusName());
    }
}
