/*
 * Gson-mapped message list entry that also derives display text. getCreateDataStamp parses
 * createdDate into milliseconds, getDifferText turns the age against the current clock into a
 * relative-time label, and getUnReadNumText formats the unread count. Each derived value is cached
 * in its own field on first use, so later calls return the stored result even if the inputs
 * change.
 */
package com.yb.ballworld.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class UserMessageListBeen {

    @SerializedName("senderUserId")
    public long senderUserId;

    @SerializedName("content")
    private String content;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("unreadCount")
    private int unreadCount;

    /**
     * -1 means not yet parsed; getCreateDataStamp fills it from createdDate on first use.
     */
    @SerializedName("createDataStamp")
    private long createDataStamp = -1;

    @SerializedName("differTimeText")
    private String differTimeText;

    @SerializedName("unReadNumText")
    public String unReadNumText;

    /**
     * Millisecond units used only by getDifferText; a month counts as 30 days and a year as 365.
     */
    @SerializedName("oneMinute")
    private final long oneMinute = 1000 * 60;

    @SerializedName("oneHour")
    private final long oneHour = oneMinute * 60;

    @SerializedName("oneDay")
    private final long oneDay = oneHour * 24;

    @SerializedName("oneYear")
    private final long oneYear = oneDay * 365L;

    @SerializedName("minute15")
    private final long minute15 = oneMinute * 15L;

    @SerializedName("oneMonth")
    private final long oneMonth = oneDay * 30L;

    @SerializedName("map")
    public Map<String, String> map = new HashMap<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getCreateDataStamp() {
        // Parsing is redone only while the cached value is negative, so a parse that yields a
        // negative value is repeated on every call.
        if (createDataStamp < 0)
            createDataStamp = TimeUtils.INSTANCE.toTimestamp(createdDate);
        return createDataStamp;
    }


    public String getDifferText() {
        // The label is computed only while differTimeText is empty or null, so once set it stays
        // fixed instead of ageing with the clock.
        if (TextUtils.isEmpty(differTimeText)) {
            long currentStamp = System.currentTimeMillis();

            // A createdDate later than now gives a negative difference, which lands in the first
            // branch.
            long subStamp = currentStamp - getCreateDataStamp();

            // Example: an entry 50 minutes old is 3,000,000 ms, not below minute15 (900,000) but
            // below oneHour (3,600,000), so the label is 50 plus the minutes suffix; anything
            // under 15 minutes gets the fixed recent label.
            if (subStamp < minute15) {
                differTimeText = "刚刚";
            } else if (subStamp < oneHour) {
                differTimeText = (subStamp / oneMinute) + "分钟前";
            } else if (subStamp < oneDay) {
                differTimeText = (subStamp / oneHour) + "小时前";
            } else if (subStamp < oneMonth) {
                differTimeText = (subStamp / oneDay) + "天前";
            } else if (subStamp < oneYear) {
                // Integer division truncates: 200 days gives 200/30 = 6 months, and 400 days
                // passes oneYear and gives 1 year.
                differTimeText = (subStamp / oneMonth) + "月前";
            } else {
                differTimeText = (subStamp / oneYear) + "年前";
            }
        }

        return differTimeText;
    }

    public String getUnReadNumText() {
        // Cached like differTimeText; because unReadNumText is public, a value set elsewhere is
        // returned as is, and a later setUnreadCount does not refresh it.
        if (TextUtils.isEmpty(unReadNumText)) {
            // Counts above 99 collapse to a fixed capped label: 150 gives +99, while 99 gives 99.
            if (unreadCount > 99) {
                unReadNumText = "+99";
            } else {
                unReadNumText = String.valueOf(unreadCount);
            }
        }

        return unReadNumText;
    }
}
