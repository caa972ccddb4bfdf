/*
 * Maps a reply into code and a result whose data list holds one DataBean per shop, with its name,
 * logo image, address and distance.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

/** Shops near the stored location (getNearbyList). */
public class NearbyBean {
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
            private String shop_name;
            private String logo_image;
            private String address;
            /**
             * distance is a String kept as sent, so its unit and formatting are whatever the reply
             * supplies. Ordering shops by it needs a numeric parse.
             */
            private String distance;

            public String getShop_name() {
                return shop_name;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public String getAddress() {
                return address;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
