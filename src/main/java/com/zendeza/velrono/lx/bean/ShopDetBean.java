/*
 * Declares nested types only: the outer class and ResultBean have no fields, and GoodsBean holds
 * one goods row with its name, sell price and image.
 */
package com.zendeza.velrono.lx.bean;

public class ShopDetBean {

    public static class ResultBean {

        public static class GoodsBean {
            private String wares_name;
            private String sell_price;
            /**
             * pic__image has a double underscore. A reply key spelled with a single underscore
             * would not bind to it under Gson's default name matching.
             */
            private String pic__image;

            public String getWares_name() {
                return wares_name;
            }

            public void setWares_name(String wares_name) {
                this.wares_name = wares_name;
            }

            public String getSell_price() {
                return sell_price;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public String getPic__image() {
                return pic__image;
            }

            public void setPic__image(String pic__image) {
                this.pic__image = pic__image;
            }
        }
    }
}
