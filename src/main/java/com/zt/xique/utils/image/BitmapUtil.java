package com.zt.xique.utils.image;

/**
 * 图片工具（目前只作为字段类型出现，没有用到的方法）。
 */
public class BitmapUtil {
}
