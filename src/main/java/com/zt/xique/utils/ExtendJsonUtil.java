package com.zt.xique.utils;

import com.zt.xique.third.fastjson.JSON;

/**
 * JSON text to model, for FSRequest's extendJson path.
 */
public class ExtendJsonUtil {

    public static <T> T parseJsonToModel(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parseHomeJsonToModel(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
