/*
 * Plain holder with getters only for a message's id, room, kind, sender and text; the id is a
 * long, the same type messages takes as sinceId.
 */
package com.yb.ballworld.common.im;

/** One message of a chat room as the IM server keeps it. */
public class ImMessage {
    private long id;
    private String roomId;
    private String kind;
    private String fromUid;
    private String text;

    public long getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getKind() {
        return kind;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getText() {
        return text;
    }
}
