/*
 * Builds the beauty panel from its layout and wires each control to presenter2. The four seek bars
 * go through property wrappers over one MagicWandViewModel, the toggle to
 * onBeautificationStateChanged and the close button to onDismiss. After the wiring, the presenter
 * is connected with this fragment as its MagicWandView and then given the toggle's current state.
 * Its onBeautificationEnabled and onBeautificationDisabled calls then show or hide the settings
 * group.
 */
package com.prisatro.app.live.beauty;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.prisatro.app.R;

import dagger.android.support.DaggerFragment;
import kotlin.reflect.KMutableProperty0;

/**
 * The publisher's beauty panel: beautification on/off and its four settings, each a seek bar bound
 * to a property of the MagicWandViewModel; the close button dismisses the panel.
 */
public class MagicWandFragment extends DaggerFragment implements MagicWandView {

    MagicWandPresenter presenter2;

    /**
     * Holds the settings controls; only its visibility changes, through the two MagicWandView
     * callbacks.
     */
    private View settings;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_magic_wand_fragment, container, false);
        settings = view.findViewById(R.id.magic_wand_settings);
        MagicWandViewModel model = new MagicWandViewModel(presenter2);
        bind((SeekBar) view.findViewById(R.id.magic_wand_whitening), new SkinWhiteningProperty(model));
        bind((SeekBar) view.findViewById(R.id.magic_wand_blemish), new BlemishRemovalProperty(model));
        bind((SeekBar) view.findViewById(R.id.magic_wand_saturation), new SkinSaturationProperty(model));
        bind((SeekBar) view.findViewById(R.id.magic_wand_tenderness), new SkinTendernessProperty(model));
        CompoundButton toggle = (CompoundButton) view.findViewById(R.id.magic_wand_toggle);
        toggle.setChecked(presenter2.isEnbled());
        toggle.setOnCheckedChangeListener((button, checked) -> presenter2.onBeautificationStateChanged(checked));
        view.findViewById(R.id.magic_wand_close).setOnClickListener(v -> presenter2.onDismiss());
        // Connecting before reporting the toggle state gives the presenter a view to answer with
        // onBeautificationEnabled or Disabled, so the settings visibility matches the toggle from
        // the start.
        presenter2.connectToView(this);
        presenter2.onBeautificationStateChanged(toggle.isChecked());
        return view;
    }

    private static void bind(SeekBar bar, KMutableProperty0<Object> property) {
        // The property's getter returns Object, hence the cast through Number. The progress is set
        // before the listener is attached.
        bar.setProgress(((Number) property.get()).intValue());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write to the property, so setProgress calls from code are not
                // echoed back into the presenter.
                if (fromUser) {
                    property.set(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the presenter's link to this view before the view hierarchy is torn down.
        presenter2.disconnect();
        super.onDestroyView();
    }

    @Override
    public void onBeautificationEnabled() {
        settings.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBeautificationDisabled() {
        settings.setVisibility(View.GONE);
    }
}
