/*
 * Maps a goods-list reply into a code and a result object whose list holds the goods rows.
 * ResultBean is both that wrapper and each row. The wrapper instance uses only list, every row
 * uses the item fields, and the fields each one doesn't use stay null.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

public class GoodsListBean {
    /**
     * code is a primitive int, so a reply without a code key leaves it at 0 rather than null.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String title;
        private String pict_url;
        private String coupon_price;

        /**
         * title, pict_url and coupon_price have getters but no setters. Gson writes fields
         * directly by reflection, so parsing still fills them, but a row built by hand cannot set
         * them.
         */
        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        // the goods rows are of this same type
        private List<ResultBean> list;
        private String create_time;
        private String item_id;
        private String goods_type;

        public List<ResultBean> getList() {
            return list;
        }

        public void setList(List<ResultBean> list) {
            this.list = list;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }
    }
}
