/*
 * Holds a minimum amount and an explanation text as strings, behind getters only.
 */
package com.yb.ballworld.base.user.bean;

public class ActRule {
    private String leastMoney;
    private String ruleExplain;

    public String getLeastMoney() {
        return leastMoney;
    }

    public String getRuleExplain() {
        return ruleExplain;
    }
}
