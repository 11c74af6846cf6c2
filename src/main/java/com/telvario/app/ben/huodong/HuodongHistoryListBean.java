/*
 * Models one page of activities, either past ones or the user's own, nested as data, then list,
 * then records. Each record holds an activity id and text fields for title, type name, address and
 * start time. It also holds counts of sign-ups and of selected wines, flags for whether the user
 * has signed in and whether the activity is a wine activity, and an integer status. There are no
 * setters, so every value comes from reflective JSON parsing that matches field names to keys.
 */
package com.telvario.app.ben.huodong;

import com.telvario.app.ben.BaseBean;

import java.util.List;

/**
 * 活动列表（往期活动、我的活动，分页）
 */
public class HuodongHistoryListBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private listObject list;

        public listObject getList() {
            return list;
        }

        public static class listObject {

            private List<recordsList> records;

            public List<recordsList> getRecords() {
                return records;
            }

            public static class recordsList {

                private String activity_id;
                private String title;
                private String type_name;
                private String address;
                private String begin_time;
                /**
                 * The int and boolean fields read as 0 and false when the reply omits them, while
                 * the String fields stay null in that case.
                 */
                private int sign_count;
                private boolean has_sign_in;
                private boolean is_wine_activity;
                private int selected_wine_count;
                private int status;

                public String getActivity_id() {
                    return activity_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getType_name() {
                    return type_name;
                }

                public String getAddress() {
                    return address;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public int getSign_count() {
                    return sign_count;
                }

                public boolean isHas_sign_in() {
                    return has_sign_in;
                }

                public boolean isIs_wine_activity() {
                    return is_wine_activity;
                }

                public int getSelected_wine_count() {
                    return selected_wine_count;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
