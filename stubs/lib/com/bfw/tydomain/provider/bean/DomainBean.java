// Stand-in for the maker's domain provider (library not served): one API domain, e.g. "http://127.0.0.1:8080".
package com.bfw.tydomain.provider.bean;

public class DomainBean {
    private String domain;

    public DomainBean(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
