/*
 * Value pair passed to a share action: title and image address. Both are set only in the
 * constructor, so they never change afterward.
 */
package com.yb.ballworld.baselib.api.data;

/** A football match's battle array picture to share: the match title and the picture's address. */
public class FootballBattleArrayShareData {
    private String title;
    private String imgUrl;

    public FootballBattleArrayShareData(String title, String imgUrl) {
        // Values are stored as given; null is accepted and returned unchanged by the getters.
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
