/*
 * Static helper that copies a HashMap into a TreeMap, ordering its entries by natural key order.
 */
package com.alvolio.teacher.utils;

import java.util.HashMap;
import java.util.TreeMap;

public final class MapConvertUtil {

    private static final String TAG = "MapConvertUtil";

    /**
     * Creating an instance always throws; only the static method is meant for use.
     */
    public MapConvertUtil() {
        throw  new UnsupportedOperationException("不支持构造函数用法");
    }

    /**
     * map转换
     *
     * @param hashMap hash型map
     * @param <T>     key
     * @param <V>     value
     */
    public static <T, V> TreeMap<T, V> hash2Tree(HashMap<T, V> hashMap) {
        TreeMap<T, V> treeMap = new TreeMap<>();
        // Keys must be mutually Comparable and non-null, or TreeMap.put throws. For example, keys
        // "b" then "a" come out as "a", "b".
        for (T key : hashMap.keySet()) {
            treeMap.put(key, hashMap.get(key));
        }
        return treeMap;
    }
}
