/*
 * Shared screen setup. A FrameLayout becomes the content view, and subclasses inflate their
 * layouts into container. After onCreate, a snackbar anchored on that frame, the Appodeal key and
 * the consent flag are ready.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.wellavio.mansion.ponies.fountain.R;

public class BaseActivity extends AppCompatActivity {

    public ViewGroup container;
    public Snackbar snackbar;
    public String appKey;
    public boolean consent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        snackbar = Snackbar.make(container, "", Snackbar.LENGTH_SHORT);
        appKey = getString(R.string.appodeal_key);
        // This needs AppSettings.init to have run already; otherwise instance is null.
        consent = AppSettings.instance.getGdpr().equals("agree");
    }

    public void showRateDialog() {
        // The cast requires the subclass to implement RateDialog.Listener. Without it, the call
        // throws ClassCastException.
        new RateDialog(this, (RateDialog.Listener) this).show();
    }
}
