/*
 * Models one page of an activity's comments, nested as data, then list, then records. Each record
 * gives the commenter's real name and photo, the comment text and its creation time, all as
 * strings. There are no setters, so values arrive only through reflective JSON parsing, which
 * matches each field name to a key of the same spelling.
 */
package com.telvario.app.ben.huodong;

import com.telvario.app.ben.BaseBean;

import java.util.List;

/**
 * 活动留言列表（分页）
 */
public class CommentListBean extends BaseBean {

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

                private String real_name;
                private String user_photo;
                private String content;
                private String create_time;

                public String getReal_name() {
                    return real_name;
                }

                public String getUser_photo() {
                    return user_photo;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }
            }
        }
    }
}
