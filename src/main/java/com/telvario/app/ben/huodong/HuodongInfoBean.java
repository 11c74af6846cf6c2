/*
 * Models the detail reply for one activity, reached through data, then detail. The detail splits
 * into four parts: the activity with its text, schedule, capacity, contact and image fields; its
 * type name; a status block with an open flag and a title; and a list of wines, each with two
 * image addresses. Every getter returns whatever parsing left in its field, so a part missing from
 * the reply comes back null and the reader has to check it before use.
 */
package com.telvario.app.ben.huodong;

import com.telvario.app.ben.BaseBean;

import java.util.List;

/**
 * 活动详情
 */
public class HuodongInfoBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private DetailObject detail;

        public DetailObject getDetail() {
            return detail;
        }

        public static class DetailObject {

            private ActivityObject activity;
            private ActivityTypeObject activity_type;
            private StatusObject status;
            /**
             * wines is null rather than empty when the reply leaves the key out.
             */
            private List<WinesList> wines;

            public ActivityObject getActivity() {
                return activity;
            }

            public ActivityTypeObject getActivity_type() {
                return activity_type;
            }

            public StatusObject getStatus() {
                return status;
            }

            public List<WinesList> getWines() {
                return wines;
            }

            public static class ActivityObject {

                private String title;
                private String city_dic_desc;
                private String address;
                /**
                 * The price is kept as a string, so any arithmetic or formatting needs an explicit
                 * parse by the reader.
                 */
                private String price;
                /**
                 * Both times are strings exactly as the reply sends them; nothing here parses or
                 * compares them.
                 */
                private String begin_time;
                private String entry_stop_time;
                /**
                 * max_user is a primitive int, so an absent value reads as 0 rather than null.
                 */
                private int max_user;
                private String contact_name;
                private String contact_phone;
                private String content;
                private String activity_img;

                public String getTitle() {
                    return title;
                }

                public String getCity_dic_desc() {
                    return city_dic_desc;
                }

                public String getAddress() {
                    return address;
                }

                public String getPrice() {
                    return price;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public String getEntry_stop_time() {
                    return entry_stop_time;
                }

                public int getMax_user() {
                    return max_user;
                }

                public String getContact_name() {
                    return contact_name;
                }

                public String getContact_phone() {
                    return contact_phone;
                }

                public String getContent() {
                    return content;
                }

                public String getActivity_img() {
                    return activity_img;
                }
            }

            public static class ActivityTypeObject {

                private String type_name;

                public String getType_name() {
                    return type_name;
                }
            }

            public static class StatusObject {

                /**
                 * open is a primitive boolean and reads as false when absent; title is a separate
                 * text that nothing here ties to the flag.
                 */
                private boolean open;
                private String title;

                public boolean isOpen() {
                    return open;
                }

                public String getTitle() {
                    return title;
                }
            }

            public static class WinesList {

                private String img;
                private String detail_img;

                public String getImg() {
                    return img;
                }

                public String getDetail_img() {
                    return detail_img;
                }
            }
        }
    }
}
