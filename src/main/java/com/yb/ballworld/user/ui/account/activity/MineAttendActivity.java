/*
 * Opens one follow or fan list page. startActivity packs two flags into the intent, and initView
 * reads them back to set the title and to put a MineAttendFragment, built from the same flags,
 * into the container. A flag missing from the intent reads as true, so a bare intent gives isMine
 * true and isFocus true.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.fragment.MineAttendFragment;

/** The user's follow list (isFocus) or fan list; the list page goes into R.id.fl_attend. */
public class MineAttendActivity extends SystemBarActivity {
    /**
     * Intent extra keys; startActivity writes them and initView reads them, so both sides must use
     * these constants.
     */
    public static final String KEY_IS_MINE = "isMine";
    public static final String KEY_IS_FOCUS = "isFocus";

    public static void startActivity(Context context, boolean isMine, boolean isFocus) {
        Intent intent = new Intent(context, MineAttendActivity.class);
        intent.putExtra(KEY_IS_MINE, isMine);
        intent.putExtra(KEY_IS_FOCUS, isFocus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_mine_attend;
    }

    @Override
    protected void initView() {
        boolean isFocus = getIntent().getBooleanExtra(KEY_IS_FOCUS, true);
        CommonTitleBar bar = findViewById(R.id.commonTitleBar);
        // The title depends only on isFocus; isMine reaches only the fragment.
        bar.setCenterTitle(isFocus ? "关注" : "粉丝");
        bar.setListener((v, action, extra) -> finish());
        // replace puts a single list fragment into fl_attend, dropping any fragment already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_attend, MineAttendFragment.newInstance(getIntent().getBooleanExtra(KEY_IS_MINE, true), isFocus))
                .commit();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
