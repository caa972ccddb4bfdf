/*
 * Maps a reply whose result is a list of groups, each holding a list of ArchivesBean rows, so one
 * row is reached as getResult().get(i).getArchives().get(j). Any level can be null when the reply
 * omits its key, and any list can be empty, so each step needs a check before indexing.
 */
package com.zendeza.velrono.lx.bean;

import java.util.List;

public class SchoolHomeBean {
    private int code;
    /**
     * result is a JSON array here, unlike the single result object in several sibling replies, so
     * this mapping needs the reply to send an array at that key.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ArchivesBean> archives;

        public List<ArchivesBean> getArchives() {
            return archives;
        }

        public void setArchives(List<ArchivesBean> archives) {
            this.archives = archives;
        }

        public static class ArchivesBean {
            private String id;
            private String type;
            private String biaoti;
            /**
             * number_of_learners is a String, so a count such as "1200" stays text and must be
             * parsed before any arithmetic.
             */
            private String thumbnail;
            private String number_of_learners;
            private String c_time;
            private String author;
            private String zhuanfa;
            private String h5;
            /**
             * isPlay starts false on every parsed row unless the reply carries an isPlay key.
             * setPlay changes it on the row object in place, so any holder of the same row sees
             * the new value.
             */
            private boolean isPlay;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBiaoti() {
                return biaoti;
            }

            public void setBiaoti(String biaoti) {
                this.biaoti = biaoti;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getNumber_of_learners() {
                return number_of_learners;
            }

            public void setNumber_of_learners(String number_of_learners) {
                this.number_of_learners = number_of_learners;
            }

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getZhuanfa() {
                return zhuanfa;
            }

            public void setZhuanfa(String zhuanfa) {
                this.zhuanfa = zhuanfa;
            }

            public String getH5() {
                return h5;
            }

            public void setH5(String h5) {
                this.h5 = h5;
            }

            public boolean isPlay() {
                return isPlay;
            }

            public void setPlay(boolean isPlay) {
                this.isPlay = isPlay;
            }
        }
    }
}
