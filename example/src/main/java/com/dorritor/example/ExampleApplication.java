package com.dorritor.example;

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
}
