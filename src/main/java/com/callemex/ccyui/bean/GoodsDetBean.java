/*
 * Models a goods-detail reply. code and msg give the outcome, and result.detail holds the item's
 * title, link, prices, sales, images, a favourite flag and its shop. The snake_case field names
 * are the keys a field-mapping parser such as Gson matches, so renaming a field leaves it unset. A
 * field missing from the reply stays null, or 0 for isCollect, so callers check before use.
 * Amounts and counts arrive as strings, and callers must parse them before doing arithmetic.
 */
package com.callemex.ccyui.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only wraps detail. It is not Serializable, unlike the classes inside it, so only the detail
     * or its shop can be put into an Intent or Bundle as a Serializable.
     */
    public static class ResultBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Serializable so that the whole detail can be handed to another screen. Everything it
         * holds must stay serializable, which is why ShopBean implements Serializable too.
         */
        public static class DetailBean implements Serializable {
            private String title;
            private String url;
            /**
             * price, coupon_price and coupon_money are kept as the text sent, so formatting such
             * as decimals survives unchanged for display.
             */
            private String price;
            private String coupon_price;
            private String coupon_money;
            private String volume;
            private String upgrade_money;
            private String velrono_money;
            private String scores;
            /**
             * An int rather than a boolean, so callers compare its value directly.
             */
            private int isCollect;
            /**
             * This is null when the key is absent, so it is checked before its size is read or it
             * is iterated.
             */
            private List<String> small_images;
            /**
             * Nested here, so detail.getShop() is null when the reply has no shop object.
             */
            private ShopBean shop;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(String coupon_price) {
                this.coupon_price = coupon_price;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(String coupon_money) {
                this.coupon_money = coupon_money;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getUpgrade_money() {
                return upgrade_money;
            }

            public void setUpgrade_money(String upgrade_money) {
                this.upgrade_money = upgrade_money;
            }

            public String getVelrono_money() {
                return velrono_money;
            }

            public void setVelrono_money(String velrono_money) {
                this.velrono_money = velrono_money;
            }

            public String getScores() {
                return scores;
            }

            public void setScores(String scores) {
                this.scores = scores;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public List<String> getSmall_images() {
                return small_images;
            }

            public void setSmall_images(List<String> small_images) {
                this.small_images = small_images;
            }

            public ShopBean getShop() {
                return shop;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            /**
             * Serializable for the same reason as DetailBean: without it, serializing a detail
             * that holds a shop would throw.
             */
            public static class ShopBean implements Serializable {
                private String shop_title;
                private String pict_url;
                private String shop_type;

                public String getShop_title() {
                    return shop_title;
                }

                public void setShop_title(String shop_title) {
                    this.shop_title = shop_title;
                }

                public String getPict_url() {
                    return pict_url;
                }

                public void setPict_url(String pict_url) {
                    this.pict_url = pict_url;
                }

                public String getShop_type() {
                    return shop_type;
                }

                public void setShop_type(String shop_type) {
                    this.shop_type = shop_type;
                }
            }
        }
    }
}
