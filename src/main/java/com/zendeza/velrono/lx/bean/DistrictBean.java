package com.zendeza.velrono.lx.bean;

/** Amap district reply; the pickers read the nested levels. */
public class DistrictBean {

    public static class DistrictsBeanXX {

        public static class DistrictsBeanX {
            private String name;
            private boolean isSel;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSel() {
                return isSel;
            }

            public void setSel(boolean isSel) {
                this.isSel = isSel;
            }

            public static class DistrictsBean {
                private String name;
                private boolean isSel;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isSel() {
                    return isSel;
                }

                public void setSel(boolean isSel) {
                    this.isSel = isSel;
                }
            }
        }
    }
}
