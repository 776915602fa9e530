/*
 * Keeps process-wide state in public static fields that any class can read and change; there are
 * no methods, so callers fill and clear these collections directly.
 */
package com.zt.xique.utils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataUtils {

    public static HashMap<String,Object> grade_map = new HashMap<String, Object>();
    /**
     * Copy-on-write lists let readers iterate while another thread adds, and each write copies the
     * backing array.
     */
    public static List<String> grade_id = new CopyOnWriteArrayList<>();
    public static List<String> grade_name = new CopyOnWriteArrayList<>();

    public static HashMap<String,Object> subject_map = new HashMap<String, Object>();
    public static List<String> subject_id = new CopyOnWriteArrayList<>();
    public static List<String> subject_name = new CopyOnWriteArrayList<>();

    public static HashMap<String,Object> child_map = new HashMap<String, Object>();


}
