package com.yb.ballworld.launcher.entity;

public class MatchLiveParams {
}
