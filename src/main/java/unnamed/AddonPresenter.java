/*
 * Builds the addon model from saved state or from the view's asset folder, then pushes it to the
 * view. On request it copies the package file to the public Downloads folder. load must run before
 * anything reads model. The asset folder is listed again on each call, so both the image list and
 * the export target follow its current contents. destroy drops the view reference.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;

import com.wellavio.mansion.ponies.fountain.addon.AddonModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The addon's asset folder holds the screenshots and the package file that is exported to Downloads.
 */
public class AddonPresenter {

    /**
     * AddonAdapter reads this field directly. It is null until load runs.
     */
    public AddonModel model;
    private AddonView view;

    public AddonPresenter(AddonView view) {
        this.view = view;
    }

    public void load(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle without "mModel" leaves model null, so it is rebuilt from the assets below.
            model = savedInstanceState.getParcelable("mModel");
        }
        if (model == null) {
            model = new AddonModel(view.getAppName());
            for (String file : listFiles()) {
                if (isImage(file)) {
                    // The root folder and name are joined so that AssetManager.open can use the
                    // path as it is: root "addon" and "a.png" give "addon/a.png".
                    model.items.add(view.getRootDir() + "/" + file);
                }
            }
            String description = view.getDescriptionText();
            // If the view's description is empty, the no-description text is used instead.
            model.description = description.isEmpty() ? view.getNoDescriptionText() : description;
        }
        view.showDescription(model);
        view.onItemsLoaded(model);
    }

    public boolean canInstall() {
        // Install is offered only while no copy exists in Downloads. Once the copy exists, the
        // activity's button turns into the FAQ link.
        return !exportedFile().exists();
    }

    public void onPermissionGranted() {
        view.showProgress();
        File target = exportedFile();
        // The mkdirs result is ignored. If a directory already sits at the target path,
        // FileOutputStream throws and the not-exported error is shown; the test builds exactly
        // that case.
        target.getParentFile().mkdirs();
        try (InputStream in = view.getAssetManager().open(view.getRootDir() + "/" + target.getName());
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            view.showMessage(view.getExportedText());
        } catch (IOException e) {
            view.showError(view.getNotExportedText());
        }
    }

    public void destroy() {
        view = null;
    }

    private String[] listFiles() {
        try {
            return view.getAssetManager().list(view.getRootDir());
        } catch (IOException e) {
            return new String[0];
        }
    }

    private static boolean isImage(String file) {
        // The whole name must match, and case counts: "a.png", "b.jpg" and "c.jpeg" match, while
        // "x.PNG" and "fountain.mcaddon" don't.
        return file.matches(".*\\.(png|jpe?g)");
    }

    private File exportedFile() {
        // The last non-image name in the listing wins, so if there are several package files, the
        // one listed last is exported.
        String packageFile = "";
        for (String file : listFiles()) {
            if (!isImage(file)) {
                packageFile = file;
            }
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), packageFile);
    }
}
