/*
 * Wraps a reply that has one nested data object holding a single string, pcDescContent. A reader
 * calls getData().getPcDescContent(), and either step yields null when the reply omits that key.
 */
package com.zendeza.velrono.lx.bean;

/** Taobao description reply (GoodDetailsActivity). */
public class GoodsHtml {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String pcDescContent;

        public String getPcDescContent() {
            return pcDescContent;
        }

        public void setPcDescContent(String pcDescContent) {
            this.pcDescContent = pcDescContent;
        }
    }
}
