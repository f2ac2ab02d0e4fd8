// Stand-in for Matisse's CaptureStrategy (library not served): the system picker has no camera entry, so it is not read.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    /**
     * Matisse keeps both values for camera capture; here they are dropped.
     */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
