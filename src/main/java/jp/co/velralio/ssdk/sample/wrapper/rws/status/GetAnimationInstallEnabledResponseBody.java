/*
 * Reads the "enabled" field of a parsed response map as a string through Element's getStringValue.
 * No conversion to a boolean is done here.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

public class GetAnimationInstallEnabledResponseBody extends Element implements ResponseBody {

    private static final String KEY_ENABLED = "enabled";

    /**
     * コンストラクタ
     *
     * @param values 指定されたツール情報
     */
    public GetAnimationInstallEnabledResponseBody(Map<String, Object> values) {
        super(values);
    }

    /**
     * Enabledを取得する。
     *
     * @return Enabled
     */
    public String getEnabled() {
        return getStringValue(KEY_ENABLED);
    }
}
