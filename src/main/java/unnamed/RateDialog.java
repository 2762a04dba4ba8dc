/*
 * Asks the user to rate the app. Rate stores rated=true and opens the store page for this package;
 * Later only closes. Either way, the dismiss listener passes the stored rated flag to the
 * listener, with defaultRated when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.wellavio.mansion.ponies.fountain.R;

public class RateDialog extends AlertDialog {

    public interface Listener {
        void onDialogClosed(boolean rated);
    }

    public RateDialog(Context context, Listener listener) {
        super(context);
        setMessage(context.getText(R.string.rate_message));
        setButton(BUTTON_POSITIVE, context.getText(R.string.rate), (dialog, which) -> {
            // This is stored before the dialog dismisses, so the dismiss listener that follows
            // reads true.
            AppSettings.instance.preferences.edit().putBoolean("rated", true).apply();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        });
        // With a null listener the button still shows, and clicking it only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getText(R.string.later), (DialogInterface.OnClickListener) null);
        setOnDismissListener(dialog -> listener.onDialogClosed(AppSettings.instance.preferences.getBoolean("rated", AppSettings.instance.defaultRated)));
    }
}
