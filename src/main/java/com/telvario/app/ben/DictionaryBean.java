/*
 * Response carrying data.list of dictionary entries, each a dic_code paired with a dic_value.
 */
package com.telvario.app.ben;

import java.util.List;

/**
 * 行业字典
 */
public class DictionaryBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private List<DictionaryList> list;

        public List<DictionaryList> getList() {
            return list;
        }

        public static class DictionaryList {

            private String dic_value;
            private String dic_code;

            public String getDic_value() {
                return dic_value;
            }

            public String getDic_code() {
                return dic_code;
            }

            /**
             * Lets a list or picker that renders items by toString show dic_value directly.
             */
            @Override
            public String toString() {
                return dic_value;
            }
        }
    }
}
