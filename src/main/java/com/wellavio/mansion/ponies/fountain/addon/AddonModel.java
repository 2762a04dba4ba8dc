/*
 * Parcelable holder for an addon's item strings, description, note and name, created by
 * AddonModelCreator through CREATOR. The Parcel constructor has to read the fields in the order
 * writeToParcel writes them (items, description, note, name), or the values land in the wrong
 * fields when the model is restored.
 */
package com.wellavio.mansion.ponies.fountain.addon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.AddonModelCreator;

public class AddonModel implements Parcelable {

    public static final Parcelable.Creator<AddonModel> CREATOR = new AddonModelCreator();
    public ArrayList<String> items;
    public String description;
    public String note;
    public String name;

    public AddonModel(String name) {
        items = new ArrayList<>();
        description = "";
        note = "";
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(items);
        dest.writeString(description);
        dest.writeString(note);
        dest.writeString(name);
    }

    public AddonModel(Parcel in, AddonModelCreator creator) {
        items = in.createStringArrayList();
        description = in.readString();
        note = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
