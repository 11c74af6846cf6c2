/*
 * Models one page of messages, activity or system, nested as data, then list, then records. Each
 * record carries an id, a source, a title, a description, an image address and a display time. All
 * of these are strings taken as the reply sends them; the time is not parsed and the address is
 * not checked. There are no setters, so values arrive only through reflective parsing.
 */
package com.telvario.app.ben.message;

import com.telvario.app.ben.BaseBean;

import java.util.List;

/**
 * 消息列表（活动消息、系统消息，分页）
 */
public class SystemMessageBean extends BaseBean {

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

                private String message_id;
                /**
                 * message_from is a plain string, and nothing here maps it to a message kind.
                 */
                private String message_from;
                private String message_title;
                private String message_desc;
                private String message_img_url;
                private String app_show_time;

                public String getMessage_id() {
                    return message_id;
                }

                public String getMessage_from() {
                    return message_from;
                }

                public String getMessage_title() {
                    return message_title;
                }

                public String getMessage_desc() {
                    return message_desc;
                }

                public String getMessage_img_url() {
                    return message_img_url;
                }

                public String getApp_show_time() {
                    return app_show_time;
                }
            }
        }
    }
}
