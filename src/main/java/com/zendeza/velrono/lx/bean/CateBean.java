/*
 * Wraps a list of DataBean rows that each carry one thumb string; the list and every thumb stay
 * null until set, and getData returns the stored list itself rather than a copy.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

/** Start-up ad (MainToken.shantu, GGActivity). */
public class CateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
