/*
 * Wraps a parsed response map and exposes its "animationFileList" array, with each entry read as
 * an animation file name. getAnimationPartsListArray passes the raw list to the nested
 * AnimationPartsListArray, whose createElement wraps each map in an AnimationParts. The nested
 * classes share their names with those in GetAnimationCapabilityResponsBody but read different
 * keys.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * アニメーションファイルインストールファイルリスト取得API応答JSONクラスです。
 */
public class GetAnimationInstallFlieListResponseBody extends Element implements ResponseBody {
    /**
     * Public, unlike the other key constants here, so other code can name the list key directly.
     */
    public static final String KEY_ANIMATION_FILE_LIST = "animationFileList";

    /**
     * ファイル名リスト
     * @param values
     */
    public GetAnimationInstallFlieListResponseBody(Map<String, Object> values) {
        super(values);
    }

    /**
     * get.animationFileList
     *
     * @return AnimationPartsListArray animationFileList
     */
    public AnimationPartsListArray getAnimationPartsListArray() {
        List<Map<String, Object>> list = getArrayValue(KEY_ANIMATION_FILE_LIST);
        // Null when getArrayValue gives null, so a missing list must be checked by the caller.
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
        private static final String KEY_ANIMATION_FILE_NAME = "animationFileName";

        AnimationParts(Map<String, Object> values) {
            super(values);
        }

        /**
         * Returns the entry's "animationFileName" string, not an "animationParts" field.
         */
        public String getAnimationParts() {
            return getStringValue(KEY_ANIMATION_FILE_NAME);
        }

    }
}
