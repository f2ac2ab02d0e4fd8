package com.yb.ballworld.mission;

import java.util.List;

public class MissionListBean {
    private List<MissionAdapterUseDataBean> cashList;
    private List<MissionAdapterUseDataBean> consumeList;

    public List<MissionAdapterUseDataBean> getCashList() {
        return cashList;
    }

    public List<MissionAdapterUseDataBean> getConsumeList() {
        return consumeList;
    }
}
