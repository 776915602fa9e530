package com.zt.xique.view.widget.ab.view;

/**
 * 数值改变的监听器.
 */
public interface AbOnChangeListener {
    
    /**
     * On change.
     * 
     * @param value the value
     */
    public void onChange(int value);

}
