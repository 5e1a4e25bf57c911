/*
 * Keeps one shared object per string key in a static concurrent map for the life of the class.
 */
package com.elvito.tool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * 按key缓存的单例，supplier只在第一次取该key时执行，多线程同时取也只执行一次
 **/
public class CachedInstance {

    private static final Map<String, Object> INSTANCES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Supplier<T> supplier) {
        // A null from the supplier is not stored, so the next call runs it again.
        return (T) INSTANCES.computeIfAbsent(key, k -> supplier.get());
    }
}
