/*
 * Models one page of people, either members or an activity's sign-ups, nested as data, then list,
 * then records. Each record gives a user id, a photo address, a real name, a company name and a
 * job title, all as strings. The list level has its own class name but the same records shape as
 * the other paged beans.
 */
package com.telvario.app.ben.user;

import com.telvario.app.ben.BaseBean;

import java.util.List;

/**
 * 会员列表 / 活动报名名单（分页）
 */
public class HuodongRegisteredBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private HuodongRegisteredObject list;

        public HuodongRegisteredObject getList() {
            return list;
        }

        public static class HuodongRegisteredObject {

            private List<recordsList> records;

            public List<recordsList> getRecords() {
                return records;
            }

            public static class recordsList {

                /**
                 * user_id is the only identifying field here; the other fields are display text.
                 */
                private String user_id;
                private String user_photo;
                private String real_name;
                private String corp_name;
                private String corp_job;

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_photo() {
                    return user_photo;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getCorp_name() {
                    return corp_name;
                }

                public String getCorp_job() {
                    return corp_job;
                }
            }
        }
    }
}
