package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Reply of the user info update (nickname or portrait); data holds the values the server saved.
 */
public class InfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** 头像地址 */
        private String headImg;
        /** 昵称 */
        private String nickName;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
