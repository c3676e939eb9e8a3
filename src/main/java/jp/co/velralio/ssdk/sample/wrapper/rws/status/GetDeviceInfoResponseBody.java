/*
 * Typed view over the decoded device info reply; it adds no getters to Element.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * Response body of GET /rws/property/deviceInfo.
 */
public class GetDeviceInfoResponseBody extends Element implements ResponseBody {
    public GetDeviceInfoResponseBody(Map<String, Object> values) {
        super(values);
    }
}
