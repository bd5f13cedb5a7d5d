/*
 * Holds one credits offer: its title, product id, display price, the credits it grants and any
 * bonus credits. It is Parcelable so the purchase presenter can keep the offer awaiting
 * confirmation in a saved state bundle, and equals and hashCode compare all five fields.
 */
package com.prisatro.app.dialpad.buy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * The model that describes some card to purchase credit.
 */
public class OfferData implements Parcelable {
    String price;
    int rewardCredits;
    int bonusCredits;
    String productId;
    String offerTitle;
    
    public OfferData(String offerTitle, String productId, String price, int rewardCredits, int bonusCredits) {
        this.offerTitle = offerTitle;
        this.productId = productId;
        this.price = price;
        this.rewardCredits = rewardCredits;
        this.bonusCredits = bonusCredits;
    }

    /**
     * Reads in the exact order writeToParcel writes, two ints then three strings; changing one
     * order without the other would mix up the values.
     */
    protected OfferData(Parcel in) {
        rewardCredits = in.readInt();
        bonusCredits = in.readInt();
        price = in.readString();
        productId = in.readString();
        offerTitle = in.readString();
    }
    
    @Override
    public boolean equals(Object o) {
        // Anything that is not an OfferData, null included, falls back to Object equality, which
        // holds only for this very object.
        if (!(o instanceof OfferData)) {
            return super.equals(o);
        }
        
        OfferData other = (OfferData) o;
        // TextUtils.equals treats two null strings as equal, so offers with missing texts can
        // still match.
        return TextUtils.equals(price, other.price)
                && TextUtils.equals(productId, other.productId)
                && TextUtils.equals(offerTitle, other.offerTitle)
                && rewardCredits == other.rewardCredits
                && bonusCredits == other.bonusCredits;
    }

    @Override 
    public int hashCode() {
        // Uses the same five fields as equals, so equal offers hash the same; the ints are boxed
        // into the array.
        return Arrays.hashCode(new Object[] {rewardCredits, bonusCredits, price, productId, offerTitle});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rewardCredits);
        dest.writeInt(bonusCredits);
        dest.writeString(price);
        dest.writeString(productId);
        dest.writeString(offerTitle);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<OfferData> CREATOR = new Creator<OfferData>() {
        @Override
        public OfferData createFromParcel(Parcel in) {
            return new OfferData(in);
        }
        
        @Override
        public OfferData[] newArray(int size) {
            return new OfferData[size];
        }
    };
}
