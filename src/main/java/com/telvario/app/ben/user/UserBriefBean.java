/*
 * Models a brief user reply, nested as data, then user, from which only the real name is read.
 * Each step in the chain returns null if its key is missing.
 */
package com.telvario.app.ben.user;

import com.telvario.app.ben.BaseBean;

/**
 * 用户简要信息
 */
public class UserBriefBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private UserObject user;

        public UserObject getUser() {
            return user;
        }

        public static class UserObject {

            private String real_name;

            public String getReal_name() {
                return real_name;
            }
        }
    }
}
