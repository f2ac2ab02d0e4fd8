/*
 * Router service for the anchor application flow and the chat admin tools of a match room.
 */
package com.yb.ballworld.routerApi;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

/** The anchor application flow and the match chat's admin tools, reached through ARouter. */
public interface IAnchorApplyProvider extends IProvider {
    void init(LifecycleOwner lifecycleOwner);

    void start(LifecycleOwner lifecycleOwner);

    /**
     * Builds the admin manager for a room from its parameters, with callback as the event
     * listener.
     */
    IChatAdminManager initChatAdminMaObjectManager(FragmentActivity activity, LifecycleOwner lifecycleOwner,
                                                   LiveRoomParams params, LiveChatAdminEventListener callback);
}
