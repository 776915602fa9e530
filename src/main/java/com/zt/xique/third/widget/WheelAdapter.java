package com.zt.xique.third.widget;

/**
 * 滚轮视图的适配器
 * <p>Wheel adapter</p>
 */
public interface WheelAdapter {
    /**
     * 获取项目的个数
     * @return the count of wheel items 滚轮的个数
     */
    public int getItemsCount();
    
    /**
     * 返回给定索引的项目。 
     * <p>Returns a wheel item by index.</p>
     * @param index the item index
     * @return the wheel item text or null    滚轮项目的文本或空
     */
    public String getItem(int index);
    
    /**
     * 返回项目的最大长度。 
     * <p>Returns a maximum length of wheel items.
     * @return the maximum length of wheel items  返回滚轮项目的最大长度
     */
    public int getMaximumLength();
}
