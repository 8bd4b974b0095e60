/*
 * Maps five display labels to the indexes 0 to 4 in both directions; each lookup scans values()
 * and falls back to OSAType_0 when nothing matches.
 */
package com.norvilor.main.controller.userInfo.bean;

public enum OSAType {

    OSAType_0("原发性鼾症（AHI<5）",0),
    OSAType_1("轻度OSA（5≤AHI<15）",1),

    OSAType_2("中度OSA（15≤AHI<30）",2),

    OSAType_3("重度OSA（AHI≥30）",3),

    OSAType_4("OSA严重程度未知",4);



    private String type;
    private int index;

    private OSAType(String type, int index){
        this.type = type;
        this.index = index;
    }

    /**
     * Any index that matches no constant, such as 7 or -1, yields OSAType_0's label.
     */
    public static String getType(int index) {
        for (OSAType osatype : OSAType.values()) {
            if (osatype.index == index) {
                return osatype.type;
            }
        }
       return OSAType_0.type;
    }

    /**
     * Matching is exact and case-sensitive, so null or unknown text returns 0.
     */
    public static int getTypeIndex(String type) {
        for (OSAType osatype : OSAType.values()) {
            if (osatype.type.equals(type)) {
                return osatype.index;
            }
        }
        return OSAType_0.index;
    }
}
