/*
 * Holds one page of MessageBean entries, with the paging fields inherited from ResponseListBean.
 * Each bean implements Serializable, so it can be put in a Bundle.
 */
package com.yb.ballworld.user.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

import java.io.Serializable;

/**
 * One page of likes or comments.
 */
public class MessageInfo extends ResponseListBean<MessageInfo.MessageBean> {
    /**
     * The fields have getters only. type and mediaType stay plain ints, and createdDate is kept as
     * text rather than parsed into a date here.
     */
    public static class MessageBean implements Serializable {
        private String id;
        private int type;
        private int mediaType;
        private String fromUserId;
        private String nickName;
        private String content;
        private String createdDate;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
