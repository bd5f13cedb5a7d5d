/*
 * Shows a dialog announcing an unlocked entertainment item. newInstance packs the item's icon URL,
 * two int values and a first-time flag into the arguments, and onCreateView reads them back to
 * load the image and fill in the texts. The texts and the button label differ between the first
 * unlock and later unlocks. Outside touches do not close the dialog; the button dismisses it. On
 * detach, the hosting activity is told if it is a PhotoboothDialogHost.
 */
package com.prisatro.call_base.photobooth.unlock2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.photobooth.PhotoboothDialogHost;

import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.cta.CtaTextButton;

public class GamificationDialogFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = "com.prisatro.call_base.photobooth.b.b";

    /**
     * Keys are prefixed with the class name, so they cannot clash with other argument keys in the
     * same Bundle.
     */
    private static final String
            thumbnailUriKey = GamificationDialogFragment.class.getName() + ".thumbnail_uri",
            thumbnailIdKey = GamificationDialogFragment.class.getName() + ".thumbnail_id",
            isFirstTimeKey = GamificationDialogFragment.class.getName() + ".is_first_time",
            typeNameKey = GamificationDialogFragment.class.getName() + ".type_name";


    @NonNull
    public static GamificationDialogFragment newInstance(final Entertainment gamification, final boolean isFirstTime) {
        final Bundle bundle = new Bundle();
        bundle.putString(thumbnailUriKey, gamification.getIconUrl());
        // The keys' names do not describe what is stored: the preview duration goes under
        // thumbnailIdKey and the display order under typeNameKey.
        bundle.putInt(thumbnailIdKey, gamification.getPreviewDuration());
        bundle.putInt(typeNameKey, gamification.getDisplayOrder());
        bundle.putBoolean(isFirstTimeKey, isFirstTime);

        final GamificationDialogFragment fragment = new GamificationDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.gamification_dialog_fragment, container, false);
        final SmartImageView unlockedItemView = (SmartImageView) view.findViewById(R.id.gamification_dialog_fragment__unlocked_item_view);
        unlockedItemView.smartSetImageUri(getArguments().getString(thumbnailUriKey));

        final TextView firstText = (TextView) view.findViewById(R.id.gamification_dialog_fragment__first_text);
        final TextView secondText = (TextView) view.findViewById(R.id.gamification_dialog_fragment__second_text);
        final CtaTextButton dismissButton = (CtaTextButton) view.findViewById(R.id.gamification_dialog_fragment__cta_button);
        // The int stored under typeNameKey is used as a string resource id. Its text is lowercased
        // with the default locale and inserted into both message strings.
        final String typeName = getContext().getString(getArguments().getInt(typeNameKey)).toLowerCase();
        bindTexts(firstText, secondText, dismissButton, typeName);

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    private void bindTexts(final TextView firstText, final TextView secondText, final CtaTextButton button, final String typeName) {
        final int firstStringId, secondStringId;
        // On the first unlock the button reads OK and the first-time strings are used; on later
        // unlocks the CTA label and the regular strings are used. Both strings take typeName as a
        // format argument.
        if (getArguments().getBoolean(isFirstTimeKey)) {
            firstStringId = R.string.gamification_dialog_fragment__first_text__first_time;
            secondStringId = R.string.gamification_dialog_fragment__second_text__first_time;
            button.setText(R.string.ok);
        } else {
            firstStringId = R.string.gamification_dialog_fragment__first_text;
            secondStringId = R.string.gamification_dialog_fragment__second_text;
            button.setText(R.string.gamification_dialog_fragment__cta_button);
        }

        final Context context = getContext();
        firstText.setText(context.getString(firstStringId, typeName));
        secondText.setText(context.getString(secondStringId, typeName));
    }

    @Override
    public void onDetach() {
        final FragmentActivity activity = getActivity();
        // The host is notified on every detach, whether it comes from dismissal or from the
        // activity going away.
        if (activity instanceof PhotoboothDialogHost) {
            ((PhotoboothDialogHost) activity).onDialogDismissed(this);
        }

        super.onDetach();
    }

}
