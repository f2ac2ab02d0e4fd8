package com.yb.ballworld.common.im.entity;

public class BasketballStatic {
}
