/*
 * Maps a reply with code, msg and a result. The result holds the member's current level and a list
 * of ListBean entries, one per offered level, each with its name, money and rate.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

/** The member's level and the levels to buy (getGradeNew). */
public class GradeNewBean {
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
        /**
         * level is a String here and in ListBean. Matching the current level to a list entry is
         * therefore a string equality check, such as "2".equals(entry.getLevel()), not a numeric
         * one.
         */
        private String level;
        private String level_name;
        private List<ListBean> list;

        public String getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String level;
            private String name;
            private String money;
            private String rate;

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
