package com.telvario.app.base;

/**
 * 接口返回的通用外壳（BaseObserver 的类型参数）
 */
public class BaseEntry<T> {

}
