/*
 * Mirrors a reply of code and result as plain data with unchecked getters and setters. ResultBean
 * is used twice over: as the top-level result and as each entry of its data list, so one type
 * carries money, type and updatetime for both.
 */
package com.zendeza.velrono.lx.newbean;

import java.util.List;

public class WithdrawBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        // the log rows are of this same type
        private List<ResultBean> data;
        /**
         * Kept as text; nothing here parses or sums it.
         */
        private String money;
        private TypeBean type;
        private String updatetime;
        /**
         * Neither constructor sets it, so every new row starts unselected.
         */
        private boolean isSel;
        // set locally: the row layout (0 profit, 1 withdrawal)
        private int itemtype;

        /**
         * Fills money only; data, type and updatetime stay null, and itemtype stays 0.
         */
        public ResultBean(String money) {
            this.money = money;
        }

        /**
         * Leaves every field at its default: null objects, false and 0.
         */
        public ResultBean() {
        }

        public List<ResultBean> getData() {
            return data;
        }

        public void setData(List<ResultBean> data) {
            this.data = data;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean isSel) {
            this.isSel = isSel;
        }

        public int getItemtype() {
            return itemtype;
        }

        public void setItemtype(int itemtype) {
            this.itemtype = itemtype;
        }

        /**
         * Only a text label, which is null until set.
         */
        public static class TypeBean {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
