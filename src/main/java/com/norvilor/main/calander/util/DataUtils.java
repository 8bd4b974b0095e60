package com.norvilor.main.calander.util;

import java.lang.reflect.Array;

public final class DataUtils {
    /**
     * @param data one dimensional array
     * @param n rows
     * @param m arranged count
     * @return two dimensional array
     */
    public static String[][] arraysConvert(String[] data, int n,int m){
        String[][] ss = (String[][]) Array.newInstance(String.class, n, m);
        for (int i = 0; i < n; i++){
            // Replaces the row already allocated by newInstance.
            ss[i] = new String[m];
            System.arraycopy(data,i * m,ss[i],0, m);
        }
        return ss;
    }
}
