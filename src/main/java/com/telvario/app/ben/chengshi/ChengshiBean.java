/*
 * Province and city dictionary response: data.list holds top-level entries, each with a dic_value
 * and a children list of entries carrying dic_value and dic_code.
 */
package com.telvario.app.ben.chengshi;

import com.telvario.app.ben.BaseBean;

import java.util.List;

/**
 * 省市字典
 */
public class ChengshiBean extends BaseBean {

    private DataObject data;

    public DataObject getData() {
        return data;
    }

    public static class DataObject {

        private List<ShiBean> list;

        public List<ShiBean> getList() {
            return list;
        }

        public static class ShiBean {

            private String dic_value;
            private List<chieldenBean> children;

            public List<chieldenBean> getChildren() {
                return children;
            }

            /**
             * ShiBean has no dic_value getter, so toString is the only way to read its name, which
             * is what a picker that renders items by toString does.
             */
            @Override
            public String toString() {
                return dic_value;
            }

            public static class chieldenBean {

                private String dic_value;
                private String dic_code;

                public String getDic_value() {
                    return dic_value;
                }

                public String getDic_code() {
                    return dic_code;
                }

                /**
                 * toString gives the display value, while getDic_code gives the code.
                 */
                @Override
                public String toString() {
                    return dic_value;
                }
            }
        }
    }
}
