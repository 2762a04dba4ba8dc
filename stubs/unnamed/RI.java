// Stand-in for the GDPR consent-dialog library: a dialog with the policy link that answers agree or
// disagree.
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.michaelflisar.gdprdialog.GDPRSetup;

public class RI {

    private static final RI instance = new RI();

    public interface b {
        void a(TI consent, boolean isConsentChangeRequest);
    }

    public static RI b() {
        return instance;
    }

    public void a(Context context) {
        // Nothing to set up: the app keeps the answer itself.
    }

    public <T extends Activity & b> void a(T activity, GDPRSetup setup, _I location) {
        new AlertDialog.Builder(activity, setup.l)
                .setMessage("Ads use your data. Privacy policy: " + setup.a)
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> activity.a(new TI(TI.Consent.AGREE), false))
                .setNegativeButton("Disagree", (dialog, which) -> activity.a(new TI(TI.Consent.DISAGREE), false))
                .show();
    }
}
