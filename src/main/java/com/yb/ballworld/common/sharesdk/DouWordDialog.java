/*
 * Text dialog whose title asks the user to copy a pass phrase. setContentStr stores the text and
 * returns the dialog for chaining.
 */
package com.yb.ballworld.common.sharesdk;

/** The share as a pass phrase: title and link, to copy and paste into a chat. */
public class DouWordDialog extends ShareTextDialog {
    public DouWordDialog setContentStr(String content) {
        setText(content);
        return this;
    }

    @Override
    String title() {
        return "复制口令，粘贴给好友";
    }
}
