/*
 * Searches matches as the user types. Each text change trims the input and, when it is not empty,
 * asks the server for matches and replaces the list with the answer. An empty input or a failed
 * request leaves the list empty. Each row shows league, home team, score and away team on one
 * line.
 */
package com.yb.ballworld.score.ui.home.ui;

import android.text.Editable;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.List;

/** Match search: the server's matches whose teams or league hold the typed key, by kick-off time. */
public class HotSearchActivity extends BaseActivity {
    private final BaseQuickAdapter<HotMatchScoreBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<HotMatchScoreBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, HotMatchScoreBean item, int position) {
                    // For example, league L with home team H on 2 and away team A on 1 gives "L H
                    // 2 - 1 A".
                    helper.setText(android.R.id.text1, item.match.leagueName + " " + item.match.homeTeamName + " "
                            + item.match.homeTeamScore + " - " + item.match.awayTeamScore + " " + item.match.awayTeamName);
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.score_activity_hot_search;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.hot_search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        ((EditText) findView(R.id.hot_search_input)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts a new search, so typing a word sends one request per
                // keystroke after trimming.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        // A cleared box shows nothing rather than all matches, and sends no request.
        if (key.isEmpty()) {
            adapter.replaceData(new ArrayList<>());
            return;
        }
        new MatchHttpApi().getHotSearch(key, new ApiCallback<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                // The answer replaces the whole list; it is never appended to the previous
                // results.
                adapter.replaceData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure shows an empty list rather than keeping the previous results.
                adapter.replaceData(new ArrayList<>());
            }
        });
    }

    @Override
    protected void initData() {
    }
}
