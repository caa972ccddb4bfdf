/*
 * Three nested levels: the top holds a list of DistrictsBeanXX, each of which holds a list of
 * DistrictsBeanX, each of which holds a list of DistrictsBean. Only the two inner levels carry a
 * name and an isSel flag with setters, so selection state can be kept only on them; the outer two
 * levels are read-only and their lists stay null unless filled by reflection.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

/** Amap district reply; the pickers read the nested levels. */
public class DistrictBean {
    private List<DistrictsBeanXX> districts;

    public List<DistrictsBeanXX> getDistricts() {
        return districts;
    }

    public static class DistrictsBeanXX {
        private List<DistrictsBeanX> districts;

        public List<DistrictsBeanX> getDistricts() {
            return districts;
        }

        public static class DistrictsBeanX {
            private List<DistrictsBean> districts;

            public List<DistrictsBean> getDistricts() {
                return districts;
            }

            private String name;
            /**
             * False by default; setting it on one entry leaves its siblings unchanged, so a picker
             * that needs one choice must clear the others itself.
             */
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
