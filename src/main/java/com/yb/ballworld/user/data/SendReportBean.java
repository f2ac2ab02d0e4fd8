/*
 * Has no getters, and the constructor is the only place its fields are set. It keeps the caller's
 * picture list itself, so later changes to that list show up here.
 */
package com.yb.ballworld.user.data;

import java.util.List;

/** A feedback: its catalog, text and uploaded pictures. */
public class SendReportBean {
    private int catalogId;
    private String content;
    private List<String> imgUrls;

    public SendReportBean(int catalogId, String content, List<String> imgUrls) {
        this.catalogId = catalogId;
        this.content = content;
        this.imgUrls = imgUrls;
    }
}
