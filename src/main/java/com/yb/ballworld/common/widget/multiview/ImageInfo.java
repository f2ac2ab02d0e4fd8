package com.yb.ballworld.common.widget.multiview;

/**
 * One picture of a {@link NineGridView}.
 */
public class ImageInfo {
    public String thumbnailUrl;
}
