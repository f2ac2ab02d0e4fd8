/*
 * Mission list response: cash missions, consume missions and a money string.
 */
package com.yb.ballworld.mission;

import java.util.List;

public class MissionListBean {
    private List<MissionAdapterUseDataBean> cashList;
    private List<MissionAdapterUseDataBean> consumeList;
    private List<MissionItemBean> consume;
    private String money;

    public List<MissionAdapterUseDataBean> getCashList() {
        return cashList;
    }

    public List<MissionAdapterUseDataBean> getConsumeList() {
        return consumeList;
    }

    public List<MissionItemBean> getConsume() {
        return consume;
    }

    public String getMoney() {
        return money;
    }
}
