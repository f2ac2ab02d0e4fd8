/*
 * Implements the chat administration interface for a match room; the constructor takes the
 * activity, lifecycle owner, room parameters and listener but keeps none of them, and the class
 * has no other members.
 */
package com.yb.ballworld.main.manager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

/** A match room's chat administration, as the anchor provider hands it out; no screen asks it for an action yet. */
public class MatchChatAdminManager implements IChatAdminManager {

    public MatchChatAdminManager(FragmentActivity activity, LifecycleOwner owner, LiveRoomParams params,
                                 LiveChatAdminEventListener listener) {
    }
}
