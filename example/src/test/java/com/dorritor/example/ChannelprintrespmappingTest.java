package com.dorritor.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorritor.common.ChannelprintrespmappingModel;
import com.dorritor.common.component.ChannelprintrespmappingServiceImpl;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class ChannelprintrespmappingTest {

    @Autowired
    ChannelprintrespmappingServiceImpl service;

    @Test
    void seededCodeGivesItsRowAndUnknownCodeNull() {
        ChannelprintrespmappingModel model = service.getPlatformStatus(2L, "90");
        assertEquals(3, model.getPlatformStatusCode());
        assertEquals("打印错误，设备不在线", model.getChannelStatusName());
        assertNull(service.getPlatformStatus(2L, "91"));
        assertNull(service.getPlatformStatus(1L, "90"));
    }
}
