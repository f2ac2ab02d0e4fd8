package com.yb.ballworld.mission;

public class MissionAdapterUseDataBean {
    private String businessTypeId;
    private String groupId;
    private String taskTypeId;
    private int step;
    private int stepSum;

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public int getStep() {
        return step;
    }

    public int getStepSum() {
        return stepSum;
    }
}
