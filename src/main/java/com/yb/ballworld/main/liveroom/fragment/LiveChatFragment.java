/*
 * Builds its views in code: a message list above a tap-to-type bar, with messages held in one list
 * that the inner Adapter reads. On view creation it subscribes to an app event carrying text and
 * opens an IM session. That means fetching a token, logging in, then joining the chat room, and
 * joined is set only when all three succeed. Received and own sent messages both pass through add.
 * Each IM callback first checks that its client is still the current one, so a reconnect or
 * onDestroy silences older sessions.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.widget.chat.LiveChatInputDialog;
import com.yb.ballworld.baselib.widget.chat.LiveChatNewLayout;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.ImMessage;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.common.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's chat tab: the room's messages, and an input that sends through the IM chat room of the
 * room's chat id. Anyone may read; sending needs a signed-in user. Messages also fly as danmu.
 */
public class LiveChatFragment extends Fragment {
    private static final Gson GSON = new Gson();
    private LiveRoomParams params;
    /**
     * The adapter's backing list; only add appends to it, and each append is followed by an insert
     * notification.
     */
    private final List<ChatMsgBody> messages = new ArrayList<>();
    private RecyclerView list;
    /**
     * The current IM session. It is replaced on each connect and set to null on destroy, which is
     * what makes stale callbacks drop out.
     */
    private ThirdImClient client;
    /**
     * True only after the current client has joined the room; send refuses to send until then.
     */
    private boolean joined;
    private LiveChatInputDialog inputDialog;

    public static LiveChatFragment newInstance(LiveRoomParams params) {
        LiveChatFragment f = new LiveChatFragment();
        Bundle b = new Bundle();
        b.putSerializable("params", params);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        params = (LiveRoomParams) requireArguments().getSerializable("params");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new Adapter());
        TextView inputBar = new TextView(inflater.getContext());
        inputBar.setHint("说点什么吧...");
        inputBar.setOnClickListener(v -> showInput());
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Text posted on this event follows the same path as typed text, including the sign-in
        // check, and is observed only while the view exists.
        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(getViewLifecycleOwner(), this::send);
        connect();
    }

    /** Joins the room's chat as the signed-in user, or as the room's random id when signed out. */
    private void connect() {
        // With no chat id there is no session at all, so send keeps showing the connecting toast.
        if (TextUtils.isEmpty(params.getChatId())) return;
        boolean login = LoginManager.isLogin();
        // A signed-in user joins under their uid with token type 1; anyone else joins under the
        // room's randomUserId with type 0.
        String uid = login ? String.valueOf(LoginManager.getUid()) : params.getRandomUserId();
        // The old session is logged out and joined is reset before the new client becomes current.
        if (client != null) client.logout();
        joined = false;
        final ThirdImClient c = new ThirdImClient("live_" + params.getLiveUUID(), this::onMessage);
        client = c;
        new ImHttpApi().getNimToken(uid, login ? 1 : 0, new ApiCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // A newer connect or onDestroy has replaced the client in the meantime, so this
                // token is ignored.
                if (client != c) return;
                c.login(uid, token, new ILoginCallback() {
                    @Override
                    public void onSuccess(String u, String t) {
                        if (client == c) c.joinChatRoom(params.getChatId(), new ICallback() {
                            @Override
                            public void onSuccess() {
                                // Set only if this client is still current. A failure at token,
                                // login or join leaves joined false, and the next send starts a
                                // fresh connect.
                                if (client == c) joined = true;
                            }

                            @Override
                            public void onFail(int code) {
                            }
                        });
                    }

                    @Override
                    public void onFail(int code) {
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void showInput() {
        if (!LoginManager.isLogin()) {
            NavigationUtils.toLogin(requireActivity());
            return;
        }
        if (inputDialog == null) {
            LiveChatNewLayout layout = new LiveChatNewLayout(requireContext());
            layout.setOnSendListener(this::send);
            inputDialog = new LiveChatInputDialog(requireActivity(), layout);
        }
        inputDialog.show(true);
    }

    /** Sends a message: signed-out users are asked to sign in, empty text is not sent. */
    public void send(String text) {
        if (!LoginManager.isLogin()) {
            NavigationUtils.toLogin(requireActivity());
            return;
        }
        // Whitespace-only text counts as empty; otherwise the trimmed text is sent, so "  hi "
        // goes out as "hi".
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            ToastUtils.showToast("请输入聊天内容");
            return;
        }
        // While not yet joined, the message is dropped, not queued: the user sees a toast and a
        // new connect begins.
        if (client == null || !joined) {
            ToastUtils.showToast("聊天室连接中，请稍后");
            connect();
            return;
        }
        UserInfo me = LoginManager.getUserInfo();
        // The body is encoded as JSON with Gson; when there is no user info, an empty nickname is
        // sent.
        ChatMsgBody body = new ChatMsgBody(me == null ? "" : me.getNickName(), text.trim());
        client.sendMessage(params.getChatId(), "chat", GSON.toJson(body), new ICallback() {
            @Override
            public void onSuccess() {
                // The local copy appears only after the IM reports success, and the input closes
                // then; on failure the dialog stays open.
                add(body);
                if (inputDialog != null && inputDialog.isShowing()) inputDialog.dismiss();
            }

            @Override
            public void onFail(int code) {
                ToastUtils.showToast("发送失败");
            }
        });
    }

    private void onMessage(ImMessage m) {
        ChatMsgBody body;
        try {
            // Text that is not valid JSON for ChatMsgBody falls back to a body with the sender's
            // uid as nickname and the raw text as content.
            body = GSON.fromJson(m.getText(), ChatMsgBody.class);
        } catch (RuntimeException e) {
            body = new ChatMsgBody(m.getFromUid(), m.getText());
        }
        // Gson returns null for empty text, and such a message is skipped.
        if (body != null) add(body);
    }

    private void add(ChatMsgBody body) {
        messages.add(body);
        if (list != null) {
            list.getAdapter().notifyItemInserted(messages.size() - 1);
            list.scrollToPosition(messages.size() - 1);
        }
        // Every message shown, sent or received, is also posted for the room's danmu under the
        // liveUUID key.
        LiveEventBus.get("event_danma" + params.getLiveUUID(), ChatMsgBody.class).post(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing client makes any pending token, login or join callback of this session see a
        // mismatch and stop.
        if (client != null) client.logout();
        client = null;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows read "nickname：content", so "A" and "hi" give "A：hi"; with an empty nickname
            // only the content shows.
            ChatMsgBody m = messages.get(position);
            ((TextView) holder.itemView).setText((TextUtils.isEmpty(m.getNickName()) ? "" : m.getNickName() + "：") + m.getContent());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
