/*
 * Holds one process-wide OtaSetting in a singleton created eagerly in a static block. load fills
 * it from the object cached under CACHE_NAME, or from a new default when nothing is cached.
 * updateSettings replaces it and writes it back to that cache.
 */
package com.norvilor.main.service.ota;

import android.content.Context;

import com.telink.ota.foundation.OtaSetting;
import com.telink.ota.util.FileSystem;

public class OtaSettingService {

    private static OtaSettingService spInstance;

    public OtaSetting otaSetting;

    public static final String CACHE_NAME = "com.telink.ota.settings";

    public static OtaSettingService getInstance() {
        return spInstance;
    }

    static {
        spInstance = new OtaSettingService();
    }

    private OtaSettingService() {
    }

    /**
     * Returns null until load or updateSettings has run.
     */
    public OtaSetting get() {
        return this.otaSetting;
    }

    public void load(Context context) {
        OtaSetting cacheSetting = this.readInCache(context);
        if (cacheSetting == null) {
            cacheSetting = this.createDefault();
        }
        this.otaSetting = cacheSetting;
    }

    public OtaSetting createDefault() {
        return new OtaSetting();
    }


    public void updateSettings(Context context, OtaSetting setting) {
        this.otaSetting = setting;
        FileSystem.writeAsObject(context, CACHE_NAME, setting);
    }

    /**
     * Returns null when nothing is cached; a stored object is cast straight to OtaSetting.
     */
    public OtaSetting readInCache(Context context) {
        Object cacheObj = FileSystem.readAsObject(context, CACHE_NAME);
        if (cacheObj != null) {
            OtaSetting settings = (OtaSetting) cacheObj;

            return settings;
        }
        return null;
    }
}
