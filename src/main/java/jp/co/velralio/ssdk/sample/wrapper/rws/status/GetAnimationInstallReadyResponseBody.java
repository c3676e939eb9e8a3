/*
 * Reads the "fileTransfer" field of a parsed response map as a string through Element's
 * getStringValue. The class holds no state of its own.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

public class GetAnimationInstallReadyResponseBody extends Element implements ResponseBody {

    private static final String KEY_FILE_TRANSFER = "fileTransfer";

    public GetAnimationInstallReadyResponseBody(Map<String, Object> values) {
        super(values);
    }

    public String getFileTransfer() {
        return getStringValue(KEY_FILE_TRANSFER);
    }
}
