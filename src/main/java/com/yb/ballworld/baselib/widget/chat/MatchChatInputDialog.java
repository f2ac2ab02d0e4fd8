/*
 * A full-screen dialog that hosts a chat input layout handed in from outside and switches between
 * the soft keyboard and an emoji panel below it. onCreate stretches the window, then initView puts
 * chatLayout into the container and takes its edit text and emoji button, and bindEvent wires the
 * listeners; initView needs chatLayout, which only the Activity constructor sets. A layout-change
 * listener on the content view reads the visible window frame to tell when the keyboard opens or
 * closes. It then resizes or hides the emoji panel and posts the content height on LiveEventBus
 * under a key built from the context's hash code. show(boolean) picks the starting mode, and
 * dismiss resets the state and posts 0 on the same key.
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
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.common.utils.DisplayUtil;

import java.util.List;

/**
 * <p>
 *      输入弹窗
 * </p>
 * */
public class MatchChatInputDialog extends Dialog {

    //内容布局，用于监听软键盘引起的高度变化
    private ViewGroup layoutContent;
    //表情布局
    private EmojiLayout layoutEmoji;
    //输入框
    private EditText messageTextView;
    //表情按钮
    private View ivEmoji;
    /**
     * Obtained in onCreate from mContext; every keyboard show and hide in this dialog goes through
     * it.
     */
    private InputMethodManager imm;
    //是否显示输入法
    private boolean isShowKeyboard;
    //表情键盘默认高度
    private int emojidefaultHeight = 100;
    //上次通知的内容高度，相同则不再通知
    private int lastHeight = -1;
    /**
     * Emoji strings that isEndWithEmoji matches the last two characters against.
     */
    private List<String> emojis = EmojiDataProvider.providerEmoji();

    /**
     * Used for the InputMethodManager and, through hashCode, for the event-bus key, so only
     * listeners keyed to the same context get the height events.
     */
    private  Context mContext;
    private   MatchChatNewLayout chatLayout;
    public MatchChatInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The only constructor that sets chatLayout, which initView adds to the dialog; the theme
     * comes from R.style.LiveInputTextDialog.
     */
    public MatchChatInputDialog(Activity context, MatchChatNewLayout chatLayout) {
        this(context, R.style.LiveInputTextDialog);
        this.chatLayout = chatLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_input_text);
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(localLayoutParams);
        setCancelable(true);
        // The InputMethodManager must exist before bindEvent, because the listeners set up there
        // call it.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        bindEvent();
    }

    private void initView() {
        ViewGroup layoutContainer = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A view can have only one parent, so chatLayout must not already be attached elsewhere
        // when the dialog is created.
        layoutContainer.addView(chatLayout,params);

        messageTextView = chatLayout.getEditTextView();
        ivEmoji = chatLayout.getEmojiIconView();
        layoutEmoji = findViewById(R.id.layout_emoji2);
        // Posting defers the read until after layout, when getHeight returns the measured height
        // instead of 0.
        layoutEmoji.post(new Runnable() {
            @Override
            public void run() {
                emojidefaultHeight = layoutEmoji.getHeight();
            }
        });
        layoutContent = findViewById(R.id.layout_content);

    }


    //键盘监听
    private void bindEvent() {

        // Runs on every layout of the content view, so it also sees the resize caused by the
        // keyboard opening or closing.
        layoutContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Starts as an empty 0x0 rect, so the first visible frame always counts as a change,
            // and its negative height difference is clamped to 0.
            private Rect lastRect = new Rect();

            //判定键盘弹出的高度阈值
            private int offset = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom
                    , int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //1、内容高度变化时通知外部
                int mHeight = layoutContent.getHeight();
                // Posts only while showing and only on a new height, so repeated layouts at the
                // same height send nothing.
                if(mHeight != lastHeight && isShowing()){
                    lastHeight = mHeight;
                    LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_"+mContext.hashCode(), Integer.class).post(mHeight);
                }

                //2、只在竖屏处理键盘与表情切换
                Resources resources = v.getContext().getResources();
                if(resources == null || resources.getConfiguration() == null){
                    return;
                }
                int currentOrientation = resources.getConfiguration().orientation;
                if(currentOrientation != Configuration.ORIENTATION_PORTRAIT){
                    //3、非竖屏时关闭弹窗
                    if(isShowing()){
                        dismiss();
                    }
                    return;
                }

                //4、可见区域未变化则不处理
                Rect rect = new Rect();
                // The visible display frame excludes the area covered by the keyboard, so its
                // height shrinks when the keyboard opens.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                boolean isChange = true;
                if(rect.height() != lastRect.height() || rect.width() != lastRect.width()){
                    isChange = true;
                } else {
                    isChange = false;
                }

                if(!isChange){
                    return;
                }
                if(offset == 0){
                    // For example, a 2000 px screen height gives a threshold of 400 px.
                    offset = DisplayUtil.getScreenHeight(getContext())/5;
                }
                // With the last frame at 1800 px and the new one at 1000 px, changeH is 800, above
                // a 400 px threshold, so the keyboard counts as shown. Growing back from 1000 to
                // 1800 gives -800, clamped to 0, which counts as hidden.
                int changeH = lastRect.height() - rect.height();
                if(changeH < 0){
                    changeH = 0;
                }
                lastRect = rect;
                //5、可见高度减少超过屏幕的 1/5 视为键盘弹出
                boolean keyboardShown = changeH > offset;
                // Acts only when the derived keyboard state flips, not on every frame change.
                if(keyboardShown != isShowKeyboard){
                    isShowKeyboard = keyboardShown;
                    ViewGroup.LayoutParams layoutParams = layoutEmoji.getLayoutParams();
                    if(isShowKeyboard){
                        //键盘展开：表情按钮取消选中，表情区高度与键盘一致
                        setIvEmojiSelected(false);
                        // The panel takes the keyboard's height, so switching to emojis later
                        // keeps the input row in the same place.
                        layoutParams.height = changeH;
                    } else {
                        //键盘关闭：表情按钮选中则显示表情区，否则关闭弹窗
                        if(ivEmoji.isSelected()){
                            setIvEmojiSelected(true);
                            layoutParams.height = emojidefaultHeight;
                        } else {
                            if(isShowing()){
                                dismiss();
                            }
                        }
                    }
                    layoutEmoji.setLayoutParams(layoutParams);
                }

            }
        });

        //表情按钮
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selection and only moves the keyboard. The layout listener then sees
                // the keyboard close or open and shows or hides the emoji panel to match.
                boolean isSelected = v.isSelected();
                v.setSelected(!isSelected);
                if (!isSelected){
                    messageTextView.clearFocus();
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                } else {
                    messageTextView.requestFocus();
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                }
            }
        });

        //表情添加
        layoutEmoji.setOnEmojiClickListener( emoji -> {
            //光标位置识别
            int index = messageTextView.getSelectionStart();
            //插入表情
            Editable editable = messageTextView.getEditableText();
            if(editable != null){
                editable.insert(index, emoji);
            }
        });

        //表情删除
        layoutEmoji.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A DEL key-down makes the EditText delete as the keyboard's backspace would,
                    // rather than this code cutting characters from the text itself.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    messageTextView.dispatchKeyEvent(event);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        //点击外部区域关闭
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The keyboard is hidden before dismiss, while the EditText's window token is
                    // still valid.
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(),0);
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    
    
    

    @Override
    public void dismiss() {
        // The dialog is closed first; the keyboard and panel reset that follows is wrapped in try
        // so a failure there cannot stop the final height reset and the 0 event.
        super.dismiss();
        //关闭弹窗
        try {
            if(isShowKeyboard){
                //清焦点 隐藏键盘
                messageTextView.clearFocus();
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            }
            isShowKeyboard = false;

            //高度复位
            ViewGroup.LayoutParams layoutParams = layoutEmoji.getLayoutParams();
            // Putting the panel back to its default height means the next show does not start with
            // a keyboard-sized gap.
            layoutParams.height = emojidefaultHeight;
            layoutEmoji.setLayoutParams(layoutParams);
        } catch (Exception e){
            e.printStackTrace();
        }
        lastHeight = -1;
        // Posting 0 tells listeners on this context's key that the input area is gone.
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_"+mContext.hashCode(), Integer.class).post(0);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The soft-input mode is set before show, so the window opens with the keyboard either forced
     * visible or hidden. The emoji button is then selected only in emoji mode, which makes the
     * panel visible at once.
     */
    public void show(boolean isInputShow) {
        if (getWindow() != null){
            if (isInputShow){
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }

        show();
        if (isInputShow){
            if (messageTextView != null){
                messageTextView.requestFocus();
            }
        } else {
            if (messageTextView != null){
                messageTextView.clearFocus();
            }
        }
        //键盘显示时表情按钮不选中，反之选中
        setIvEmojiSelected(!isInputShow);
        setOnShowEvent();
    }

    //设置表情和键盘切换默认状态选中
    private void setIvEmojiSelected(boolean isSelected){
        ivEmoji.setSelected(isSelected);
        //设置表情键盘透明还是显示
        if(isSelected){
            layoutEmoji.setAlpha(1f);
        } else {
            layoutEmoji.setAlpha(0f);
        }
    }



    //判断是否以表情结尾
    private boolean isEndWithEmoji(String content){
        try {
            String strinEnd = TextUtils.substring(content, content.length() - 2, content.length());
            return emojis.contains(strinEnd);
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private void setOnShowEvent() {
    }

    public MatchChatNewLayout getLiveChatLayout() {
        return chatLayout;
    }
}
