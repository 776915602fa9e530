package com.zt.xique.view.widget.ab.view;

/**
 * 功能描述：全局的系统属性，比如是否是调试模式等
 */
public class AbAppData {
    //系统中android:debuggable
    public static boolean DEBUG = false;
    //系统中线程监控是否开启
    public static boolean mMonitorOpened = false;
    //设置默认打印时间毫秒数
    public static long startLogTimeInMillis  = 0;
}
