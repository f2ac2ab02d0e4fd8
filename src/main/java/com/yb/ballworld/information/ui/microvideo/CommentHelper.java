/*
 * Callback that takes the adapter position of the comment whose like went through.
 */
package com.yb.ballworld.information.ui.microvideo;

/** What a comment list does when a comment of it was praised on the server. */
public interface CommentHelper {
    void commitLike(int position);
}
