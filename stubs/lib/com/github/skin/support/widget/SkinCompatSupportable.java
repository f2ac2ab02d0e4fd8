// Stand-in for skin-support's SkinCompatSupportable (library not served).
package com.github.skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
