/*
 * Parameter map whose with puts a pair and returns the same map, so calls chain; as a
 * LinkedHashMap it keeps insertion order, and ZDataTask.encode emits the pairs in that order.
 */
package com.gallavik.zyl.data;

import java.util.LinkedHashMap;

/**
 * 请求参数表，with可链式调用
 */
public class KDataMap<K, V> extends LinkedHashMap<K, V> {

    public KDataMap<K, V> with(K key, V value) {
        put(key, value);
        return this;
    }
}
