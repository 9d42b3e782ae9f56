package com.briratro.baselibrary.bean;

import java.util.List;

/**
 * Display model of the order and commission detail screens: the fragments build it locally from a
 * detail reply, one DataBean per card, one OrderDetailChild per label and value row.
 */
public class OrderDetailHelper {

    /**
     * A card of rows.
     */
    public static class DataBean {
        private List<OrderDetailChild> list;

        public DataBean(List<OrderDetailChild> list) {
            this.list = list;
        }

        public List<OrderDetailChild> getList() {
            return list;
        }

        public void setList(List<OrderDetailChild> list) {
            this.list = list;
        }

        /**
         * A row: a label and its value.
         */
        public static class OrderDetailChild {
            private String title;
            private String content;

            public OrderDetailChild(String title, String content) {
                this.title = title;
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
