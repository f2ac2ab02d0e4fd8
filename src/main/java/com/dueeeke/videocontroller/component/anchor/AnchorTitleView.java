/*
 * Draws a live-stream title bar with the anchor avatar, name, follow toggle, more and share-screen
 * buttons and a marquee title, and switches its layout with player state. Every constructor
 * inflates the same layout, starts hidden and wires two linked handlers. Selecting the follow
 * layout updates its label and icon and then clicks the avatar, and the avatar click shows or
 * hides the follow block and name depending on that selection. The title truncation needs an
 * attached ControlWrapper, and each player-state change reapplies it. Visibility follows play
 * state, lock state and the show and hide animations.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.R;

import com.dueeeke.videocontroller.MarqueeTextView;
import com.dueeeke.videocontroller.constant.PlayerConstant;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * 直播标题栏
 */
public class AnchorTitleView extends FrameLayout implements IControlComponent {

    private RelativeLayout mTitleContainer;
    private ViewGroup layoutCenter;
    private ViewGroup layoutLandscape;
    private TextView tvName;
    private ImageView ivAnchor;
    private ImageView ivFollow;
    private TextView tvFollow;
    private SelectLinearLayout layoutFollow;
    private ImageView ivMore;
    private ImageView ivShareScreen;
    private ImageView back;
    private MarqueeTextView mTitle;
    private ControlWrapper mControlWrapper;

    /**
     * Starts GONE with the landscape row removed. The back button is INVISIBLE, so it keeps its
     * space in the layout.
     */
    public AnchorTitleView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_title_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutCenter = findViewById(R.id.layout_center);
        layoutLandscape = findViewById(R.id.layout_title_landscape);
        tvName = findViewById(R.id.tv_anchor_name);
        ivAnchor = findViewById(R.id.iv_anchor);
        ivFollow = findViewById(R.id.iv_follow);
        tvFollow = findViewById(R.id.tv_follow);
        layoutFollow = findViewById(R.id.layout_follow);
        // On selection the label becomes PlayerConstant.Had_Attention, the follow icon hides and
        // the avatar click runs. Because follow is now selected, that click hides the follow block
        // and the name if they are showing.
        layoutFollow.setListener(new SelectLinearLayout.onSeclectedListener() {
            @Override
            public void onSelected(boolean selected) {
                if (selected) {
                    tvFollow.setText(PlayerConstant.Had_Attention);
                    ivFollow.setVisibility(GONE);
                    ivAnchor.performClick();
                }else {
                    tvFollow.setText(PlayerConstant.Attention);
                    ivFollow.setVisibility(VISIBLE);

                }
            }
        });
        layoutFollow.setSelected(false);
        layoutLandscape.setVisibility(GONE);
        ivMore = findViewById(R.id.iv_more);
        ivShareScreen = findViewById(R.id.iv_share_screen);
        back = findViewById(R.id.back);
        back.setVisibility(View.INVISIBLE);
        mTitle = findViewById(R.id.title);
        // With follow selected, each avatar click toggles the follow block and name together. When
        // unselected, a click only brings them back and never hides them.
        ivAnchor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = layoutFollow.getVisibility();
                if (layoutFollow.isSelected()) {
                    if (visibility==VISIBLE){
                        layoutFollow.setVisibility(GONE);
                        tvName.setVisibility(GONE);

                    }else {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }else {
                    if (visibility!=VISIBLE){
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Same setup as the single-argument constructor.
     */
    public AnchorTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_title_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutCenter = findViewById(R.id.layout_center);
        layoutLandscape = findViewById(R.id.layout_title_landscape);
        tvName = findViewById(R.id.tv_anchor_name);
        ivAnchor = findViewById(R.id.iv_anchor);
        ivFollow = findViewById(R.id.iv_follow);
        tvFollow = findViewById(R.id.tv_follow);
        layoutFollow = findViewById(R.id.layout_follow);
        layoutFollow.setListener(new SelectLinearLayout.onSeclectedListener() {
            @Override
            public void onSelected(boolean selected) {
                if (selected) {
                    tvFollow.setText(PlayerConstant.Had_Attention);
                    ivFollow.setVisibility(GONE);
                    ivAnchor.performClick();
                }else {
                    tvFollow.setText(PlayerConstant.Attention);
                    ivFollow.setVisibility(VISIBLE);

                }
            }
        });
        layoutFollow.setSelected(false);
        layoutLandscape.setVisibility(GONE);
        ivMore = findViewById(R.id.iv_more);
        ivShareScreen = findViewById(R.id.iv_share_screen);
        back = findViewById(R.id.back);
        back.setVisibility(View.INVISIBLE);
        mTitle = findViewById(R.id.title);
        ivAnchor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = layoutFollow.getVisibility();
                if (layoutFollow.isSelected()) {
                    if (visibility==VISIBLE){
                        layoutFollow.setVisibility(GONE);
                        tvName.setVisibility(GONE);

                    }else {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }else {
                    if (visibility!=VISIBLE){
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Same setup as the single-argument constructor.
     */
    public AnchorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_title_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutCenter = findViewById(R.id.layout_center);
        layoutLandscape = findViewById(R.id.layout_title_landscape);
        tvName = findViewById(R.id.tv_anchor_name);
        ivAnchor = findViewById(R.id.iv_anchor);
        ivFollow = findViewById(R.id.iv_follow);
        tvFollow = findViewById(R.id.tv_follow);
        layoutFollow = findViewById(R.id.layout_follow);
        layoutFollow.setListener(new SelectLinearLayout.onSeclectedListener() {
            @Override
            public void onSelected(boolean selected) {
                if (selected) {
                    tvFollow.setText(PlayerConstant.Had_Attention);
                    ivFollow.setVisibility(GONE);
                    ivAnchor.performClick();
                }else {
                    tvFollow.setText(PlayerConstant.Attention);
                    ivFollow.setVisibility(VISIBLE);

                }
            }
        });
        layoutFollow.setSelected(false);
        layoutLandscape.setVisibility(GONE);
        ivMore = findViewById(R.id.iv_more);
        ivShareScreen = findViewById(R.id.iv_share_screen);
        back = findViewById(R.id.back);
        back.setVisibility(View.INVISIBLE);
        mTitle = findViewById(R.id.title);
        ivAnchor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = layoutFollow.getVisibility();
                if (layoutFollow.isSelected()) {
                    if (visibility==VISIBLE){
                        layoutFollow.setVisibility(GONE);
                        tvName.setVisibility(GONE);

                    }else {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }else {
                    if (visibility!=VISIBLE){
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * 设置标题
     */
    private String title="";
    private View.OnClickListener listener;
    /**
     * A null title is stored as an empty string, so setText can call length() on it.
     */
    public void setTitle(String title) {
        this.title = title==null?"":title;
        setText();
    }

    /**
     * Titles longer than 10 characters are cut to 10 plus "..." outside full screen, so a
     * 13-character title shows 10 characters and the ellipsis. Short titles skip the isFullScreen
     * call by short-circuit and show even before attach. A long title before attach throws on the
     * null wrapper; the exception is swallowed, and the title stays unset until the next
     * player-state change reruns setText.
     */
    private void setText(){
        try {
            if (title.length()>10&&!mControlWrapper.isFullScreen()){
                mTitle.setText(this.title.substring(0, 10)+"...");
            }else {
                mTitle.setText(this.title);
            }
        }catch (Exception e){

        }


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
     * Only stores the wrapper; setText and onPlayerStateChanged both read it, so attach must come
     * first.
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Play states -1, 1, 2, 3 and 5 show the bar, and 0 and 8 hide it. Any other state leaves
     * visibility unchanged.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 5:
                setVisibility(View.VISIBLE);
                break;
            case 0:
            case 8:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * While the controller is showing, the bar is made visible first. State 11 shows the landscape
     * and center layouts and hides the more button. Every other state reverses that and ellipsizes
     * the title at its end. setText reruns in both branches because full-screen status decides the
     * truncation.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        if (mControlWrapper.isShowing()) {
            setVisibility(View.VISIBLE);
        }
        if (playerState == 11) {
            ivMore.setVisibility(View.GONE);
            mTitle.setNeedFocus(true);
            layoutLandscape.setVisibility(VISIBLE);
            layoutCenter.setVisibility(VISIBLE);
            setText();
        } else {
            ivMore.setVisibility(View.VISIBLE);
            mTitle.setNeedFocus(true);
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            layoutLandscape.setVisibility(GONE);
            layoutCenter.setVisibility(GONE);
            setText();
        }
    }


    /**
     * Both landscape orientations pad both sides by the same dp_26, not by statuBarHeight.
     * Portrait clears the padding, and other orientations keep it.
     */
    @Override
    public void adjustView(int requestOrien,int statuBarHeight){

        if(requestOrien== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            mTitleContainer.setPadding(0,0,0,0);
        }else if(requestOrien== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            int dp_26 =(int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(dp_26,0,dp_26,0);
        }else if(requestOrien== ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            int dp_26 =(int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(dp_26,0,dp_26,0);
        }
    }
    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * Locking hides the bar and unlocking shows it, whatever the play state.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked){
            this.setVisibility(View.GONE);
        }else {
            this.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only from GONE, so an INVISIBLE or already visible bar is left alone and no animation
     * restarts.
     */
    @Override
    public void show(Animation anim) {
        if (getVisibility() == GONE) {
            setVisibility(View.VISIBLE);
            if (anim != null) {
                this.startAnimation(anim);
            }
        }
    }

    /**
     * Hides only a visible bar given a non-null animation, setting GONE before the animation
     * starts. A null animation leaves the bar visible.
     */
    @Override
    public void hide(Animation anim) {
        if (getVisibility() == View.VISIBLE) {
            if (anim != null) {
                this.setVisibility(GONE);
                this.startAnimation(anim);
            }
        }
    }

    /**
     * These getters hand out child views so callers can attach their own click handling or
     * content.
     */
    public ImageView getIvAnchor() {return ivAnchor;}
    public TextView getAnchorNameView() {return tvName;}
    public View getFollowView() {return layoutFollow;}
    public ImageView getMoreView() { return ivMore; }
    public ImageView getShareSreenView() {
        return ivShareScreen;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


}
