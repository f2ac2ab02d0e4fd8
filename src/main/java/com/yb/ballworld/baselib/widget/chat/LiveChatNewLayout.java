/*
 * Horizontal input bar built in code from a weighted text field, an emoji icon and a send label.
 * Getters expose the views so callers can style and wire them. setOnSendListener hooks the send
 * label, and setNickName prefills the field for a reply.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The chat input bar: text, emoji switch and send; a reply starts with "@name ". */
public class LiveChatNewLayout extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText editText;
    private final ImageView emojiIcon;
    private final TextView send;

    public LiveChatNewLayout(Context context) {
        this(context, null);
    }

    public LiveChatNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setHint("说点什么吧...");
        emojiIcon = new ImageView(context);
        emojiIcon.setContentDescription("emoji");
        send = new TextView(context);
        send.setText("发送");
        // Width 0 with weight 1 lets the text field take all the width the icon and send label
        // leave free.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(emojiIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditTextView() {
        return editText;
    }

    public ImageView getEmojiIconView() {
        return emojiIcon;
    }

    public TextView getSendView() {
        return send;
    }

    /** Sends the trimmed text on a tap of send. */
    public void setOnSendListener(OnSendListener listener) {
        // This replaces any click listener set on the send view through getSendView(). After
        // trimming the text may be empty, and it is still passed on.
        send.setOnClickListener(v -> listener.onSend(editText.getText().toString().trim()));
    }

    public void setNickName(String nickName) {
        // This replaces the whole text with the name plus a trailing space, so "Tom" becomes "Tom
        // ". An empty or null name clears the field.
        editText.setText(TextUtils.isEmpty(nickName) ? "" : nickName + " ");
        editText.setSelection(editText.getText().length());
    }
}
