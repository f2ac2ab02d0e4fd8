/*
 * Builds the emoji list by expanding inclusive code point ranges into strings, returning a new
 * list on each call.
 */
package com.yb.ballworld.baselib.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji that the chat inputs offer.
 */
public class EmojiDataProvider {
    /**
     * Each pair is an inclusive start and end; the five pairs give 80 + 3 + 2 + 1 + 1 = 87
     * entries, in this order.
     */
    private static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F44D, 0x1F44F}, {0x1F389, 0x1F38A}, {0x26BD, 0x26BD}, {0x1F3C0, 0x1F3C0}};

    public static List<String> providerEmoji() {
        List<String> list = new ArrayList<>();
        for (int[] r : RANGES) {
            for (int c = r[0]; c <= r[1]; c++) {
                // Character.toChars yields two chars above 0xFFFF and one below, so each string is
                // one whole code point.
                list.add(new String(Character.toChars(c)));
            }
        }
        return list;
    }
}
