/*
 * Static one-call wrappers around platform APIs for notification channels, the sRGB color space,
 * locale language ranges and the autofill flag.
 */
package app.dispatch;

import autofill.AutofillTarget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;

import java.util.Locale;

public abstract class ApiCompatHelper {
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        // Looks up the channel under the same fixed id that createDefaultChannel uses.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createDefaultChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the caller supplies only the
        // visible name.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static NotificationChannel createChannel(String str, String str2) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, with the id and name both given by
        // the caller.
        return new NotificationChannel(str, str2, 2);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Locale.LanguageRange createLanguageRange(String str) {
        return new Locale.LanguageRange(str);
    }

    /**
     * Has no body and returns at once.
     */
    public static void doNothing() {
    }

    public static void enableAutofill(AutofillTarget autofillTarget) {
        autofillTarget.setImportantForAutofill(1);
    }
}
