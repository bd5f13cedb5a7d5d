/*
 * Builds and drives an OptionalProfileSetupCard for a DialogFragment. onCreateView creates the
 * card, onResume redraws it, onPause finishes setup, and birthday picker results reach it through
 * a delegate listener. The card's retry and loading actions finish setup and then notify the
 * ProfileSetupListener. onCreateView must run before onResume, onPause or any date result, because
 * each of them dereferences controller.
 */
package com.prisatro.app.social.wink.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.social.DateParser;
import com.prisatro.app.social.discover.holder.OptionalProfileSetupCard;
import com.prisatro.app.widget.BirthdayPickerFragment;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.Gender;

public class ProfileSetupPresenter implements BirthdayPickerFragment.ResultProvider {
    public static final String TAG = "a";

    final ProfileSetupListener listener;
    final DialogFragment fragment;
    OptionalProfileSetupCard controller;

    /**
     * Handed out by getResultListener, so a date picked in the BirthdayPickerFragment reaches the
     * card, whose onDateSelected stores it with setBirthday.
     */
    private BirthdayPickerFragment.DateResultListener delegate = new BirthdayPickerFragment.DateResultListener() {
        @Override
        public void onDateSelected(DateParser.SimpleDate date) {
            ProfileSetupPresenter.this.controller.onDateSelected(date);
        }

        @Override
        public void onCancelled() {
            ProfileSetupPresenter.this.controller.onCancelled();
        }
    };

    public void onResume() {
        controller.onRecycle();
    }

    public void onPause() {
        controller.onDetach();
    }

    interface ProfileSetupListener {
        void onRetry();

        void onLoading();
    }

    public ProfileSetupPresenter(DialogFragment fragment, ProfileSetupListener listener) {
        // Both arguments are checked only through TangoUtils.assertInNonProduction; the fields are
        // assigned either way.
        TangoUtils.assertInNonProduction(fragment != null && listener != null);

        this.fragment = fragment;
        this.listener = listener;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        controller = createController();
        return controller.getContentView();
    }

    @Override
    public BirthdayPickerFragment.DateResultListener getResultListener() {
        return delegate;
    }

    private OptionalProfileSetupCard createController() {
        // The parent constructor receives two nulls. The instance initializer runs after it, links
        // the content view to this controller and draws the card once.
        return new OptionalProfileSetupCard(fragment.getActivity(), null, null) {
            {
                getContentView().setController(this);
                refreshCard();
            }

            @Override
            protected void refreshCard() {
                // Calls onCancel on the inner profileSetupController before redrawing the title,
                // the cancel button and the profile, both at creation and on every resume.
                profileSetupController.onCancel();
                getContentView().setTitleTextResource(getTitleResource());
                getContentView().setCancelButtonVisibility(true);
                getContentView().refreshProfile();
            }

            @Override
            public void onRecycle() {
                refreshCard();
            }

            @Override
            public void onDetach() {
                finishSetup(false);
            }

            @Override
            public int getTitleResource() {
                return R.string.profile_setup_fill_out_your_profile;
            }

            @Override
            public void onRetry() {
                // Setup is finished before the listener is notified. ProfileSetupDialog's listener
                // dismisses, and the dismissal calls onPause, which runs finishSetup(false) again.
                finishSetup(false);
                ProfileSetupPresenter.this.listener.onRetry();
            }

            @Override
            public void onLoading() {
                finishSetup(false);
                ProfileSetupPresenter.this.listener.onLoading();
            }

            @Override
            protected void submitBirthdayToHost(DateParser.SimpleDate date) {
                // The picker opens in the host fragment's child fragment manager under
                // "datePicker", seeded with the given date. Its result comes back through
                // delegate.
                BirthdayPickerFragment.newInstance(date.year, date.month, date.day, true, 1)
                        .show(ProfileSetupPresenter.this.fragment.getChildFragmentManager(), "datePicker");
            }

            @Override
            public void onDateSelected(DateParser.SimpleDate date) {
                setBirthday(date);
            }

            @Override
            public void onGenderSelected(Gender gender) {
                profileSetupController.onPause();
            }
        };
    }
}
