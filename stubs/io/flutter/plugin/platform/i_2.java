/*
 * Stand-in for a Flutter platform-view controller: d(boolean) records whether its views are
 * shown above the Flutter surface.
 */
package io.flutter.plugin.platform;

public class i_2 {
    public boolean overlaysShown = true;

    public void d(boolean shown) {
        overlaysShown = shown;
    }
}
