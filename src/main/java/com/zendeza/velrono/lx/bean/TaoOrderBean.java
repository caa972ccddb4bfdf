/*
 * Maps an order-list reply into code and a result array with one ResultBean per order. Each row
 * carries its state text, image, title, creation time, order number, amounts, item id and goods
 * type.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

public class TaoOrderBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * state_text has a getter but no setter. Gson writes fields directly, so parsing fills it,
         * but code building a row by hand cannot.
         */
        private String state_text;

        public String getState_text() {
            return state_text;
        }

        private String pict_url;
        private String title;
        private String create_time;
        /**
         * order_sn is a String, so a long order number keeps every digit and any leading zeros
         * instead of overflowing a numeric type.
         */
        private String order_sn;
        /**
         * self_money and coupon_price are Strings kept as sent. Summing orders means parsing each
         * value: "1.20" plus "0.80" gives 2.0 only after conversion, while joining the strings
         * gives "1.200.80".
         */
        private String self_money;
        private String coupon_price;
        private String item_id;
        private String goods_type;

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getSelf_money() {
            return self_money;
        }

        public void setSelf_money(String self_money) {
            this.self_money = self_money;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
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
