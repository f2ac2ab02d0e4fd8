/*
 * One hot list response: bullet blocks, a page of news as InfoNewsList, top news blocks and
 * special blocks, read through getters. Each field stays null unless parsing sets it.
 */
package com.yb.ballworld.information.ui.home.bean.hot;

import com.yb.ballworld.information.ui.personal.bean.info.InfoNewsList;
import java.util.List;

public class InfoHotList {
    private List<BulletBlocks> bulletBlocks;
    private InfoNewsList news;
    private List<NewsTopBlocks> newsTopBlocks;
    private SpecialBlocks specialBlocks;

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public InfoNewsList getNews() {
        return news;
    }

    public List<NewsTopBlocks> getNewsTopBlocks() {
        return newsTopBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }
}
