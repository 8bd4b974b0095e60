/*
 * Result callbacks for getOTAVersionInfo, both delivered on the main thread.
 */
package com.norvilor.main.service.ota;

import com.norvilor.main.service.ota.bean.OTAVersionInfo;

public interface OnOTAVersionInfoListener {
    void OnOTAVersionSuccess(OTAVersionInfo info);

    void OnOTAVersionFailed(String code, String msg);
}
