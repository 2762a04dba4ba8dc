/*
 * Lists the presenter's asset paths in a RecyclerView, one bare ImageView per item, and decodes
 * each image from its asset file when the item is bound. The item count reads presenter.model on
 * every call, so the list stays empty until AddonPresenter.load has set a model.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

public class AddonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AddonPresenter presenter;

    public AddonAdapter(AddonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The paths already include the root folder, as load builds them. If the asset can't be
        // opened, the IOException is swallowed and the recycled view keeps whatever drawable it
        // had before.
        try (InputStream in = holder.itemView.getContext().getAssets().open(presenter.model.items.get(position))) {
            ((ImageView) holder.itemView).setImageDrawable(Drawable.createFromStream(in, null));
        } catch (IOException ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return presenter.model == null ? 0 : presenter.model.items.size();
    }
}
