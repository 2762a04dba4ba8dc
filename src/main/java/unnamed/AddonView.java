/*
 * The presenter's only route to the screen. It supplies the asset folder, the AssetManager and the
 * user-visible strings, and it receives the loaded model, progress, messages and errors.
 */
package unnamed;

import android.content.res.AssetManager;

import com.wellavio.mansion.ponies.fountain.addon.AddonModel;

public interface AddonView {

    /**
     * The asset folder name; the presenter joins it with "/" to file names.
     */
    String getRootDir();

    String getDescriptionText();

    String getNoAppStoreText();

    String getUpdateAdRequestText();

    String getExportedText();

    String getNotExportedText();

    String getAddonType();

    void showProgress();

    String getAppName();

    String getNoDescriptionText();

    void showDescription(AddonModel addonModel);

    void showMessage(String message);

    void onItemsLoaded(AddonModel addonModel);

    void showError(String message);

    AssetManager getAssetManager();
}
