/*
 * Full-screen dialog that hosts a caller-supplied LiveChatNewLayout input bar above an emoji panel
 * and lets the user swap between the soft keyboard and that panel. A layout-change listener infers
 * keyboard state from a shrinking or growing visible window, resizes the emoji panel to match, and
 * broadcasts the content height on LiveEventBus under a key built from the context's hash code.
 * The emoji icon's selected state records which of the two should show, and dismiss resets
 * everything and posts a height of 0. Build it with the layout constructor, then open it with
 * show(boolean) or showNickName.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.common.utils.DisplayUtil;

import java.util.List;

public class LiveChatInputDialog extends Dialog {

    private Context mContext;
    private EditText messageTextView;
    private View ivEmoji;
    private EmojiLayout layoutEmoji;
    private ViewGroup layoutContent;
    private InputMethodManager imm;
    private boolean isShowKeyboard;
    /**
     * Replaced by the panel's measured height once it is laid out, so 100 applies only until then.
     */
    private int emojidefaultHeight = 100;
    /**
     * -1 means no height has been posted yet, so the first layout always broadcasts. dismiss
     * resets it for the next opening.
     */
    private int lastHeight = -1;
    private List<String> emojis= EmojiDataProvider.providerEmoji();

    public LiveChatInputDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
    /**
     * Must be set before onCreate, since initView adds it to the container and takes the edit text
     * and emoji icon from it.
     */
    private LiveChatNewLayout layout_3;

    public LiveChatInputDialog(Activity context,LiveChatNewLayout layout) {
        this(context, R.style.LiveInputTextDialog);
        this.layout_3=layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_input_text);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        setCancelable(true);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView must run before bindEvent, which attaches listeners to the views it looks up.
        initView();
        bindEvent();
    }

    private void initView() {
        ViewGroup containerView = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerView.addView(layout_3,params);
        messageTextView = layout_3.getEditTextView();
        ivEmoji = layout_3.getEmojiIconView();
        layoutEmoji = findViewById(R.id.layout_emoji2);
        // Height is zero until the first layout pass, so it is read in a posted runnable.
        layoutEmoji.post(new Runnable() {
            @Override
            public void run() {
                emojidefaultHeight = layoutEmoji.getHeight();
            }
        });
        layoutContent = findViewById(R.id.layout_content);
    }

    private void bindEvent() {
        layoutContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // The last visible frame and the keyboard threshold persist across callbacks. The
            // empty initial rect makes the first measurement read as no keyboard.
            private Rect lastRect = new Rect();
            private int offset = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int h = layoutContent.getHeight();
                // Posts only while showing. The key carries the context hash, so only listeners
                // for the same context receive it.
                if(h != lastHeight){
                    if(isShowing()) {
                        lastHeight = h;
                        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_"+mContext.hashCode(), Integer.class).post(h);
                    }
                }

                Resources resources = v.getContext().getResources();
                if (resources == null || resources.getConfiguration() == null) {
                    return;
                }

                // 横屏时关闭弹窗
                if (resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    // Any orientation other than portrait closes the dialog and skips keyboard
                    // tracking.
                    if (isShowing()) {
                        dismiss();
                    }
                    return;
                }

                // 竖屏
                Rect rect = new Rect();
                LiveChatInputDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // An unchanged frame size means the keyboard did not move, so nothing is
                // recomputed.
                if (rect.height() == lastRect.height() && rect.width() == lastRect.width()) {
                    return;
                }

                // 获取键盘高度
                if (offset == 0) {
                    // The threshold is a fifth of screen height, computed once. On a 2000 px
                    // screen, a drop above 400 px counts as a keyboard.
                    offset = DisplayUtil.getScreenHeight(getContext()) / 5;
                }
                // This is how much the visible frame shrank since the last callback. For example,
                // 1800 to 1100 gives 700, which is above 400, so the keyboard counts as shown. A
                // growing frame goes negative and clamps to 0, which reads as hidden.
                int keyboardSize = lastRect.height() - rect.height();
                if (keyboardSize < 0) {
                    keyboardSize = 0;
                }
                lastRect = rect;

                boolean keyboardShown = keyboardSize > offset;
                // Only a change of keyboard state resizes the panel.
                if (keyboardShown == isShowKeyboard) {
                    return;
                }

                isShowKeyboard = keyboardShown;
                // 控制表情布局高度
                ViewGroup.LayoutParams params = layoutEmoji.getLayoutParams();
                if (isShowKeyboard) {
                    // 显示键盘
                    setIvEmojiSelected(false);
                    // The transparent panel takes the keyboard's height, so it reserves the same
                    // space the keyboard covers.
                    params.height = keyboardSize;
                } else {
                    // 隐藏键盘
                    if (ivEmoji.isSelected()) {
                        setIvEmojiSelected(true);
                        params.height = emojidefaultHeight;
                    } else if (isShowing()) {
                        dismiss();
                    }
                }
                layoutEmoji.setLayoutParams(params);
            }
        });

        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 优先切换为选中状态
                boolean selected = v.isSelected();
                v.setSelected(!selected);
                if (selected) {
                    // 之前为表情状态，显示键盘
                    messageTextView.requestFocus();
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                } else {
                    // 之前显示键盘，现在隐藏键盘
                    messageTextView.clearFocus();
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                }
            }
        });

        layoutEmoji.setOnEmojiClickListener(emoji->{
            // Emoji text goes in at the cursor rather than being appended at the end.
            int pos = messageTextView.getSelectionStart();
            Editable editable = messageTextView.getEditableText();
            if(editable != null){
                editable.insert(pos, emoji);
            }
        });

        layoutEmoji.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A single DEL key-down makes the edit text erase before the cursor, as the
                    // backspace key would.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    messageTextView.dispatchKeyEvent(event);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tapping outside the input area hides the keyboard, then closes the dialog.
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * @param showKeybord 显示时是否弹出键盘，否则显示表情
     */
    public void show(boolean showKeybord) {
        if (null != getWindow()) {
            if (showKeybord) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showKeybord) {
            if (null != messageTextView) {
                messageTextView.requestFocus();
            }
        } else {
            if (null != messageTextView) {
                messageTextView.clearFocus();
            }
        }
        setIvEmojiSelected(!showKeybord);
        setOnShowEvent();
    }

    /**
     * Opens the same way as show(boolean), but prefills the input with "@" plus nickName. A
     * failure while prefilling is only logged.
     */
    public void showNickName(boolean showKeybord, String nickName) {
        if (null != getWindow()) {
            if (showKeybord) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showKeybord) {
            if (null != messageTextView) {
                messageTextView.requestFocus();
            }
        } else {
            if (null != messageTextView) {
                messageTextView.clearFocus();
            }
        }
        setIvEmojiSelected(!showKeybord);
        setOnShowEvent(nickName);
    }

    private void setOnShowEvent(String nickName) {
        if (layout_3 != null) {
            try {
                layout_3.setNickName("@"+nickName );
            } catch (Exception e) {
                Logan.d("justin2","e:"+e.toString());
            }
        }
    }

    private void setOnShowEvent() {
        if (layout_3 != null) {
            layout_3.setNickName("");
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only if it was tracked as shown. Text, keyboard state and panel
        // height are reset so the next opening starts fresh.
        super.dismiss();
        try {
            if (isShowKeyboard) {
                messageTextView.clearFocus();
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            }
            messageTextView.setText("");
            isShowKeyboard = false;
            // 控制表情布局高度
            ViewGroup.LayoutParams params = layoutEmoji.getLayoutParams();
            params.height = emojidefaultHeight;
            layoutEmoji.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(layout_3!=null)layout_3.setNickName("");
        // Resetting this makes the next opening post its height again, and posting 0 tells
        // listeners the input area is gone.
        lastHeight = -1;
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_"+mContext.hashCode(), Integer.class).post(0);
    }

    /**
     * The panel is never removed from layout. Only its alpha changes, so its height keeps
     * reserving space either way.
     */
    private void setIvEmojiSelected(boolean selected) {
        ivEmoji.setSelected(selected);
        if (selected) {
            layoutEmoji.setAlpha(1f);
        } else {
            layoutEmoji.setAlpha(0);
        }
    }

    private boolean isEndWithEmoji(String content) {
        try {
            // Compares the last two chars against the emoji list. Null or content shorter than two
            // chars throws inside the try and yields false.
            String s = TextUtils.substring(content,content.length()-2,content.length());
            return emojis.contains(s);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public LiveChatNewLayout getLiveChatLayout() {
        return layout_3;
    }
}
