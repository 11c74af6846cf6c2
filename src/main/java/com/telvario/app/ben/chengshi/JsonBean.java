package com.telvario.app.ben.chengshi;

/**
 * 省份（城市选择的旧数据结构，现由 ChengshiBean 代替）
 */
public class JsonBean {

    public static class CityBean {

    }
}
