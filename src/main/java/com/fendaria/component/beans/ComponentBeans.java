/*
 * Groups small value holders as static nested classes. There are empty markers, single-value
 * holders for an int, text, a User or a flag, a string pair, and a label with a count. There are
 * also int holders for a mode, a view state or layout flags, each beside public static int
 * constants. The holders keep whatever they are given and check nothing, so a mode or state
 * outside its listed constants is stored as it is.
 */
package com.fendaria.component.beans;

import com.fendaria.model.bean.User;

public class ComponentBeans {
    /**
     * These three marker classes carry no data; only their type sets them apart.
     */
    public static class EmptyMarker {
        public EmptyMarker() { }
    }

    public static class NoopMarker {
        public NoopMarker() {}
    }

    public static class SpacerMarker {
        public SpacerMarker() { }
    }

    public static class IntHolder {
        public int value;
        public IntHolder(int _value) { value = _value; }
    }

    public static class TextHolder {
        public String text;
        public TextHolder(String _text) { text = _text; }
    }

    public static class StringHolder {
        public String text;
        /**
         * The no-argument constructor leaves text null.
         */
        public StringHolder() {}
        public StringHolder(String _text) { text = _text; }
    }

    public static class UserHolder {
        public User user;
        public UserHolder(User _user) { user = _user; }
    }

    public static class UserCarrier {
        public User user;
        public UserCarrier(User _user) { user = _user; }
    }

    public static class NameHolder {
        public String value;
        /**
         * The no-argument constructor leaves value null.
         */
        public NameHolder() { }
        public NameHolder(String _value) { this.value = _value; }
    }

    public static class PairHolder {
        public String first;
        public String second;

        public PairHolder(String _first, String _second) {
            first = _first;
            second = _second;
        }
    }

    public static class FlagHolder {
        /**
         * Private with only a getter, so the flag cannot change after construction.
         */
        private boolean flag;

        public FlagHolder(boolean _flag) {
            flag = _flag;
        }

        public boolean getFlag() {
            return flag;
        }
    }

    public static class LabelCountHolder {
        /**
         * These fields have no accessors, unlike LabelCountPair, so label and count are readable
         * only inside ComponentBeans.
         */
        private String label;
        private int count;

        public LabelCountHolder(String _label, int _count) {
            label = _label;
            count = _count;
        }
    }

    public static class ModeHolder {
        /**
         * These are not final, so any code can reassign them at run time.
         */
        public static int MODE_ONE = 1;
        public static int MODE_SEVENTEEN = 17;

        private int mode;

        /**
         * Any int is accepted; nothing compares it with MODE_ONE or MODE_SEVENTEEN.
         */
        public ModeHolder(int _mode) {
            mode = _mode;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class ViewStateHolder {
        public static int STATE_ONE = 1;
        public static int STATE_SEVENTEEN = 17;
        public static int STATE_EIGHTEEN = 18;
        public static int STATE_NINETEEN = 19;

        private int state;

        /**
         * Any int is stored, whether or not it matches a STATE constant.
         */
        public ViewStateHolder(int _state) {
            state = _state;
        }

        public int getState() {
            return state;
        }
    }

    public static class LayoutFlagsHolder {
        public static int LAYOUT_16 = 16;

        public static int LAYOUT_17 = 17;

        public static int LAYOUT_32 = 32;

        public static int LAYOUT_48 = 48;

        public static int LAYOUT_272 = 272;

        public static int LAYOUT_288 = 288;

        public static int LAYOUT_289 = 289;

        private int layout;

        /**
         * The value passed in is returned by getLayout unchanged, with no check against the LAYOUT
         * constants.
         */
        public LayoutFlagsHolder(int _layout) {
            layout = _layout;
        }

        public int getLayout() {
            return layout;
        }
    }

    public static class LabelCountPair {
        private String label;
        private int count;

        public LabelCountPair(String _label, int _count) {
            label = _label;
            count = _count;
        }

        public String getLabel() { return label; }
        public int getCount() { return count; }
    }

}
