/*
 * Stand-in for the Flutter accessibility bridge's locale string attribute: its language tag d.
 */
package io.flutter.view;

public class m_2 extends o_2 {
    public String d;
}
