/*
 * A list of catalogs, each an id and a name, readable through getters only; the list stays null
 * until its field is filled.
 */
package com.yb.ballworld.user.data;

import java.util.List;

public class CatalogListBean {
    private List<Catalog> list;

    public List<Catalog> getList() {
        return list;
    }

    public static class Catalog {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
