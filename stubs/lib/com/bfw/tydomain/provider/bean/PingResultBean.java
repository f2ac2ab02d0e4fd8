// Stand-in for the maker's domain provider (library not served): the outcome of pinging the domains.
package com.bfw.tydomain.provider.bean;

public class PingResultBean {
    private final boolean netState;
    private final boolean state;
    private final DomainBean domainBean;

    public PingResultBean(boolean netState, boolean state, DomainBean domainBean) {
        this.netState = netState;
        this.state = state;
        this.domainBean = domainBean;
    }

    /** Some domain answered at all. */
    public boolean isNetState() {
        return netState;
    }

    /** The chosen domain answered without a server error. */
    public boolean isState() {
        return state;
    }

    public DomainBean getDomainBean() {
        return domainBean;
    }
}
