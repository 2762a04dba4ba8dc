/*
 * Holds the default SharedPreferences for the whole process. init must run before any reader
 * touches instance, which is null until then.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSettings {

    public static AppSettings instance;
    public final SharedPreferences preferences;
    public final boolean defaultRated = false;

    private AppSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        instance = new AppSettings(context);
    }

    public String getGdpr() {
        // Gives "unknown" until an answer is stored under "gdpr". BaseActivity treats any value
        // but "agree" as no consent.
        return preferences.getString("gdpr", "unknown");
    }
}
