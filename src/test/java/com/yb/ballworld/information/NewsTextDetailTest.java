/*
 * Opens the news text page the way a push does, through JPushJumpUtils.forwardBiz, and checks the
 * title, content and author line for a stored item, then the placeholder text and visibility for
 * an id the server does not hold.
 */
package com.yb.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.common.im.jp.push.JPushJumpUtils;
import com.yb.ballworld.information.ui.detail.NewsTextDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A news push opens the news text page with the server's item; an unknown id shows the placeholder. */
@RunWith(RobolectricTestRunner.class)
public class NewsTextDetailTest {
    @Test
    public void newsPushOpensTheNewsTextPage() {
        AppHarness.server();
        NewsTextDetailActivity page = open("101");
        TextView title = page.findViewById(R.id.tv_news_title);
        // The detail loads asynchronously, so the test waits for a non-empty title before reading
        // the other fields.
        assertTrue(AppHarness.idleUntil(() -> title.length() > 0, 5000));
        assertEquals("英超前瞻：曼城主场迎战阿森纳", title.getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_news_content)).getText().toString().startsWith("本周末英超迎来榜首大战"));
        // The author line is compared as one exact string, so the spacing between source and time
        // is part of the check.
        assertEquals("足球快报  2024-05-04 10:00:00", ((TextView) page.findViewById(R.id.tv_news_author)).getText().toString());

        // A second page, opened through the same push path, for an id absent from the store. It
        // stays open and its placeholder text is polled.
        NewsTextDetailActivity missing = open("999");
        TextView hint = missing.findViewById(R.id.tv_place_holder_text);
        assertTrue(AppHarness.idleUntil(() -> "资讯不存在".equals(hint.getText().toString()), 5000));
        assertEquals(View.VISIBLE, missing.getPlaceholderView().getVisibility());
    }

    /**
     * Builds a push bundle with jump type "3" and the news id and forwards it as the app would. It
     * then checks that the resulting intent targets the detail page and starts it with that same
     * intent, so the page receives the id the push carried.
     */
    private static NewsTextDetailActivity open(String newsId) {
        Bundle push = new Bundle();
        push.putString(JPushJumpUtils.JUMP_TYPE, "3");
        push.putString("newsId", newsId);
        JPushJumpUtils.forwardBiz(RuntimeEnvironment.getApplication(), push);
        Intent started = AppHarness.nextStarted();
        assertEquals(NewsTextDetailActivity.class.getName(), started.getComponent().getClassName());
        return AppHarness.start(NewsTextDetailActivity.class, started).get();
    }
}
