/*
 * Holds a raw integer reset mode and maps it to the Mode enum by matching ids. An id with no
 * matching constant maps to null.
 */
package jp.co.velralio.advop.cats.resources.command;

import jp.co.velralio.advop.cats.resources.Resource;

public class SystemResetInfo extends Resource {
    public static String getResourceName() {
        return SystemResetInfo.class.toString();
    }

    private Integer mode;

    public SystemResetInfo() {
    }

    public enum Mode {
        TIME_UP(0),
        SYSTEM_RESET(1),
        SYSTEM_RESET_FAIL(2);

        private int id;

        Mode(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Does a linear search over the three constants and returns null when no id matches. For
         * example, 2 gives SYSTEM_RESET_FAIL and 7 gives null.
         */
        static Mode convIdToEnum(int id) {
            Mode result = null;
            for (Mode p : Mode.values()) {
                if (id == (p.getId())) {
                    result = p;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * The Integer is unboxed for convIdToEnum, so this needs a non-null raw mode.
     */
    public Mode getMode() {
        return Mode.convIdToEnum(mode);
    }

    public Integer getModeRaw() {
        return mode;
    }

    public void setModeRaw(Integer mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // The raw value is checked first, so getMode is never reached with null. A raw value of 1
        // gives SystemResetInfo[mode[SYSTEM_RESET=1]], 5 gives mode[Unknown=5], and null gives
        // mode[Unknown=null].
        return "SystemResetInfo" + "["
                + "mode[" + (getModeRaw() == null || getMode() == null ? "Unknown" : getMode().toString())
                + "=" + mode + "]"
                + "]";
    }
}
