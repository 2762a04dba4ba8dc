/*
 * Rebuilds an AddonModel from a Parcel by passing the parcel and this creator to the model's
 * constructor, and makes typed arrays for Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellavio.mansion.ponies.fountain.addon.AddonModel;

public class AddonModelCreator implements Parcelable.Creator<AddonModel> {

    @Override
    public AddonModel createFromParcel(Parcel in) {
        return new AddonModel(in, this);
    }

    @Override
    public AddonModel[] newArray(int size) {
        return new AddonModel[size];
    }
}
