package com.yb.ballworld.mission;

public class MissionOtherBean {
}
