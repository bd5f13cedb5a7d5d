/*
 * A card view that lets the user pick which gender to see in discovery and hands each choice to a
 * GenderInfoCard presenter. bind takes the starting option from the presenter and checks the
 * matching radio button. Every tap on a radio button or its surrounding container goes through
 * select, which stores the option, passes it to the presenter and redraws all three radios. The
 * save button sends the option currently held to the presenter.
 */
package com.prisatro.app.social.discover.cards;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.holder.GenderInfoCard;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.Gender;

import me.tango.android.widget.cta.CtaTextButton;

public class DiscoverGenderCard extends RelativeLayout {
    /**
     * Each option ties a radio button's view id to a Gender value, and that id is also the key
     * used to find and check the button.
     */
    public enum GenderOption {
        Male(R.id.male_radio_button, Gender.Male),
        Female(R.id.female_radio_button, Gender.Female),
        All(R.id.all_radio_button, Gender.Both);

        public final Gender gender;
        private final int id;

        GenderOption(int id, Gender gender) {
            this.id = id;
            this.gender = gender;
        }

        /**
         * Finds the option by comparing swigValue rather than object identity. If no option
         * matches, it raises a non-production assertion and falls back to Male.
         */
        public static GenderOption fromGender(Gender gender) {
            for (GenderOption option : GenderOption.values()) {
                if (option.gender.swigValue() == gender.swigValue()) {
                    return option;
                }
            }
            TangoUtils.assertOnlyWhenNonProduction(false, "unreachable");
            return Male;
        }
    }
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private RadioButton allRadio;
    private CtaTextButton saveButton;
    private GenderInfoCard presenter;
    private GenderOption selectedOption;

    public DiscoverGenderCard(Context context) {
        super(context);

        init();
    }

    /**
     * Call this before any radio, container or save click can reach the presenter, because those
     * paths dereference presenter without a null check.
     */
    public void bind(GenderInfoCard presenter) {
        this.selectedOption = presenter.currentFilter();
        this.presenter = presenter;
        refreshRadios();
    }

    private void setState(RadioButton radioButton) {
        // A button is checked only when its view id equals the selected option's id, so at most
        // one of the three stays checked.
        radioButton.setChecked(selectedOption.id == radioButton.getId());
    }
    private void refreshRadios() {
        setState(maleRadio);
        setState(femaleRadio);
        setState(allRadio);
    }

    private void init() {
        inflate(getContext(), R.layout.social_discover2_who_do_you_want_to_see, this);

        // These lookups use the enum's ids, so the layout must define exactly these radio ids.
        maleRadio = (RadioButton) findViewById(GenderOption.Male.id);
        femaleRadio = (RadioButton) findViewById(GenderOption.Female.id);
        allRadio = (RadioButton) findViewById(GenderOption.All.id);
        saveButton = (CtaTextButton) findViewById(R.id.disco2_card_gender_save_btn);

        maleRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMale();
            }
        });

        femaleRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFemale();
            }
        });

        allRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });

        // containerClickListener is declared below init, but instance field initializers run right
        // after super(), which is before init is called, so the listener is already set here.
        findViewById(R.id.male_container).setOnClickListener( containerClickListener );
        findViewById(R.id.female_container).setOnClickListener( containerClickListener );
        findViewById(R.id.all_container).setOnClickListener( containerClickListener );

        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSaveFilter(selectedOption);
            }
        });
    }

    /**
     * Tapping a whole row selects its option in the same way as tapping its radio button. Ids that
     * are not one of the three containers are ignored.
     */
    private OnClickListener containerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.male_container) {
                selectMale();
            } else if (id == R.id.female_container) {
                selectFemale();
            } else if (id == R.id.all_container) {
                selectAll();
            }
        }
    };

    private void selectAll() {
        select(GenderOption.All);
    }

    private void selectFemale() {
        select(GenderOption.Female);
    }

    private void selectMale() {
        select(GenderOption.Male);
    }

    /**
     * The field is updated before the presenter call and the redraw, so both of them see the new
     * option.
     */
    private void select(GenderOption newOption) {
        this.selectedOption = newOption;
        presenter.setFilterGender(selectedOption);
        refreshRadios();
    }
}
