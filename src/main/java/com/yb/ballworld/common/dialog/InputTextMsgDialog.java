/*
 * A bottom dialog whose show(boolean) records the wanted mode, shows itself and then applies the
 * mode. The emoji button flips the mode, and the send button or the keyboard's send action passes
 * the trimmed text to the listener. applyMode sets both halves together: the emoji grid is visible
 * exactly when the keyboard is not wanted. dismiss is overridden so the keyboard is hidden before
 * the window goes.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.EmojiDataProvider;

import java.util.List;

/**
 * Bottom chat input for a live room: a text field with a send button and an emoji panel.
 * show(true) opens it with the keyboard, show(false) with the emoji panel.
 */
public class InputTextMsgDialog extends Dialog {

    private EditText editText;
    private GridView emojiGrid;
    private boolean showKeyboard;
    private OnTextSendListener listener;

    public InputTextMsgDialog(Context context) {
        super(context, R.style.WidgetBottomDialog);
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    public void show(boolean keyboard) {
        showKeyboard = keyboard;
        // super.show() runs onCreate on the first call, so the views exist before applyMode uses
        // them.
        super.show();
        applyMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Resize mode shrinks the window's content when the keyboard opens, which keeps the
            // input row above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        editText = findViewById(R.id.et_input_message);
        emojiGrid = findViewById(R.id.gv_input_emoji);
        final List<String> emojis = EmojiDataProvider.providerEmoji();
        emojiGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emojis));
        emojiGrid.setOnItemClickListener((parent, view, position, id) ->
                editText.getText().insert(Math.max(editText.getSelectionStart(), 0), emojis.get(position)));
        findViewById(R.id.tv_input_send).setOnClickListener(v -> send());
        findViewById(R.id.tv_input_emoji).setOnClickListener(v -> {
            // If the emoji grid is visible now, switch to the keyboard; if it is hidden, switch to
            // the grid.
            showKeyboard = emojiGrid.getVisibility() == View.VISIBLE;
            applyMode();
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
    }

    private void applyMode() {
        // Guards calls made before onCreate has found the views.
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiGrid.setVisibility(showKeyboard ? View.GONE : View.VISIBLE);
        if (imm == null) {
            return;
        }
        if (showKeyboard) {
            // Posted so the keyboard request runs after the view has handled the focus change.
            editText.post(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Blank input is not sent; a sent message clears the field and closes the dialog.
     */
    private void send() {
        // Trimmed, so input of only spaces counts as blank; for example "  " becomes "" and the
        // method returns.
        String msg = editText.getText().toString().trim();
        if (msg.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onTextSend(msg);
        }
        // Cleared before closing so the next show starts empty; this happens even when no listener
        // is set.
        editText.setText("");
        dismiss();
    }

    @Override
    public void dismiss() {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
