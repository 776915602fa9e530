package com.zt.xique.third.volley;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 * 和用String作为key，一个字节数组作为data缓存界面
 */
public interface Cache {
    /**
     * Retrieves an entry from the cache. 从缓存中检索一个条目
     * @param key Cache key   缓存key 是字符串类型
     * @return An {@link Entry} or null in the event of a cache miss  返回一个条目，如果缓存中不存，则返回null
     */
    public Entry get(String key);

    /**
     * Adds or replaces an entry to the cache.   增加或替换缓存中的条目
     * @param key Cache key   缓存的key
     * @param entry Data to store and metadata for cache coherency, TTL, etc.  用于存储的数据和元数据并且缓存coherency,ttl等
     */
    public void put(String key, Entry entry);

    /**
     * Performs any potentially long-running actions needed to initialize the cache;
     * will be called from a worker thread.
     * 执行任何必要的长时间初始化缓存，将从工作线程中调用。
     */
    public void initialize();

    /**
     * Invalidates an entry in the cache.  使可用数据失效
     * @param key Cache key  获取缓存的Key
     * @param fullExpire True to fully expire the entry, false to soft expire  是否全部过期数据,false表示部分过期
     */
    public void invalidate(String key, boolean fullExpire);

    /**
     * Removes an entry from the cache.  从缓存中删除条目
     * @param key Cache key
     */
    public void remove(String key);

    /**
     * Empties the cache.   清空缓存
     */
    public void clear();

    /**
     * Data and metadata for an entry returned by the cache.
     * 缓存返回数据和元数据
     */
    public static class Entry {
        /** The data returned from cache.  从缓存中返回的数据*/
        public byte[] data;

        /** ETag for cache coherency. */
        public String etag;  //type = string. an opaque versioning scheme applied to the returned resource that allows the server to determine when a requested resource has been modified, with precision beyond just the date and time represented by the Last-Modified header

        /** Date of this response as reported by the server. 服务器上报告的日期响应*/
        public long serverDate;  //type = date

        /** The last modified date for the requested object. 要求最后修改日期的对象*/
        public long lastModified;  //type = date. Last-Modified 响应HTTP 头标指定服务器上的源资源最后被修改的日期和时间。

        /** TTL for this record. 这个记录的ttl*/
        public long ttl;

        /** Soft TTL for this record. 这个记录的软件ttl*/
        public long softTtl;

        /** Immutable response headers as received from server;
         *  must be non-null. 从服务器中获得Immutable响应时非空
         *  */
        public Map<String, String> responseHeaders = Collections.emptyMap(); //返回一个空Map,空Map不能进行有关添加修改等操作的

        /** True if the entry is expired.  记录被过期为真*/
        public boolean isExpired() {
            // ttl is compared with the current wall-clock time in milliseconds, so it holds an
            // absolute time, not a duration. An entry with ttl 0 always counts as expired. For
            // example, ttl = now + 60000 stays unexpired for one minute.
            return this.ttl < System.currentTimeMillis();
        }

        /** True if a refresh is needed from the original data source.  如果从原始数据中刷新需要的话为真*/
        public boolean refreshNeeded() {
            // Same check against softTtl, read from the clock on every call. When softTtl is
            // earlier than ttl, this turns true while isExpired is still false.
            return this.softTtl < System.currentTimeMillis();
        }
    }
}
