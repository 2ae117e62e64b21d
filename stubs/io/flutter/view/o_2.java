/*
 * Stand-in for the Flutter accessibility bridge's string attribute: a range [a, b) of a label
 * and the attribute type c.
 */
package io.flutter.view;

public class o_2 {
    public enum Type { SPELLOUT, LOCALE }

    public int a;
    public int b;
    public Type c;
}
