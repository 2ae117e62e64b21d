/*
 * Stand-in for the Flutter accessibility bridge's string attributes: a range [start, end) of a
 * label and the attribute type, and the locale attribute's language tag.
 */
package io.flutter.view;

public class AccessibilityBridge {
    public enum StringAttributeType { SPELLOUT, LOCALE }

    public static class StringAttribute {
        public int start;
        public int end;
        public StringAttributeType type;
    }

    public static class LocaleStringAttribute extends StringAttribute {
        public String locale;
    }
}
