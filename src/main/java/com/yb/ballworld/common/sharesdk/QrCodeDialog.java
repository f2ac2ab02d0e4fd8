/*
 * Text dialog that shows a share url with a copy button. setShareUrl stores the url and returns
 * the dialog for chaining.
 */
package com.yb.ballworld.common.sharesdk;

/** The share link to open on another device. */
public class QrCodeDialog extends ShareTextDialog {
    public QrCodeDialog setShareUrl(String url) {
        setText(url);
        return this;
    }

    @Override
    String title() {
        return "复制链接，在浏览器中打开";
    }
}
