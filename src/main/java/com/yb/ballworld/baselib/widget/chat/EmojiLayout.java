/*
 * Vertical panel with a seven-column grid of emoji strings from EmojiDataProvider, and a delete
 * label below it. Tapping a cell passes that emoji string to the click listener. The delete label
 * forwards to its own listener. Both listeners are set after construction and are null until then.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.EmojiDataProvider;

import java.util.List;

/** The emoji panel: a grid of emoji and a delete key. */
public class EmojiLayout extends LinearLayout {
    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    /**
     * The list is loaded once when the view is built, and the adapter reads it by position and
     * size.
     */
    private final List<String> emojis = EmojiDataProvider.providerEmoji();
    private OnEmojiClickListener emojiClickListener;
    private final TextView delete;

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 7));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView t = new TextView(parent.getContext());
                t.setGravity(Gravity.CENTER);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // plain TextView.
                return new RecyclerView.ViewHolder(t) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String emoji = emojis.get(position);
                ((TextView) holder.itemView).setText(emoji);
                // The click listener is replaced on every bind, so a recycled cell sends the emoji
                // it currently shows. The listener field is read at tap time, so setting it later
                // still takes effect.
                holder.itemView.setOnClickListener(v -> {
                    if (emojiClickListener != null) emojiClickListener.onEmojiClick(emoji);
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        });
        delete = new TextView(context);
        delete.setText("删除");
        delete.setGravity(Gravity.END);
        // A height of 0 with weight 1 gives the grid all the height the delete row leaves free.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(delete, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    public void setOnEmojiDeleteClickListener(OnClickListener listener) {
        delete.setOnClickListener(listener);
    }
}
