package com.zt.xique.third.fastjson;

/**
 * The project's name for fastjson's JSONArray.
 */
@SuppressWarnings("serial")
public class JSONArray extends com.alibaba.fastjson.JSONArray {
}
