package com.zt.xique.third.fastjson;

/**
 * The project's name for fastjson's JSON; every static parse method is inherited.
 */
public abstract class JSON extends com.alibaba.fastjson.JSON {
}
