/*
 * User response shared by several screens. data holds user (id, token, name, photo and an info
 * block of profile fields), auth (role name and description, end date and apply status) and a list
 * of album urls. Every nested class implements Serializable, so the data block or any part of it
 * can be placed in an Intent or Bundle as a Serializable extra.
 */
package com.telvario.app.ben;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息（登录、我的、个人主页）
 */
public class UserInfoBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject implements Serializable {

        /**
         * user, auth and albums are each null when never set, so callers check before reading.
         */
        private UserObject user;
        private AuthObject auth;
        private List<albumsObject> albums;

        public UserObject getUser() {
            return user;
        }

        public AuthObject getAuth() {
            return auth;
        }

        public List<albumsObject> getAlbums() {
            return albums;
        }

        public static class UserObject implements Serializable {

            private String user_id;
            private String token;
            private String username;
            /**
             * Starts as an empty string rather than null.
             */
            private String user_photo = "";
            private InfoObject info;

            public String getUser_id() {
                return user_id;
            }

            public String getToken() {
                return token;
            }

            public String getUsername() {
                return username;
            }

            public String getUser_photo() {
                return user_photo;
            }

            public InfoObject getInfo() {
                return info;
            }
        }

        public static class InfoObject implements Serializable {

            /**
             * An int code that is 0 when never set; this class gives its values no meaning.
             */
            private int gender;
            /**
             * The fields from real_name through corp_job start as empty strings, except
             * corp_trade; corp_trade and every field from city on start null, so callers handle
             * both.
             */
            private String real_name = "";
            private String birthday = "";
            /**
             * Several values come in pairs such as blood_type and blood_type_dic_desc; both are
             * plain strings, and nothing in this class keeps them in step.
             */
            private String blood_type = "";
            private String blood_type_dic_desc = "";
            private String constellation = "";
            private String constellation_dic_desc = "";
            private String corp_trade;
            private String corp_trade_dic_desc = "";
            private String corp_name = "";
            private String corp_job = "";
            private String city;
            private String city_dic_desc;
            private String college;
            private String resume;
            private String tags;
            private String tags_dic_desc;
            /**
             * Its name matches the card_no extra that MemberBenefitsActivity displays.
             */
            private String card_no;

            public int getGender() {
                return gender;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getBlood_type() {
                return blood_type;
            }

            public String getBlood_type_dic_desc() {
                return blood_type_dic_desc;
            }

            public String getConstellation() {
                return constellation;
            }

            public String getConstellation_dic_desc() {
                return constellation_dic_desc;
            }

            public String getCorp_trade() {
                return corp_trade;
            }

            public String getCorp_trade_dic_desc() {
                return corp_trade_dic_desc;
            }

            public String getCorp_name() {
                return corp_name;
            }

            public String getCorp_job() {
                return corp_job;
            }

            public String getCity() {
                return city;
            }

            public String getCity_dic_desc() {
                return city_dic_desc;
            }

            public String getCollege() {
                return college;
            }

            public String getResume() {
                return resume;
            }

            public String getTags() {
                return tags;
            }

            public String getTags_dic_desc() {
                return tags_dic_desc;
            }

            public String getCard_no() {
                return card_no;
            }
        }

        public static class AuthObject implements Serializable {

            /**
             * role_name starts empty, while role_desc and end_date start null; the latter two
             * match by name the role_desc and end_date extras MemberBenefitsActivity shows.
             */
            private String role_name = "";
            private String role_desc;
            private String end_date;
            /**
             * An int that is 0 when never set; this class gives its values no meaning.
             */
            private int apply_status;

            public String getRole_name() {
                return role_name;
            }

            public String getRole_desc() {
                return role_desc;
            }

            public String getEnd_date() {
                return end_date;
            }

            public int getApply_status() {
                return apply_status;
            }
        }

        /**
         * Each album entry holds only a url string.
         */
        public static class albumsObject implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
