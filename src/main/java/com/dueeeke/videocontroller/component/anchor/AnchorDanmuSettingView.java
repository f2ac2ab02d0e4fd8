/*
 * Provides a dismissable overlay panel for danmu display style, text size and transparency; it
 * forwards each change to the attached ControlWrapper and saves it through SharedPreferenceUtil.
 * Every constructor inflates the same layout and starts hidden, but the controls get listeners
 * only in init, which attach runs, so attach must come first. Play state 1 reads the saved values
 * back into the controls, and their listeners then reapply them to the player. showSetting opens
 * the panel, and a background tap or certain play states close it.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IDanmuSettingComponent;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;

/**
 * 弹幕设置类
 */
public class AnchorDanmuSettingView extends FrameLayout implements IDanmuSettingComponent {
    private LinearLayout mTitleContainer;
    private ViewGroup layoutContent;
    private ViewGroup layoutDanmuStyle;
    private SeekBar seekBar;
    private SeekBar seekBarFont;
    private TextView tvDanmuFont;
    private RadioGroup rgDanmuStyle;
    private TextView tvProgress;
    private ControlWrapper mControlWrapper;
    /**
     * Span of the font-size range in sp: with progress 0 to 100 the size runs from START_FONT_SIZE
     * to START_FONT_SIZE + 8, that is 12 to 20 sp.
     */
    private final int DIFF_FONT_SIZE = 8;
    private final int START_FONT_SIZE = 12;
    /**
     * Every listener installed here calls mControlWrapper, so this runs from attach after the
     * wrapper is stored. Until then, moving a control has no effect on the player.
     */
    private void init(){

        rgDanmuStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.rb_style_01) {
                    setDanmuByTag(2);
                } else if (radioButtonId == R.id.rb_style_02) {
                    setDanmuByTag(0);
                } else if (radioButtonId == R.id.rb_style_03) {
                    setDanmuByTag(1);
                }
            }
        });

        seekBarFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked example: progress 50 gives 50*8/100 = 4.0, so 16 sp. The cast truncates,
                // so progress 99 gives 7.92 and 19 sp. The player gets pixels, while the
                // preference and the label keep sp.
                float realtiveProgress = progress*DIFF_FONT_SIZE/100f;
                int fontSize = (int)realtiveProgress+START_FONT_SIZE;
                mControlWrapper.setDanmuTextSize(PlayerUtils.sp2px(getContext(),fontSize));
                // This save runs on every change, including setProgress from setTextSize. A saved
                // 19 sp becomes progress (700+7)/8 = 88, which maps back to 19, so the round trip
                // is stable.
                SharedPreferenceUtil.getInstance(getContext()) .putInt("key_danmu_text_size", fontSize);
                tvDanmuFont.setText(fontSize+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is a transparency percentage: progress 30 shows "30%" and sets alpha
                // (100-30)/100 = 0.7, so 0 is opaque and 100 is fully transparent.
                tvProgress.setText(progress + "%");
                mControlWrapper.setDanmuAlpha((100 - progress) * 1.0f / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only when a drag ends, so the setProgress in onPlayStateChanged reapplies
                // alpha without rewriting the preference.
                SharedPreferenceUtil.getInstance(getContext()).putInt("key_danmu_alpha", seekBar.getProgress());
            }
        });
    }

    /**
     * Applies a style tag to the player, saves it and reports it through onDanmuStateChange. An
     * exception is printed and swallowed, so a failure can leave the preference unwritten. Other
     * tags change nothing on the player but are still saved and reported.
     */
    private void setDanmuByTag(int viewTag){
        try {
            if (viewTag == 0) {
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(2);
            } else if (viewTag == 1) {
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(0);
            } else if (viewTag == 2) {
                mControlWrapper.hideDanmu();
            }
            SharedPreferenceUtil.getInstance(getContext()).putInt("key_danmu_swictch", viewTag);
            mControlWrapper.onDanmuStateChange(viewTag);
        }catch (Exception e){
            e.printStackTrace();

        }


    }

    public AnchorDanmuSettingView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_danmu_setting_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);

        layoutContent = findViewById(R.id.layout_conente);
        layoutDanmuStyle = findViewById(R.id.layout_danmu_style);
        seekBar =  findViewById(R.id.seekBar);
        seekBarFont =  findViewById(R.id.seekBarFont);
        tvDanmuFont = findViewById(R.id.tv_danmuFont);
        rgDanmuStyle =  findViewById(R.id.radio_group_style);
        tvProgress =  findViewById(R.id.tv_progress);

        // A tap on the panel background closes it. The empty listener on layoutContent consumes
        // taps inside the content, so they don't close the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnchorDanmuSettingView.this.setVisibility(GONE);
            }
        });
        layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public AnchorDanmuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_danmu_setting_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);

        layoutContent = findViewById(R.id.layout_conente);
        layoutDanmuStyle = findViewById(R.id.layout_danmu_style);
        seekBar =  findViewById(R.id.seekBar);
        seekBarFont =  findViewById(R.id.seekBarFont);
        tvDanmuFont = findViewById(R.id.tv_danmuFont);
        rgDanmuStyle =  findViewById(R.id.radio_group_style);
        tvProgress =  findViewById(R.id.tv_progress);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnchorDanmuSettingView.this.setVisibility(GONE);
            }
        });
        layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public AnchorDanmuSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_danmu_setting_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);

        layoutContent = findViewById(R.id.layout_conente);
        layoutDanmuStyle = findViewById(R.id.layout_danmu_style);
        seekBar =  findViewById(R.id.seekBar);
        seekBarFont =  findViewById(R.id.seekBarFont);
        tvDanmuFont = findViewById(R.id.tv_danmuFont);
        rgDanmuStyle =  findViewById(R.id.radio_group_style);
        tvProgress =  findViewById(R.id.tv_progress);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnchorDanmuSettingView.this.setVisibility(GONE);
            }
        });
        layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }




    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The wrapper must be set before init, because every listener init installs calls it.
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        init();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * State 1 restores the saved size, transparency and style through the controls' setters, whose
     * listeners push changed values back to the player. States -1, 0, 1, 2, 5 and 8 then close the
     * panel, and others leave visibility unchanged.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == 1) {
            setTextSize(SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_text_size"));
            int progress = SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_alpha");
            seekBar.setProgress(progress);
            initDanmuStyle(SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_swictch"));
        }
        if (playState == -1||playState == 0||playState == 1||
                playState == 2||playState == 5||playState == 8){
            setVisibility(GONE);
        }
    }

    /**
     * Only states 10 and 11 resize. State 10 stretches the title and both bars to MATCH_PARENT and
     * removes the style section with GONE. State 11 wraps the title, fixes the bars at dp_145 and
     * uses INVISIBLE, so the style section keeps its space.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState==10||playerState==11){
            try {
                ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
                ViewGroup.LayoutParams layoutParamsFont = seekBarFont.getLayoutParams();
                ViewGroup.LayoutParams layoutParamsTitle = mTitleContainer.getLayoutParams();
                if (playerState==10) {
                    layoutParamsTitle.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutDanmuStyle.setVisibility(GONE);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParamsFont.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }else {
                    layoutDanmuStyle.setVisibility(INVISIBLE);
                    layoutParamsTitle.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = (int) getResources().getDimension(R.dimen.dp_145);
                    layoutParamsFont.width = (int) getResources().getDimension(R.dimen.dp_145);
                }
                // The params are edited in place, so they are set back to make the views lay out
                // again.
                mTitleContainer.setLayoutParams(layoutParamsTitle);
                seekBar.setLayoutParams(layoutParams);
                seekBarFont.setLayoutParams(layoutParamsFont);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Landscape pads the title on the left by statuBarHeight, reverse landscape pads it on the
     * right, and portrait clears the padding. Other orientations keep the current padding.
     */
    @Override
    public void adjustView(int requestOrien,int statuBarHeight){

        if(requestOrien== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            mTitleContainer.setPadding(0,0,0,0);
        }else if(requestOrien== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            mTitleContainer.setPadding(statuBarHeight,0,0,0);
        }else if(requestOrien== ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            mTitleContainer.setPadding(0,0,statuBarHeight,0);
        }
    }

    @Override
    public void showSetting(boolean isShowSetting) {
        if (isShowSetting) {
            // Raised above sibling views before being shown, so the panel draws over them.
            bringToFront();
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void onDanmuStateChange(int state) {
        initDanmuStyle(state);
    }

    /**
     * Sizes at or below 12 sp go to progress 0, and each size above that uses the rounded-up
     * inverse below.
     */
    private void setTextSize(int textSize) {
        if (seekBarFont == null) {
            return;
        }
        if (textSize<=START_FONT_SIZE){
            seekBarFont.setProgress(0);
        }else {
            int diff = textSize-START_FONT_SIZE;
            // This is the inverse of the font mapping, rounded up. For example, 16 sp gives
            // (16-12)*100/8 = 50. Values above 20 give progress beyond 100, and SeekBar clamps that to its max.
            seekBarFont.setProgress((diff*100+DIFF_FONT_SIZE-1)/DIFF_FONT_SIZE);
        }

    }

    /**
     * Tags 2 and 1 have their own buttons, and every other value, 0 included, checks rb_style_02.
     * Checking a different button fires the listener, which reapplies and saves the tag through
     * setDanmuByTag.
     */
    private void initDanmuStyle(int state) {
        if (rgDanmuStyle == null) {
            return;
        }
        if (state == 2) {
            rgDanmuStyle.check(R.id.rb_style_01);
        } else if (state == 1) {
            rgDanmuStyle.check(R.id.rb_style_03);
        } else {
            rgDanmuStyle.check(R.id.rb_style_02);
        }
    }

    /**
     * Left empty: the panel's visibility comes from showSetting, the background tap and
     * onPlayStateChanged.
     */
    @Override
    public void show(Animation anim) {

    }

    @Override
    public void hide(Animation anim) {

    }
}
