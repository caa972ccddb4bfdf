/*
 * Maps a task-page reply: code plus a result holding the user's scores and grade, groups of tasks,
 * the offered payment types and a list of plan strings. Each TaskGroupListBean pairs one
 * TaskTypeBean header with the TaskListBean rows under it, so a screen walks taskGroupList and
 * then each taskList. PayType sits directly in TaskBean and is referenced from YfPayBean. It is
 * Serializable, and all its fields are Strings, doubles and a boolean, so it goes through Java
 * serialization whole.
 */
package com.zendeza.velrono.lx.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBean {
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

    /**
     * Every part of result is optional. A reply missing userInfo, taskGroupList, yfPay or plan
     * leaves that field null, so each getter's result needs a null check.
     */
    public static class ResultBean {
        private UserInfoBean userInfo;
        private List<TaskGroupListBean> taskGroupList;
        private YfPayBean yfPay;
        private List<String> plan;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<TaskGroupListBean> getTaskGroupList() {
            return taskGroupList;
        }

        public void setTaskGroupList(List<TaskGroupListBean> taskGroupList) {
            this.taskGroupList = taskGroupList;
        }

        public YfPayBean getYfPay() {
            return yfPay;
        }

        public void setYfPay(YfPayBean yfPay) {
            this.yfPay = yfPay;
        }

        public List<String> getPlan() {
            return plan;
        }

        public void setPlan(List<String> plan) {
            this.plan = plan;
        }

        public static class UserInfoBean {
            /**
             * score, contribution and both liveness values are Strings kept as sent. Arithmetic on
             * them needs a parse first: as text, "15" and "5" join to "155".
             */
            private String score;
            private ShareGradeBean share_grade;
            private String contribution;
            private String livenessGeneralize;
            private String livenessBase;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public ShareGradeBean getShare_grade() {
                return share_grade;
            }

            public void setShare_grade(ShareGradeBean share_grade) {
                this.share_grade = share_grade;
            }

            public String getContribution() {
                return contribution;
            }

            public void setContribution(String contribution) {
                this.contribution = contribution;
            }

            public String getLivenessGeneralize() {
                return livenessGeneralize;
            }

            public void setLivenessGeneralize(String livenessGeneralize) {
                this.livenessGeneralize = livenessGeneralize;
            }

            public String getLivenessBase() {
                return livenessBase;
            }

            public void setLivenessBase(String livenessBase) {
                this.livenessBase = livenessBase;
            }
        }

        public static class ShareGradeBean {
            /**
             * level is an int here, so an absent value reads as 0. GradeNewBean's String levels
             * read as null instead, and comparing the two needs a conversion on one side.
             */
            private int level;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }

        /**
         * Holds one header and its rows. A group whose reply lacks taskList keeps it null rather
         * than empty.
         */
        public static class TaskGroupListBean {
            private TaskTypeBean taskType;
            private List<TaskListBean> taskList;

            public TaskTypeBean getTaskType() {
                return taskType;
            }

            public void setTaskType(TaskTypeBean taskType) {
                this.taskType = taskType;
            }

            public List<TaskListBean> getTaskList() {
                return taskList;
            }

            public void setTaskList(List<TaskListBean> taskList) {
                this.taskList = taskList;
            }

            public static class TaskTypeBean {
                private String name;
                private String remark;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }

            public static class TaskListBean {
                private String name;
                private String description;
                /**
                 * event and icon are Strings passed through as sent; this class gives them no
                 * fixed set of values.
                 */
                private String event;
                private String icon;
                /**
                 * isComplete and time are primitives. A row without those keys reads as false and
                 * 0, which looks the same as a reply that sent false and 0.
                 */
                private boolean isComplete;
                private int time;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getEvent() {
                    return event;
                }

                public void setEvent(String event) {
                    this.event = event;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public boolean isComplete() {
                    return isComplete;
                }

                public void setComplete(boolean isComplete) {
                    this.isComplete = isComplete;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }
            }
        }

        public static class YfPayBean {
            /**
             * This field payType is a list of PayType objects, while PayType itself has a String
             * field also named payType. The two sit at different nesting levels and bind
             * separately.
             */
            private List<PayType> payType;

            public List<PayType> getPayType() {
                return payType;
            }

            public void setPayType(List<PayType> payType) {
                this.payType = payType;
            }
        }
    }

    /**
     * Declared at the TaskBean level rather than inside ResultBean, so it is named
     * TaskBean.PayType wherever it is used.
     */
    public static class PayType implements Serializable {
        private String name;
        private String fontName;
        private String icon;
        private String payType;
        private String money;
        /**
         * min and max are doubles that read 0.0 when absent, while money is a String. Checking an
         * amount against them needs a parse first: "50" becomes 50.0 before it is compared with a
         * max of 100.0.
         */
        private double min;
        private double max;
        /**
         * isSel starts false and setSel changes it in place. The flag is part of the serialized
         * state, so a serialized copy keeps whatever value it had at that moment.
         */
        private boolean isSel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFontName() {
            return fontName;
        }

        public void setFontName(String fontName) {
            this.fontName = fontName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean isSel) {
            this.isSel = isSel;
        }
    }
}
