/*
 * Reads four string fields, "moduleid", "piecemark", "version" and "information", from a parsed
 * response map, each through its own getter built on Element's getStringValue. The class keeps no
 * fields beyond the key constants.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

public class GetAnimationInstallVersionResponseBody extends Element implements ResponseBody {
    /**
     * Key lookups are case-sensitive, so the JSON must use this all-lower-case spelling even
     * though the getter is named getModuleID.
     */
    private static final String KEY_MODULE_ID = "moduleid";
    private static final String KEY_PIECEMARK = "piecemark";
    private static final String KEY_VERSION = "version";
    private static final String KEY_INFORMATION = "information";

    public GetAnimationInstallVersionResponseBody(Map<String, Object> values) {
        super(values);
    }

    public String getModuleID() {
        return getStringValue(KEY_MODULE_ID);
    }

    public String getPiecemark() {
        return getStringValue(KEY_PIECEMARK);
    }

    public String getVersion() {
        return getStringValue(KEY_VERSION);
    }

    public String getInformation() {
        return getStringValue(KEY_INFORMATION);
    }
}
