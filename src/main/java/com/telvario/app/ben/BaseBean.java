/*
 * Shared response part: code starts as an empty string and msg as null.
 */
package com.telvario.app.ben;

/**
 * 接口返回的公共部分：code 与 msg
 */
public class BaseBean {

    private String code = "";
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
