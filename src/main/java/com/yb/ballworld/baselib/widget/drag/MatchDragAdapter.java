/*
 * A RecyclerView adapter that shows MatchLib items as a logo with a shortened name, with an edit
 * mode for reordering and deleting. In edit mode each row marked editable shows a delete icon, and
 * rows shake while attached. Drag starts are reported through OnDragAdapterListener: a long press
 * outside edit mode, or a move held more than 100 ms after touch-down inside it. onItemMove
 * reorders the backing list in place and notifies the list of the move, and setEditMode rebinds
 * every row so icons and animations follow the mode.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.List;

public class MatchDragAdapter extends BaseQuickAdapter<MatchLib, DragViewHolder> implements OnItemMoveListener {
    private OnDragAdapterListener dragAdapterListener;
    /**
     * Width and height the logo is loaded at.
     */
    private int dp_30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    private boolean isEditMode;

    public MatchDragAdapter(Context context) {
        super(R.layout.item_match_drag_layout);
    }

    @Override
    protected void convert(final DragViewHolder helper, MatchLib item, final int pos) {
        if (item == null) {
            return;
        }
        ImageView ivAnchor = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView ivDelete = helper.itemView.findViewById(R.id.iv_delete);

        // The delete icon shows only if the item is editable and edit mode is on; in every other
        // case it stays INVISIBLE and keeps its space.
        if (!item.getIsEdit()) {
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            ivDelete.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDelete.getLayoutParams();
        layoutParams.leftMargin = (int) AppUtils.getDimension(R.dimen.dp_12);
        ivDelete.setLayoutParams(layoutParams);

        TextView tvName = helper.itemView.findViewById(R.id.tv_name);

        ImgLoadUtil.loadWrap(mContext, item.getLogo(), ivAnchor, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);

        // The alias is passed through SubStringUtil.subStringWithEnd with a limit of 5 before
        // display.
        tvName.setText(SubStringUtil.subStringWithEnd(item.getCnAlias(), 5));

        // A delete tap is forwarded as an item-child click with the pos captured at bind time, so
        // the host handles the removal.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null)
                    getOnItemChildClickListener().onItemChildClick(MatchDragAdapter.this, v, pos);
            }
        });

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In edit mode the long press is not consumed, and the touch listener below starts
                // drags instead.
                if (isEditMode) return false;
                if (dragAdapterListener != null) dragAdapterListener.onLongPress(helper, pos);
                return true;
            }
        });

        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every MOVE event more than 100 ms after touch-down calls onPress again. The
                // method always returns false, so the touch still reaches the long-press and click
                // handling.
                if (isEditMode)
                    switch (MotionEventCompat.getActionMasked(motionEvent)) {
                        case MotionEvent.ACTION_DOWN:
                            // startTime is a single adapter field, so all rows share it; UP and
                            // CANCEL zero it.
                            startTime = System.currentTimeMillis();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if ((System.currentTimeMillis() - startTime) > 100) {
                                if (dragAdapterListener != null) dragAdapterListener.onPress(helper, pos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            startTime = 0L;
                            break;
                    }
                return false;
            }
        });

        // A recycled row may still be running the shake from an earlier bind.
        helper.itemView.clearAnimation();

        // The shake starts when the row is attached and edit mode is on, so rows that scroll into
        // view in edit mode start shaking.
        View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (view != null && isEditMode) {
                    view.startAnimation(shakeAnimation());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        };

        helper.itemView.addOnAttachStateChangeListener(attachStateChangeListener);
    }

    /**
     * A full rebind updates every delete icon and listener; with no data nothing is notified.
     */
    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
        if (getData() != null && !getData().isEmpty())
            notifyDataSetChanged();
    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }


    /**
     * Remove and then insert moves one item: moving 1 to 3 in [A,B,C,D] gives [A,C,D,B]. Both end
     * rows are rebound so their captured positions are refreshed. An out-of-range index throws
     * inside the try and is only printed.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            List<MatchLib> mData = getData();
            MatchLib data = mData.get(fromPosition);
            mData.remove(fromPosition);
            mData.add(toPosition, data);
            notifyItemMoved(fromPosition, toPosition);
            notifyItemChanged(fromPosition, false);
            notifyItemChanged(toPosition, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long startTime;


    /**
     * Each call builds a new animation: an endless swing between -2 and 2 degrees around the
     * view's centre, reversing every 150 ms.
     */
    public static Animation shakeAnimation() {
        RotateAnimation rotateAnimation =
                new RotateAnimation(-2f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(150);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(RotateAnimation.REVERSE);
        return rotateAnimation;
    }

    public boolean isEditMode() {
        return isEditMode;
    }
}
