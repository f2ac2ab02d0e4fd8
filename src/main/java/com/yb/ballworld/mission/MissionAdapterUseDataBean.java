/*
 * One mission row: identifiers, progress, reward, claim state and list type.
 */
package com.yb.ballworld.mission;

public class MissionAdapterUseDataBean {
    private String businessTypeId;
    private String groupId;
    private String taskTypeId;
    /**
     * Progress so far; the mission counts as finished once step is at least stepSum.
     */
    private int step;
    private int stepSum;
    private String id;
    private String title;
    private int reward;
    /**
     * True once the reward has been claimed, which disables the action button.
     */
    private boolean received;
    /**
     * The list type reloaded after a claim: 1 for news missions, any other value for daily.
     */
    private int type;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getReward() {
        return reward;
    }

    public boolean isReceived() {
        return received;
    }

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
