// Stand-in for Matisse's MimeType (library not served).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Matisse itself also defines GIF, WEBP and video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
