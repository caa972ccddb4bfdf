/*
 * Holds one order's reply: code, msg, and a result with the order's number, price, status, state
 * text, time, remark, shop and goods. StoreOrderDetActivity fills its views only when code is 200
 * and result is present. Its fields have getters only.
 */
package com.zendeza.velrono.store.bean;

import java.util.List;

/** Gson target of StorePresenter.getOrderInfo and getGradeOrderInfo: one store order. */
public class StoreOrderDetBean {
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
        private String order_sn;
        private String order_price;
        private int status;
        private String state_tip;
        private String create_time;
        private String remark;
        /**
         * Reuses the list reply's ShopBean rather than a type of its own.
         */
        private StoreOrderBean.ResultBean.DataBean.ShopBean shop;
        /**
         * Each entry becomes one line of the detail screen's goods text.
         */
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_price() {
            return order_price;
        }

        public int getStatus() {
            return status;
        }

        public String getState_tip() {
            return state_tip;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public StoreOrderBean.ResultBean.DataBean.ShopBean getShop() {
            return shop;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String wares_name;
            private String sell_price;
            /**
             * A string, so the detail screen prints it as sent and does no arithmetic with it.
             */
            private String num;

            public String getWares_name() {
                return wares_name;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
