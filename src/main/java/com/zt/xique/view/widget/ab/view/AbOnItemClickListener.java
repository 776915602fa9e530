package com.zt.xique.view.widget.ab.view;

/**
 * 选择的监听器
 */
public interface AbOnItemClickListener {
    
    /**
     * On click.
     * 
     * @param position the position
     */
    public void onClick(int position);
}
