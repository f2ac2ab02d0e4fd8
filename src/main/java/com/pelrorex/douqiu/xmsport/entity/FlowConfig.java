package com.pelrorex.douqiu.xmsport.entity;

public class FlowConfig {
}
