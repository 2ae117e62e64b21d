/*
 * Static one-call wrappers around platform APIs for notification channels, the sRGB color space,
 * locale language ranges and the autofill flag.
 */
package app.dispatch;

import autofill.AutofillTarget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.view.View;

import java.util.Locale;

public abstract class ApiCompatHelper {
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        // Looks up the channel under the same fixed id that createDefaultChannel uses.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createDefaultChannel(String name) {
        // The caller supplies only the visible name.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createChannel(String id, String name) {
        // The id and name are both given by the caller.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Locale.LanguageRange createLanguageRange(String range) {
        return new Locale.LanguageRange(range);
    }

    /**
     * Has no body and returns at once.
     */
    public static void doNothing() {
    }

    public static void enableAutofill(AutofillTarget autofillTarget) {
        autofillTarget.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
