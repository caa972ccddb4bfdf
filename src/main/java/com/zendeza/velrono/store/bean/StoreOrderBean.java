/*
 * Holds an order-list reply: code and msg, then result.data with one DataBean per order.
 * StoreOrderMainFragment appends data to its adapter only when code is 200 and the list has rows.
 * A null result, null data or an empty list all end paging. ShopBean is also used by
 * StoreOrderDetBean, so both replies carry the shop in the same shape.
 */
package com.zendeza.velrono.store.bean;

import java.util.List;

public class StoreOrderBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The order list treats null and empty alike: either one ends paging.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String order_sn;
            private String order_price;
            /**
             * Compared with the StoreConfig codes, e.g. 0 for unpaid and -1 for cancelled.
             */
            private int status;
            private String state_tip;
            /**
             * Kept as the server's string; this class does not parse it.
             */
            private String create_time;
            private ShopBean shop;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getState_tip() {
                return state_tip;
            }

            public void setState_tip(String state_tip) {
                this.state_tip = state_tip;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public ShopBean getShop() {
                return shop;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            /**
             * Also the type of StoreOrderDetBean's shop, whose shop_name the order detail screen
             * shows.
             */
            public static class ShopBean {
                private String shop_name;
                private String logo_image;

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getLogo_image() {
                    return logo_image;
                }

                public void setLogo_image(String logo_image) {
                    this.logo_image = logo_image;
                }
            }
        }
    }
}
