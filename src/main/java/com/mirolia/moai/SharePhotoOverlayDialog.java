/*
 * Shows a titleless dialog fragment that introduces photo sharing. Its button dismisses it, and
 * when the checkbox is ticked it first increments the share-photo training preference through
 * VideomailPrefs.
 */
package com.mirolia.moai;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.prisatro.app.R;
import com.prisatro.call_base.screens.prefs.VideomailPrefs;

public class SharePhotoOverlayDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment builds its dialog from it before
        // onCreateView runs.
        setStyle(STYLE_NO_TITLE, R.style.DialogNoTitle_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
                             ViewGroup container,
                             final Bundle savedInstanceState) {      
        View dialogView = inflater.inflate(R.layout.share_photo_overlay, container);

        getDialog().setTitle(R.string.sp_share_photos);

        final CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.sharePhotoOverlayCheckbox);
        final Button okButton = (Button) dialogView.findViewById(R.id.sharePhotoOverlayButton);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An unticked box dismisses the dialog without touching the preference.
                if (checkBox.isChecked()) {
                    VideomailPrefs.incrementSharePhotoTraining(getActivity());
                }
                
                SharePhotoOverlayDialog.this.dismiss();
            }
        });
        
        return dialogView;
    }

}
