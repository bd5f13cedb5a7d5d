/*
 * Message wrapper for "surprise" messages: its title is a fixed localized string, and it refuses
 * SMS forwarding. It keeps a SurpriseInfo that is rebuilt from the message in the constructor and
 * in setMessage, so it always matches the current message. SurpriseInfo reads one of two message
 * formats: a serialized payload, or asset data split out of the media id plus legacy image and
 * product fields. It can be passed as a Parcelable; the SurpriseMessage is not written to the
 * parcel but rebuilt from the payload or asset id when read back.
 */
package com.prisatro.app.model.tc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.fragment.ConversationListFragment;
import com.prisatro.corefacade.stickers.SurpriseMessage;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataVGoodBundle;

import java.util.Scanner;

public class TCMessageWrapperSurprise extends MessageWrapper {
    private SurpriseInfo surpriseInfo;

    public TCMessageWrapperSurprise(TCDataMessage tcMessage) {
        super(tcMessage);
        surpriseInfo = SurpriseInfo.create(tcMessage);
    }
    @Override
    public String getSmsBody() {
        // Always throws, so callers must not offer forwarding for this message type.
        throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
    }

    @Override
    public String getTitle(boolean twoLine, ConversationListFragment.ConversationListMode mode) {
        return MainApplication.getInstance2().getApplicationContext().getString(R.string.tc_surprise_msg_text);
    }

    @Override
    public void setMessage(TCDataMessage value) {
        // The base class is updated first, then the surprise data is parsed again from the new
        // message so the two stay in step.
        super.setMessage(value);
        surpriseInfo = SurpriseInfo.create(value);
    }

    public SurpriseInfo getSurpriseInfo() {
        return surpriseInfo;
    }

    public static class SurpriseInfo implements Parcelable {
        public final String thumbnailUrl;
        public final String mediaUrl;
        public final String assetId;
        public final SurpriseMessage surpriseMessage;

        @Deprecated
        public final boolean vGoodImageReady;
        @Deprecated
        public final boolean productAvailable;
        @Deprecated
        public final long assetOffset;

        /**
         * Kept privately so that the parcel constructor can rebuild surpriseMessage from the same
         * buffer.
         */
        private final String payloadData;

        private SurpriseInfo(TCDataMessage message) {
            payloadData = message.getPayloadData();

            // An empty payload selects the old format. The media id is read as colon-separated
            // numbers: the first long is the asset id ("0" if missing), the second is the asset
            // offset (0 if missing), so "123:45" gives asset "123" and offset 45.
            if (TextUtils.isEmpty(payloadData)) {
                final Scanner tokens = new Scanner(message.getMediaId()).useDelimiter(":");
                // old-style message, need to read data from deprecated fields
                assetId = tokens.hasNextLong() ? String.valueOf(tokens.nextLong()) : "0";
                surpriseMessage = SurpriseMessage.createWithAssetId(assetId);

                vGoodImageReady = hasVGoodImage(message);
                productAvailable = isProductActive(message);
                assetOffset = tokens.hasNextLong() ? tokens.nextLong() : 0;

                tokens.close();

            } else {
                // new-style message, everything is in the payload
                surpriseMessage = SurpriseMessage.createWithBuffer(payloadData);
                assetId = surpriseMessage.getAssetId();

                // New-format messages fix the deprecated flags: image ready, product unavailable,
                // offset 0.
                vGoodImageReady = true;
                productAvailable = false;
                assetOffset = 0;
            }
            // Both formats end with a SurpriseMessage, so the thumbnail (requested at 232 by 232)
            // and the media URL are derived the same way.
            thumbnailUrl = surpriseMessage.getImageUrl(232, 232);
            mediaUrl = surpriseMessage.getMediaUrl();
        }

        @Deprecated
        private static boolean isProductActive(TCDataMessage message) {
            boolean activeProduct;
            if (!message.hasProduct()) {
                activeProduct = false;
            } else if (message.getProduct().getPurchased()) {
                activeProduct = false;
            } else {
                long now = System.currentTimeMillis() / 1000;

                if (message.getProduct().hasBeginTime() && java.math.BigInteger.valueOf(now).compareTo(message.getProduct().getBeginTime()) < 0) {
                    activeProduct = false;
                } else {
                    activeProduct = true;

                    if (message.getProduct().hasEndTime()) {
                        if (message.getProduct().getEndTime().compareTo(java.math.BigInteger.valueOf(now)) < 0) {
                            activeProduct = false;
                        }
                    }
                }
            }
            return activeProduct;
        }

        @Deprecated
        private static boolean hasVGoodImage(TCDataMessage message) {
            boolean vGoodImageReady;
            if (!message.hasVGoodBundle()) {
                vGoodImageReady = false;
            } else {
                TCDataVGoodBundle vgoodBundle = message.getVGoodBundle();

                if (vgoodBundle.getImage() == null || vgoodBundle.getImage().size() <= 4) {
                    vGoodImageReady = false;
                } else {
                    vGoodImageReady = !TextUtils.isEmpty(vgoodBundle.getImage().get(4).getPath());
                }
            }
            return vGoodImageReady;
        }

        static SurpriseInfo create(TCDataMessage message) {
            return new SurpriseInfo(message);
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them: three strings, two
         * flag bytes, the offset, then the payload.
         */
        private SurpriseInfo(Parcel in) {
            thumbnailUrl = in.readString();
            mediaUrl = in.readString();
            assetId = in.readString();
            vGoodImageReady = in.readByte() != 0;
            productAvailable = in.readByte() != 0;
            assetOffset = in.readLong();
            payloadData = in.readString(); // the payload lets the surprise message be re-created below
            // An empty payload uses the asset id, as with old-format messages; otherwise the
            // payload buffer is parsed again.
            if (TextUtils.isEmpty(payloadData)) {
                surpriseMessage = SurpriseMessage.createWithAssetId(assetId);
            } else {
                surpriseMessage = SurpriseMessage.createWithBuffer(payloadData);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumbnailUrl);
            dest.writeString(mediaUrl);
            dest.writeString(assetId);
            dest.writeByte((byte) (vGoodImageReady ? 1 : 0));
            dest.writeByte((byte) (productAvailable ? 1 : 0));
            dest.writeLong(assetOffset);
            dest.writeString(payloadData);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<SurpriseInfo> CREATOR = new Parcelable.Creator<SurpriseInfo>() {
            public SurpriseInfo createFromParcel(Parcel in) {
                return new SurpriseInfo(in);
            }

            public SurpriseInfo[] newArray(int size) {
                return new SurpriseInfo[size];
            }
        };
    }
}
