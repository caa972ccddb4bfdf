package com.callemex.ccyui.bean;

public class PoiBean {

    /** A place: h is its name, i its detail line. */
    public static class BBean {
        private String h;
        private String i;

        public String getH() {
            return h;
        }

        public void setH(String h) {
            this.h = h;
        }

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }
    }
}
