/*
 * Copies the given strings at construction, so later changes to the caller's list do not appear.
 * onCreate builds a full-width bottom window with a vertical list and a cancel button, and each
 * row is a centred TextView made in code. A row tap goes to the DialogInterface when one is set.
 * The dialog closes itself on a tap only when no interface is set, so a set interface decides
 * whether it closes.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of text choices with a cancel button; a tap reports the item and its position.
 */
public class RecyclerViewDialog extends Dialog {

    /**
     * A null list leaves this empty, which gives a dialog with no rows.
     */
    private final List<String> data = new ArrayList<>();
    private final int layoutId;
    private DialogInterface<String> dialogInterface;

    public RecyclerViewDialog(Context context, List<String> data) {
        this(context, data, R.layout.dialog_recycler_view);
    }

    /** The layout has the list rv_dialog_list and the button tv_dialog_cancel. */
    protected RecyclerViewDialog(Context context, List<String> data, int layoutId) {
        super(context, R.style.WidgetBottomDialog);
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setDialogInterface(DialogInterface<String> dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView rv = findViewById(R.id.rv_dialog_list);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new ItemAdapter());
        // Cancel always closes, whether or not an interface is set.
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The row height comes from the dialog button height dimen and the text size is 16sp,
            // both set in code rather than in a layout.
            tv.setTextColor(parent.getResources().getColor(R.color.widget_text_dark));
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(R.dimen.widget_dialog_button_height)));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and no
            // extra fields are needed.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
            holder.itemView.setOnClickListener(v -> {
                // Read at click time from the holder, so a moved row reports its current index;
                // during a layout change the position is NO_POSITION and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (dialogInterface != null) {
                    dialogInterface.onItemClick(data.get(pos), pos);
                } else {
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
