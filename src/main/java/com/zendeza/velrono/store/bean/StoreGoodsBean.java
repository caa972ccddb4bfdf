package com.zendeza.velrono.store.bean;

/** Gson target of a StorePresenter call; nothing reads its fields yet. */
public class StoreGoodsBean {
}
