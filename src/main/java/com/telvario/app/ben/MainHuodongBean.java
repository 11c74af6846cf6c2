/*
 * Home activity list response: data.list holds entries with an id, title, image, city display
 * text, sign-up stop time and an int is_close.
 */
package com.telvario.app.ben;

import java.util.List;

/**
 * 首页活动列表
 */
public class MainHuodongBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        /**
         * getData and getList return null when those parts were never filled, so callers check
         * both before iterating.
         */
        private List<MainHuodongList> list;

        public List<MainHuodongList> getList() {
            return list;
        }

        public static class MainHuodongList {

            private String activity_id;
            private String title;
            private String activity_img;
            private String city_dic_desc;
            private String entry_stop_time;
            /**
             * An int, so it reads 0 when never set; this class gives its values no meaning.
             */
            private int is_close;

            public String getActivity_id() {
                return activity_id;
            }

            public String getTitle() {
                return title;
            }

            public String getActivity_img() {
                return activity_img;
            }

            public String getCity_dic_desc() {
                return city_dic_desc;
            }

            public String getEntry_stop_time() {
                return entry_stop_time;
            }

            public int getIs_close() {
                return is_close;
            }
        }
    }
}
