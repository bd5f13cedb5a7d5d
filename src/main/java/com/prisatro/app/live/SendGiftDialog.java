/*
 * Confirmation dialog for sending a gift, showing the receiver name, gift name, credit price and
 * icon taken from its arguments. The send button passes the gift to a GiftSendListener obtained
 * from the host through GiftListenerProvider and then dismisses; the dismiss button only closes.
 * The checkbox stores a per-target boolean in private shared preferences, and shouldShowDialog
 * reads that same key, so a checked box suppresses the dialog for that target afterwards.
 * newInstance packs the target, gift and receiver name into the arguments the private getters read
 * back.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.live.gift.domain.GiftInfo;
import com.prisatro.call_base.TangoUtils;

import me.tango.android.widget.SmartImageView;

public class SendGiftDialog extends DialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    // Key to shared preferences file
    private static final String FILE_KEY = "Tango.SendGiftDialog";
    // Base key of gifting enabled/disabled preference
    private static final String ENABLE_GIFTING_BASE_KEY = "1ClickGiftingEnabled";

    /**
     * Static, and assigned in onViewCreated only when an activity is attached; saveGiftingEnabled
     * writes through it.
     */
    private static SharedPreferences preferences;

    private TextView priceView;
    private SmartImageView giftImageView;

    /**
     * Returns true unless the stored flag for this target is true; a missing key reads as false,
     * so the dialog shows by default.
     */
    public static boolean shouldShowDialog(Context context, @Nullable String target) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_KEY, Context.MODE_PRIVATE);
        String key = getPreferenceKey(target);
        return !preferences.getBoolean(key, false);
    }

    /**
     * A null target uses the base key alone; target "room1" yields "1ClickGiftingEnabled_room1",
     * so each target has its own flag.
     */
    private static String getPreferenceKey(@Nullable String target) {
        if (target == null) {
            return ENABLE_GIFTING_BASE_KEY;
        } else {
            return ENABLE_GIFTING_BASE_KEY + "_" + target;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_enable_gifting_dialog, container, false);
        priceView = (TextView) view.findViewById(R.id.gift_price);

        // Scales the coin drawable to the small icon size and sets it as the price text's start
        // drawable, which follows layout direction.
        int priceViewSize = getResources().getDimensionPixelSize(R.dimen.live_icon_size_small);
        Drawable coin = LiveUtils.getScaledDrawable(getResources(), R.drawable.ic_coin_vector, priceViewSize);
        android.support.v4.widget.TextViewCompat.setCompoundDrawablesRelative(priceView, coin, null, null, null);


        int largeViewSize = getResources().getDimensionPixelSize(R.dimen.live_icon_size_xlarge);
        // The gift vector is only a placeholder, shown until or unless the gift's icon URL loads.
        Drawable giftView = LiveUtils.getScaledDrawable(getResources(), R.drawable.live_gift_vector, largeViewSize);
        giftImageView = (SmartImageView) view.findViewById(R.id.live_gift);
        giftImageView.setPlaceholderImage(giftView);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible, without the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        android.support.v4.app.FragmentActivity activity;
        if ((activity = getActivity()) != null) {
            preferences = activity.getSharedPreferences(FILE_KEY, Context.MODE_PRIVATE);
        }

        view.findViewById(R.id.dismiss_button).setOnClickListener(this);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.enable_gifting_checkbox);
        checkBox.setOnCheckedChangeListener(this);
        view.findViewById(R.id.live_send_gift_button).setOnClickListener(this);

        final GiftInfo giftInfo = getGift();

        // Phrase fills the user_name and gift_name placeholders; a missing gift gives an empty
        // name, a price of 0 and a null image URI.
        CharSequence sendGiftText = com.squareup.phrase.Phrase.from(getString(R.string.public_live_send_gift))
                .put("user_name", getReceiverName())
                .put("gift_name", giftInfo == null ? "" : giftInfo.getName())
                .format();
        ((TextView) view.findViewById(R.id.send_gift)).setText(sendGiftText);
        priceView.setText(String.format("%s", giftInfo == null ? 0 : giftInfo.getPriceInCredit()));
        giftImageView.smartSetImageUri(giftInfo == null ? null : giftInfo.getIconUrl());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the gifting checkbox saves its state; other buttons are ignored here.
        if (buttonView.getId() == R.id.enable_gifting_checkbox) {
            saveGiftingEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.live_send_gift_button) {
            // findHostRequired locates a host implementing GiftListenerProvider; the gift is sent
            // only when both the listener and the gift are non-null, and the dialog closes either
            // way.
            final GiftSendListener listener = TangoUtils
                    .findHostRequired(this, GiftListenerProvider.class)
                    .getGiftSendListener();
            GiftInfo giftInfo = getGift();
            if (listener != null && giftInfo != null) {
                if (listener != null) {
                    listener.onGiftSent(giftInfo);
                }
            }
            dismiss();
        } else if (id == R.id.dismiss_button) {
            dismiss();
        }
    }

    private void saveGiftingEnabled(boolean oneClickGiftingEnabled) {
        // apply() writes asynchronously under the same key shouldShowDialog reads, so a checked
        // box stops later dialogs for this target.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getPreferenceKey(getTarget()), oneClickGiftingEnabled);
        editor.apply();
    }

    /**
     * The target may be null, which selects the shared base preference key instead of a per-target
     * one.
     */
    public static SendGiftDialog newInstance(@Nullable String target, @NonNull GiftInfo giftInfo, @NonNull String receiverName) {
        SendGiftDialog newInstance = new SendGiftDialog();

        Bundle args = new Bundle();
        args.putString("target", target);
        args.putParcelable("gift", giftInfo);
        args.putString("receiver_name", receiverName);

        newInstance.setArguments(args);
        return newInstance;
    }

    @Nullable
    private String getTarget() {
        Bundle args = getArguments();
        return (args == null) ? null : args.getString("target");
    }

    @Nullable
    private GiftInfo getGift() {
        Bundle args = getArguments();
        return (args == null) ? null : (GiftInfo) args.getParcelable("gift");
    }

    @NonNull
    private String getReceiverName() {
        Bundle args = getArguments();
        // Missing arguments or a missing key fall back to an empty string, never null.
        return (args == null) ? "" : args.getString("receiver_name", "");
    }

    public interface GiftListenerProvider {
        @Nullable
        GiftSendListener getGiftSendListener();
    }

    public interface GiftSendListener {
        void onGiftSent(GiftInfo gift);
    }
}
