/*
 * Holds one user-profile response as plain mutable data: an int status code, a message, and a
 * result that nests account fields, a picture string and an order-count object. Nothing here
 * parses, validates or converts, and each getter returns the field as last set. Objects and
 * strings stay null and code stays 0 until a setter runs. Readers walk getResult(), then
 * getUserInfo() or getOrderCount(), and must check each step for null. Other response beans in
 * this document count as successful only when their code equals 200.
 */
package com.zendeza.velrono.lx.bean;

public class UserMessageBean {
    /**
     * Status code of the response; an unset int field defaults to 0, so a bean whose setter never
     * ran reads as 0, not 200.
     */
    private int code;
    private String msg;
    /**
     * Payload object; it is null until setResult runs, so callers must check getResult() before
     * reading anything below it.
     */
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

    /**
     * Static nested class, so it can be created on its own without an enclosing UserMessageBean;
     * it groups the picture string with the user and order-count objects.
     */
    public static class ResultBean {
        private String pic_image;
        private UserInfoBean userInfo;
        private OrderCountBean orderCount;

        public String getPic_image() {
            return pic_image;
        }

        public void setPic_image(String pic_image) {
            this.pic_image = pic_image;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public OrderCountBean getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(OrderCountBean orderCount) {
            this.orderCount = orderCount;
        }

        /**
         * All sixteen account values, money and level among them, are kept as strings. Any
         * arithmetic or comparison needs an explicit parse that copes with null or non-numeric
         * text, as level.toInt() does in GradeFragment on its own bean.
         */
        public static class UserInfoBean {
            private String id;
            private String nickname;
            private String avatar;
            private String mobile;
            private String name;
            private String level;
            /**
             * Underscored names such as userGroup_name are repeated exactly in the getter and
             * setter names, so renaming the field alone leaves the accessor pair unchanged.
             */
            private String userGroup_name;
            private String invitation;
            private String money;
            private String money_yuezhang;
            private String payment_password;
            private String weixin_user;
            private String weixin_erweima;
            private String relation_id;
            private String ali_account;
            private String unionid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getUserGroup_name() {
                return userGroup_name;
            }

            public void setUserGroup_name(String userGroup_name) {
                this.userGroup_name = userGroup_name;
            }

            public String getInvitation() {
                return invitation;
            }

            public void setInvitation(String invitation) {
                this.invitation = invitation;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoney_yuezhang() {
                return money_yuezhang;
            }

            public void setMoney_yuezhang(String money_yuezhang) {
                this.money_yuezhang = money_yuezhang;
            }

            public String getPayment_password() {
                return payment_password;
            }

            public void setPayment_password(String payment_password) {
                this.payment_password = payment_password;
            }

            public String getWeixin_user() {
                return weixin_user;
            }

            public void setWeixin_user(String weixin_user) {
                this.weixin_user = weixin_user;
            }

            public String getWeixin_erweima() {
                return weixin_erweima;
            }

            public void setWeixin_erweima(String weixin_erweima) {
                this.weixin_erweima = weixin_erweima;
            }

            public String getRelation_id() {
                return relation_id;
            }

            public void setRelation_id(String relation_id) {
                this.relation_id = relation_id;
            }

            public String getAli_account() {
                return ali_account;
            }

            public void setAli_account(String ali_account) {
                this.ali_account = ali_account;
            }

            public String getUnionid() {
                return unionid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }
        }

        /**
         * Wraps a single total_money string; like the other values it is unparsed text, so an
         * empty or non-numeric value reaches callers as is.
         */
        public static class OrderCountBean {
            private String total_money;

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }
        }
    }
}
