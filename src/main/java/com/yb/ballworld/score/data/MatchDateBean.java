package com.yb.ballworld.score.data;

import java.util.Date;

public class MatchDateBean {
    private Date date;
    private boolean selected;

    public MatchDateBean(Date date) {
        this.date = date;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Date getDate() {
        return date;
    }
}
