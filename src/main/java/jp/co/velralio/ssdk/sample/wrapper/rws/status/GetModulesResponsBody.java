/*
 * Wraps a parsed module-version response whose top-level map holds a "modules" array. Each entry
 * supplies a part number, module name and version as strings. getModuleArray hands the raw list to
 * ModuleArray, whose createElement wraps each map in a Module. Both nested constructors are
 * private, so instances are created only inside this outer class, through getModuleArray and
 * createElement.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * APIのモジュールバージョン取得の応答(JSON)に対応するResponseBodyクラスです。
 */
public class GetModulesResponsBody extends Element implements ResponseBody {
    private static final String KEY_MODULES = "modules";

    /**
     * コンストラクタ
     *
     * @param values 指定されたモジュールバージョン情報
     */
    public GetModulesResponsBody(Map<String, Object> values) {
        super(values);
    }

    /**
     * Moduleの配列を取得します。
     *
     * @return Moduleの配列
     */
    public ModuleArray getModuleArray() {
        List<Map<String, Object>> list = getArrayValue(KEY_MODULES);
        // Null when getArrayValue gives null, so callers must check for null before reading
        // modules.
        return list != null ? new ModuleArray(list) : null;
    }

    /**
     * {@link Module} の配列を表現するクラスです。
     *
     * @see {@link #getModuleArray()}
     */
    public static class ModuleArray extends ArrayElement<Module> {
        /**
         * 入力値を元に {@link ModuleArray} クラスの新しいインスタンスを構築します。
         *
         * @param list ModuleのList<Map<String, Object>>
         */
        private ModuleArray(List<Map<String, Object>> list) {
            super(list);
        }

        @Override
        protected Module createElement(Map<String, Object> map) {
            // This is the only shown call to Module's private constructor; it turns one raw entry
            // map into a typed Module.
            return new Module(map);
        }
    }

    /**
     * モジュールバージョンを取得するためのクラスです。
     */
    public static class Module extends Element {
        private static final String KEY_PARTNO = "partNo";
        private static final String KEY_MODULENAME = "moduleName";
        /**
         * Read from each module entry, not from the top-level response map.
         */
        private static final String KEY_VERSION = "version";

        /**
         * コンストラクタ
         *
         * @param values 指定されたモジュールバージョン情報
         */
        private Module(Map<String, Object> values) {
            super(values);
        }

        /**
         * Part.Noを取得します。
         *
         * @return Part.No
         */
        public String getPartNo() {
            return getStringValue(KEY_PARTNO);
        }

        /**
         * モジュール名を取得します。
         *
         * @return モジュール名
         */
        public String getModuleName() {
            return getStringValue(KEY_MODULENAME);
        }

        /**
         * Version を取得します。
         *
         * @return Version
         */
        public String getVersion() {
            return getStringValue(KEY_VERSION);
        }

    }
}
