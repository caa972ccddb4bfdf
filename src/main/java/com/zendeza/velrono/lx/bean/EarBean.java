/*
 * Holds a reply made of code, msg and a ResultBean that nests period data four levels deep:
 * ResultBean holds day and month PeriodBeans, each PeriodBean holds a DataBean, and each DataBean
 * holds current and last ItemBeans. Reading one figure, such as
 * getResult().getDay().getData().getCurrent().getPay_num(), passes through four references that
 * are each null until set, so every level needs a check. All accessors only read or write their
 * own field.
 */
package com.zendeza.velrono.lx.bean;

public class EarBean {
    /**
     * getCode returns 0 when the field was never set, so an absent code cannot be told from an
     * explicit 0.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * money, total_money, intro and score are plain Strings with no parsing; score here is
         * separate from ItemBean.score.
         */
        private String money;
        private String total_money;
        private String intro;
        private String score;
        /**
         * currentShare and NextShareGradeBean.share are primitive doubles, so they read as 0.0
         * when unset rather than null; a caller cannot tell a missing value from a real 0.0, and
         * arithmetic on them never throws.
         */
        private double currentShare;
        /**
         * Null when unset, in which case getShare and getName cannot be reached through it.
         */
        private NextShareGradeBean nextShareGrade;
        /**
         * day and month share one type, so the same display code can handle either; both start
         * null and are independent of each other.
         */
        private PeriodBean day;
        private PeriodBean month;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public double getCurrentShare() {
            return currentShare;
        }

        public void setCurrentShare(double currentShare) {
            this.currentShare = currentShare;
        }

        public NextShareGradeBean getNextShareGrade() {
            return nextShareGrade;
        }

        public void setNextShareGrade(NextShareGradeBean nextShareGrade) {
            this.nextShareGrade = nextShareGrade;
        }

        public PeriodBean getDay() {
            return day;
        }

        public void setDay(PeriodBean day) {
            this.day = day;
        }

        public PeriodBean getMonth() {
            return month;
        }

        public void setMonth(PeriodBean month) {
            this.month = month;
        }

        public static class NextShareGradeBean {
            private double share;
            private String name;

            public double getShare() {
                return share;
            }

            public void setShare(double share) {
                this.share = share;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /** One period (day or month). */
        public static class PeriodBean {
            private String intro;
            private DataBean data;

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }
        }

        /**
         * current and last are the same ItemBean type, which lets a caller compare them field by
         * field; either may be null, and all their fields are Strings, so a comparison must parse
         * them first.
         */
        public static class DataBean {
            private ItemBean current;
            private ItemBean last;

            public ItemBean getCurrent() {
                return current;
            }

            public void setCurrent(ItemBean current) {
                this.current = current;
            }

            public ItemBean getLast() {
                return last;
            }

            public void setLast(ItemBean last) {
                this.last = last;
            }
        }

        /**
         * Six String fields, each null until set; nothing here converts or validates them, so a
         * caller that adds or compares values must parse each one and handle null or text that is
         * not a number.
         */
        public static class ItemBean {
            private String pay_num;
            private String estimate_profit;
            private String settle_profit;
            private String score;
            private String matching_num;
            private String commission;

            public String getPay_num() {
                return pay_num;
            }

            public void setPay_num(String pay_num) {
                this.pay_num = pay_num;
            }

            public String getEstimate_profit() {
                return estimate_profit;
            }

            public void setEstimate_profit(String estimate_profit) {
                this.estimate_profit = estimate_profit;
            }

            public String getSettle_profit() {
                return settle_profit;
            }

            public void setSettle_profit(String settle_profit) {
                this.settle_profit = settle_profit;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getMatching_num() {
                return matching_num;
            }

            public void setMatching_num(String matching_num) {
                this.matching_num = matching_num;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }
        }
    }
}
