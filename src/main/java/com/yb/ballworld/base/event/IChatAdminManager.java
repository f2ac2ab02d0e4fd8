package com.yb.ballworld.base.event;

/** A live room's chat administration (mute, kick), as the live providers hand it out. */
public interface IChatAdminManager {
}
