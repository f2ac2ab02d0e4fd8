package com.yb.ballworld.base.event;

/** Told of the chat administration's results in a live room. */
public interface LiveChatAdminEventListener {
}
