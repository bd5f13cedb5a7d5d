/*
 * Holds one country's dialing entry (id, calling-code number, display name and ISO code) and can
 * be passed through an Android Parcel. fromCountryVec copies a CountryVec into a list, dropping
 * any entry with a null field. Parceling writes the four strings as a single array in a fixed
 * order, and the Parcel constructor reads them back by index.
 */
package com.prisatro.call_base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prisatro.corefacade.util.CountryCodes;
import com.prisatro.corefacade.util.CountryVec;

import java.util.ArrayList;

public class CountryData implements Parcelable {
    public String id;
    public String number;
    public String countryName;
    public String isoCountryCode;

    public CountryData(String id, String number, String countryName, String rawCountryCode) {
        this.id = id;
        this.number = number;
        this.countryName = countryName;
        this.isoCountryCode = rawCountryCode;
    }

    @Override
    public String toString() {
        // A '+' is added only if missing, and the number is right-aligned in five characters;
        // number "44" with name "Spain" prints as "  +44  Spain".
        String n = number.startsWith("+") ? number : "+" + number;
        return String.format("%5s  %s", n, countryName);
    }

    /* Parcelable part */
    public CountryData(Parcel in) {
        // The array length and the index order must match the four strings written by
        // writeToParcel.
        String[] data = new String[4];
        in.readStringArray(data);
        this.id = data[0];
        this.number = data[1];
        this.countryName = data[2];
        this.isoCountryCode = data[3];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (id, number, name, ISO code) is the order the Parcel constructor reads
        // back.
        dest.writeStringArray(new String[]{ this.id, this.number, this.countryName, this.isoCountryCode});
    }

    public static final Parcelable.Creator<CountryData> CREATOR = new Parcelable.Creator<CountryData>() {
        public CountryData createFromParcel(Parcel in) {
            return new CountryData(in);
        }

        public CountryData[] newArray(int size) {
            return new CountryData[size];
        }
    };

    /**
     * Entries come out in CountryVec order, and an empty vector gives an empty list.
     */
    public static ArrayList<CountryData> fromCountryVec(CountryVec countryVec) {
        final ArrayList<CountryData> countryList = new ArrayList<CountryData>();
        for (int i = 0; i < countryVec.size(); ++i) {
            final CountryCodes countryCodes = countryVec.get(i);
            final String id = countryCodes.getId();
            final String number = countryCodes.getNumber();
            final String name = countryCodes.getCountryName();
            final String rawCountryCode = countryCodes.getIsoCC();

            // Entries with missing data are skipped
            if (id == null || number == null ||
                    name == null || rawCountryCode == null) {
                continue;
            }

            countryList.add(new CountryData(id, number, name, rawCountryCode));
        }
        return countryList;
    }

    @Override
    public int describeContents() {
        return 0; //not important, only strings
    }
}
