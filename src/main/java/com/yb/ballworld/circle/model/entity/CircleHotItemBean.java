/*
 * Plain data for one circle: its id, name and icon.
 */
package com.yb.ballworld.circle.model.entity;

public class CircleHotItemBean {
    public String id;
    public String circleName;
    public String icon;
}
