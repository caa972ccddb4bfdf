/*
 * Read-only holder of a reply: with no setters and no constructor, its private fields are filled
 * only by reflection, or else keep their defaults (code 0, everything else null).
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

/** Share materials of a category (getSendList). */
public class CirleBean {
    /**
     * getCode returns 0 when this field was never filled, the same value as an explicit 0.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String nickname;
            private String avatar;
            private String create_time;
            private String content;
            /**
             * images may be null or empty, so a row with no pictures must be handled before
             * indexing into the list.
             */
            private List<String> images;
            private String item_id;
            private String goods_type;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImages() {
                return images;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getGoods_type() {
                return goods_type;
            }
        }
    }
}
