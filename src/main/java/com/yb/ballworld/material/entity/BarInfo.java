/*
 * Holds one bar's name and float value, set once and read back.
 */
package com.yb.ballworld.material.entity;

/** One bar of a season statistic: its name and the value it stands for. */
public class BarInfo {
    private String name;
    private float value;

    public BarInfo(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
