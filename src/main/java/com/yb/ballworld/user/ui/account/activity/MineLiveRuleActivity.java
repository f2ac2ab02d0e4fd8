/*
 * Shows a fixed set of rules for live-stream chat comments: an intro paragraph, eight numbered
 * rules in bold and a closing paragraph. All of it is built into one SpannableStringBuilder in
 * initData and placed in a single TextView.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

public class MineLiveRuleActivity extends SystemBarActivity {


    private CommonTitleBar commonTitleBar;
    private TextView tvRule;

    /**
     * Needs no extras, since initData builds all of the content.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineLiveRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_live_rule_layout;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvRule = findViewById(R.id.tv_rule_content);
    }

    @Override
    protected void bindEvent() {
        // Both the left button and the left text close the screen.
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Each rule string starts and ends with a newline, so the rules are separated by blank
        // lines. Only the intro and closing text stay at normal weight.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定， 望大家严格遵守，共创和谐文明的直播氛围。\n");
        ssb.append(getSString("\n1、严禁发送广告类弹幕；\n"));
        ssb.append(getSString("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        ssb.append(getSString("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        ssb.append(getSString("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        ssb.append(getSString("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        ssb.append(getSString("\n6、严禁假冒企鹅直播官方工作人员发送弹幕；\n"));
        ssb.append(getSString("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        ssb.append(getSString("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));
        ssb.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个纯净文明的直播平台。");
        tvRule.setText(ssb);
    }

    /**
     * Wraps the whole string in one bold StyleSpan. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
     * at either edge from becoming bold, and appending to the builder carries the span over.
     */
    private SpannableString getSString(String str) {
        SpannableString spannableString = new SpannableString(str);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); //字体设置为加粗
        spannableString.setSpan(styleSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * No views are registered for clicks, so this stays empty.
     */
    @Override
    protected void processClick(View v) {

    }
}
