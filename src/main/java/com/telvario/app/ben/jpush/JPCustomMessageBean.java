/*
 * Holds the data_type string taken from a custom push message's parameters.
 */
package com.telvario.app.ben.jpush;

/**
 * 极光自定义消息的 param
 */
public class JPCustomMessageBean {

    private String data_type;

    public String getData_type() {
        return data_type;
    }
}
