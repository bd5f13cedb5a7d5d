/*
 * Parcelable MediaResult carrying a web link's title, image URL, site name, page URL and image
 * type between components. The parcel holds the superclass data, then four strings, then the image
 * type's integer value, so the Parcel constructor must read in exactly the order writeToParcel
 * writes.
 */
package com.prisatro.app.social.feeds.web_link;

import android.os.Parcel;
import android.os.Parcelable;

import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.corefacade.social.WebLinkImageType;

public class WebLinkMediaResult extends MediaResult{
    public WebLinkMediaResult(){
    }

    public WebLinkMediaResult(Parcel source){
        super(source);
        title = source.readString();
        imageUrl = source.readString();
        siteName = source.readString();
        pageUrl = source.readString();
        imageType = WebLinkImageType.swigToEnum(source.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(siteName);
        dest.writeString(pageUrl);
        // imageType must be non-null at this point; it starts as the no-image value, but a null
        // assigned to the public field makes this call throw.
        dest.writeInt(imageType.swigValue());
    };

    public String title;
    public String imageUrl;
    public WebLinkImageType imageType = WebLinkImageType.WebLinkImageTypeNoImage;
    public String siteName;
    public String pageUrl;

    /**
     * Android's Parcelable machinery uses CREATOR to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<WebLinkMediaResult> CREATOR = new Parcelable.Creator<WebLinkMediaResult>() {
        @Override
        public WebLinkMediaResult createFromParcel(Parcel source) {
            return new WebLinkMediaResult(source);
        }

        @Override
        public WebLinkMediaResult[] newArray(int size) {
            return new WebLinkMediaResult[size];
        }
    };
}
