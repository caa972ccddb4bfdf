package com.zendeza.velrono.store.bean;

/** Gson target of StorePresenter's createOrder, orderPay and getGoodsList; orderPay reads code and msg. */
public class StoreGoodsBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
