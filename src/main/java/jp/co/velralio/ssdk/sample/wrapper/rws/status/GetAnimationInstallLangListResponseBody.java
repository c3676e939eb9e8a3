/*
 * Wraps a parsed response map and exposes its "animationLangList" array, where each entry pairs a
 * language name string with an integer value. getAnimationLangListArray passes the raw list to
 * AnimationLangListArray, whose createElement builds one AnimationLang per entry map. Both fields
 * are read from the entry map on each getter call.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

public class GetAnimationInstallLangListResponseBody extends Element implements ResponseBody {
    public static final String KEY_ANIMATION_LANGLIST = "animationLangList";

    public GetAnimationInstallLangListResponseBody(Map<String, Object> values) {
        super(values);
    }

    //get.animationLangList
    //言語名リスト　オプション
    public GetAnimationInstallLangListResponseBody.AnimationLangListArray
    getAnimationLangListArray() {
        List<Map<String, Object>> list = getArrayValue(KEY_ANIMATION_LANGLIST);
        // Null when getArrayValue gives null. The existing comment marks the list as optional, so
        // callers should treat null as a normal result.
        return list != null ? new GetAnimationInstallLangListResponseBody.AnimationLangListArray(
                list) : null;
    }

    public static class AnimationLangListArray extends
            ArrayElement<GetAnimationInstallLangListResponseBody.AnimationLang> {
        AnimationLangListArray(List<Map<String, Object>> list) {
            super(list);
        }

        @Override
        protected GetAnimationInstallLangListResponseBody.AnimationLang createElement(
                Map<String, Object> map) {
            return new GetAnimationInstallLangListResponseBody.AnimationLang(map);
        }
    }

    public static class AnimationLang extends Element {
        private static final String KEY_ANIMATION_LANG_NAME = "animationLangName";
        /**
         * Each entry carries two keys: the name is read as a String and the value through
         * getNumberValue as an Integer.
         */
        private static final String KEY_ANIMATION_LANG_VAL  = "animationLangVal";


        AnimationLang(Map<String, Object> values) {
            super(values);
        }

        public String getAnimationLangName() {
            return getStringValue(KEY_ANIMATION_LANG_NAME);
        }

        public Integer getAnimationLangVal() {
            return getNumberValue(KEY_ANIMATION_LANG_VAL);
        }
    }
}
