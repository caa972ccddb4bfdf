package com.zendeza.velrono.lx.bean;

/** Gson target of a CPresenter call; nothing reads its fields yet. */
public class CommentBean {
}
