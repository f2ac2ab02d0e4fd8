/*
 * Holds a single public, mutable string in value and has no methods.
 */
package com.yb.ballworld.baselib.data;

public class ConfigData {
    public String value;
}
