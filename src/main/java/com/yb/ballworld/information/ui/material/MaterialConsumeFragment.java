/*
 * Reuses the subscribed list but swaps in the consume list endpoint, and an info line made of the
 * price, a unit label and the created date. Paging and the userId come from the parent.
 */
package com.yb.ballworld.information.ui.material;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.information.data.MaterialItem;

/** "My material", bought tab: the pieces the user paid for, with price and date. */
@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends MaterialSubscribeFragment {
    @Override
    protected String path() {
        return "/qiutx-news/app/material/consume/list";
    }

    @Override
    protected String info(MaterialItem item) {
        return item.getPrice() + "钻石 " + item.getCreatedDate();
    }
}
