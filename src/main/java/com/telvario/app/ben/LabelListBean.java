/*
 * Two-level tag dictionary: data.list holds groups, each with a display dic_value and children,
 * and each child is a tag with dic_value, dic_code and a select flag. It does not extend BaseBean,
 * so it has no code or msg getters.
 */
package com.telvario.app.ben;

import java.util.List;

/**
 * 个人标签字典（两级：分组和标签）
 */
public class LabelListBean {

    private dataObject data;

    public dataObject getData() {
        return data;
    }

    public static class dataObject {

        private List<LabelList> list;

        public List<LabelList> getList() {
            return list;
        }

        public static class LabelList {

            private String dic_value;
            private List<childrenList> children;

            public String getDic_value() {
                return dic_value;
            }

            public List<childrenList> getChildren() {
                return children;
            }

            public static class childrenList {

                private String dic_value;
                /**
                 * dic_code starts as an empty string rather than null.
                 */
                private String dic_code = "";
                /**
                 * select starts false, and setSelect is the only setter in this file, so a picker
                 * can mark chosen tags on the same objects.
                 */
                private boolean select;

                public String getDic_value() {
                    return dic_value;
                }

                public String getDic_code() {
                    return dic_code;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
