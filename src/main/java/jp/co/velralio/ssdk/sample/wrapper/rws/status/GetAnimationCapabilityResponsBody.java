/*
 * Wraps a parsed response map and exposes its "animationPartsList" array as typed objects.
 * getAnimationPartsListArray passes the raw list to AnimationPartsListArray, whose createElement
 * wraps each entry map in an AnimationParts that reads that entry's "animationParts" string.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

public class GetAnimationCapabilityResponsBody extends Element implements ResponseBody {
    private static final String KEY_ANIMATION_PARTS = "animationPartsList";
    public GetAnimationCapabilityResponsBody(Map<String, Object> values) { super(values); }

    public AnimationPartsListArray getAnimationPartsListArray() {
        List<Map<String, Object>> list = getArrayValue(KEY_ANIMATION_PARTS);
        // Yields null, not an empty array, when getArrayValue returns null, so callers must check
        // before iterating.
        return list != null ? new AnimationPartsListArray(list) : null;
    }

    public static class AnimationPartsListArray extends ArrayElement<AnimationParts> {

        AnimationPartsListArray(List<Map<String, Object>> list) {
            super(list);
        }

        @Override
        protected AnimationParts createElement(Map<String, Object> map) {
            return new AnimationParts(map);
        }
    }

    public static class AnimationParts extends Element {
        /**
         * This is a per-entry key, separate from the outer list key "animationPartsList".
         */
        private static final String KEY_ANIMATION_PARTS = "animationParts";

        AnimationParts(Map<String, Object> values) {
            super(values);
        }

        public String getAnimationParts() { return getStringValue(KEY_ANIMATION_PARTS); }

    }
}
