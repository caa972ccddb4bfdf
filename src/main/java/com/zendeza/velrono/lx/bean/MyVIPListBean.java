/*
 * Maps a reply whose result.data is a list of FansListBean.ResultBean rows, so the row shape
 * follows that class. code is 0 when the reply omits it.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

/** The whole team (getVIPListNet), rows as in FansListBean. */
public class MyVIPListBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<FansListBean.ResultBean> data;

        public List<FansListBean.ResultBean> getData() {
            return data;
        }
    }
}
