package com.yb.ballworld.information.ui.home.bean;

public class PublishCommentResBean {
}
