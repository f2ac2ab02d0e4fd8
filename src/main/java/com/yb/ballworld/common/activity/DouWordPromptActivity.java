/*
 * Shows a prompt naming a room number, read from the Intent in initView. If the user picks open,
 * the room is posted on the event bus. Either button closes the screen. start() puts only the room
 * number into the Intent.
 */
package com.yb.ballworld.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.R;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.launcher.entity.LiveParams;

/**
 * The prompt for a share code found on the clipboard ("$$key$$...##room##"): open the shared live
 * room or not. Opening hands the room to the main screen, which starts the live room.
 */
public class DouWordPromptActivity extends BaseActivity {
    /**
     * Intent extra that carries the room number from start() to this screen.
     */
    private static final String KEY_ROOM = "KEY_DOU_WORD_ROOM";

    public static void start(Context context, String roomNumber, String key) {
        context.startActivity(new Intent(context, DouWordPromptActivity.class).putExtra(KEY_ROOM, roomNumber));
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_dou_word;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_dou_word_content)).setText(getString(R.string.main_dou_word_content, getIntent().getStringExtra(KEY_ROOM)));
    }

    @Override
    protected void bindEvent() {
        findView(R.id.tv_dou_word_open).setOnClickListener(this);
        findView(R.id.tv_dou_word_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.tv_dou_word_open) {
            // The bus event carries only the room number, wrapped in LiveParams.
            LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(new LiveParams(getIntent().getStringExtra(KEY_ROOM)));
        }
        // Both open and cancel reach this line, so either one closes the prompt.
        finish();
    }
}
