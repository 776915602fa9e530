/*
 * Turns server image paths into full URLs by prefixing IMAGE_HOST. One leading slash is dropped so
 * it isn't doubled, and null or anything starting with "http" passes through unchanged.
 */
package com.zt.xique.utils;

/**
 * 图片地址工具
 */
public class ImageUtils {
    private static final String IMAGE_HOST = "http://images.example/";

    /**
     * 服务器返回的相对路径补全为图片服务器地址，完整的 http 地址原样返回。
     */
    public static String getImageUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        // "/a.jpg" and "a.jpg" both become IMAGE_HOST + "a.jpg".
        return IMAGE_HOST + (path.startsWith("/") ? path.substring(1) : path);
    }
}
