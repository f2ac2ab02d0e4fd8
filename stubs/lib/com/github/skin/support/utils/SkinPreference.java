// Stand-in for skin-support's SkinPreference (library not served): only the default skin exists, so none is ever stored.
package com.github.skin.support.utils;

public class SkinPreference {
    private static final SkinPreference INSTANCE = new SkinPreference();

    public static SkinPreference getInstance() {
        return INSTANCE;
    }

    public boolean isDefaultSkin() {
        return true;
    }
}
