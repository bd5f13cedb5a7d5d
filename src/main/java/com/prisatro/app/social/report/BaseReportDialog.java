/*
 * Shows a dialog for reporting a user. It inflates one layout and fills a header with the reported
 * account's name and avatar. A spinner offers reasons, with a prompt as its first entry, and the
 * last reason needs typed text before the button enables. Subclasses supply the account id and
 * perform the report in reportUser. Submitting calls it once, then locks the controls, animates
 * the header away, moves the button up and fades in a disclaimer. Views are found in onViewCreated
 * and kept in fields that the submit and animation steps read later, so those steps rely on
 * onViewCreated having run first.
 */
package com.prisatro.app.social.report;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.transition.Transition;
import android.support.transition.TransitionListenerAdapter;
import android.support.transition.TransitionManager;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.social.SocialDialogs;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.social.Profile;

import java.util.List;

import me.tango.android.widget.cta.CtaTextButton;

public abstract class BaseReportDialog extends DialogFragment {

    protected CtaTextButton reportButton;
    protected View titleAnchor;
    protected TextView title;
    protected View disclaimerView;
    protected ViewGroup layoutContainer;

    /**
     * Package-private so an injector in this package can assign it; it must be set before
     * onViewCreated, which uses it to load the profile.
     */
    ProfileRequestFactory profileRepository;

    protected EditText otherReasonEdit;
    protected Spinner reasonSpinner;
    protected FrameLayout frameLayout;


    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so profileRepository and any other injected members
        // exist by the time onViewCreated reads them.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.live_report_user_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View dismiss = TangoUtils.findChildView(view, R.id.dismiss_button);
        dismiss.setOnClickListener((v) -> onDismissClicked(v));

        layoutContainer = (ViewGroup) view.findViewById(R.id.layout);

        reportButton = TangoUtils.findChildView(view, R.id.report_button);
        reportButton.setOnClickListener((v) -> {
            this.onSubmitClicked(v);
        });

        otherReasonEdit = TangoUtils.findChildView(view, R.id.report_other_reason);
        frameLayout = TangoUtils.findChildView(view, R.id.spinner_frame);
        disclaimerView = TangoUtils.findChildView(view, R.id.report_disclaimer);
        // The disclaimer starts hidden and only appears through showDisclaimer after a report is
        // sent.
        disclaimerView.setVisibility(View.GONE);

        // The profile is looked up with the subclass's account id, so getAccountId must return a
        // usable value by the time the view is created.
        final Profile profile = profileRepository.forAccountId(getAccountId()).getProfile();

        titleAnchor = view.findViewById(R.id.title_anchor);
        title = TangoUtils.findChildView(view, R.id.title);
        title.setText(R.string.public_live_report_user_title);

        TextView username = TangoUtils.findChildView(view, R.id.username);
        username.setText(ProfileNames.getDisplayNameWithContext(profile, false, username.getContext()));

        RoundedAvatarDraweeView avatarView = TangoUtils.findChildView(view, R.id.avatar);
        avatarView.setProfile(profile);

        final List<SocialDialogs.ReportReason> reasons = SocialDialogs.createReportReasons(getResources());
        // The last reason is captured once and checked against the selected position whenever the
        // reason changes.
        final SocialDialogs.ReportReason lastReason = reasons.get(reasons.size() - 1);
        // adapter for the reason spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item) {
            @Override
            public long getItemId(int position) {
                // Position 0 holds the prompt, so each reason sits one slot higher than in the
                // list; for example position 3 returns reasons.get(2).getId(), while the prompt
                // keeps the adapter's default id.
                if (position > 0) {
                    return reasons.get(position - 1).getId();
                }
                return super.getItemId(position);
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Only freshly inflated rows are tinted; a recycled convertView already got its
                // color when it was created.
                if (convertView == null) {
                    tintText((TextView) TangoUtils.findChildView(view, android.R.id.text1));
                }

                return view;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView , parent);

                if (convertView == null) {
                    tintText((TextView) TangoUtils.findChildView(view, android.R.id.text1));
                }

                return view;
            }

            void tintText(TextView view) {
                view.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.palette_text_black_primary));
            }
        };
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // The prompt must be added before the reasons, because the index shift in getItemId and
        // the position checks below depend on it.
        adapter.add(getString(R.string.public_live_report_reason_selector_prompt));
        for (SocialDialogs.ReportReason entry : reasons) {
            adapter.add(entry.getLabel());
        }

        // the reason spinner
        reasonSpinner = TangoUtils.findChildView(view, R.id.report_reason_spinner);
        reasonSpinner.setAdapter(adapter);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final String otherReason = otherReasonEdit.getText().toString();
                final int itemCount = reasons.size();

                // With 4 reasons the positions run 0 to 4: 0 is the prompt and stays disabled, 1
                // to 3 enable at once, and 4, the last reason, enables only when the other-reason
                // text is non-empty.
                boolean enableButton = (position > 0 && position < itemCount) || (position == itemCount && !otherReason.isEmpty());
                reportButton.setEnabled(enableButton);

                otherReasonEdit.setVisibility(position != lastReason.getId() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                reportButton.setEnabled(false);
                otherReasonEdit.setVisibility(View.GONE);
            }
        });

        // Text watcher for the other reason EditText
        otherReasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing re-evaluates the button from the text length alone, so an empty field
                // disables it.
                reportButton.setEnabled(s.length() > 0);
            }
        });
    }

    /**
     * Supplies the reported account id; it is called in onViewCreated to load the profile.
     */
    protected abstract String getAccountId();

    private void onSubmitClicked(View v) {
        submitReport();
    }

    private boolean isNoReasonSelected() {
        // Position 0 is the prompt row that was added first to the adapter.
        return reasonSpinner.getSelectedItemPosition() == 0;
    }

    private boolean isOtherReasonSelected() {
        // The adapter has one more entry than the reason list, so its last position is the last
        // reason.
        return reasonSpinner.getSelectedItemPosition() == reasonSpinner.getAdapter().getCount() - 1;
    }

    private int getSelectedReasonId() {
        // Goes through the adapter's getItemId override, so this is the reason's id rather than
        // its spinner position.
        return (int) reasonSpinner.getSelectedItemId();
    }

    private void submitReport() {
        // Submitting while the prompt is still selected does nothing.
        if (isNoReasonSelected()) {
            return;
        }

        String message;

        // When any reason other than the last is chosen, typed text is dropped and the field
        // cleared, so only the last reason sends a message.
        if (!isOtherReasonSelected()) {
            message = "";
            otherReasonEdit.setText("");
        } else {
            message = otherReasonEdit.getText().toString();
        }

        final int reasonId = getSelectedReasonId();
        reportUser(reasonId, message);
        // Both controls are disabled right after reportUser so the same report cannot be submitted
        // again from this dialog.
        reportButton.setEnabled(false);
        otherReasonEdit.setEnabled(false);

        // Posting defers the animation to a later pass of the view's message queue, after the
        // state changes above have been handled.
        reportButton.post(this::showSentState);
    }

    /**
     * Performs the report for the chosen reason id; message is empty unless the last reason was
     * chosen.
     */
    protected abstract void reportUser(int reasonId, String message);

    void showSentState() {
        final ConstraintLayout.LayoutParams title_params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        final ConstraintLayout.LayoutParams anchor_params = (ConstraintLayout.LayoutParams) titleAnchor.getLayoutParams();
        final ConstraintLayout.LayoutParams button_params = (ConstraintLayout.LayoutParams) reportButton.getLayoutParams();

        // Get offset between initial and final position of the button
        final int initialPosition = getScreenY(title) - title_params.topMargin;
        // Example: a title at screen y 200 with top margin 16 gives 184, and a button at y 600
        // with top margin 24 gives 576, so the offset is 392 pixels, added to the anchor's bottom
        // margin below.
        final int finalPosition = getScreenY(reportButton) - button_params.topMargin;
        final int offset = finalPosition - initialPosition;

        // Ordering 0 runs the fade and the bounds change together over 300 ms; when both end, the
        // disclaimer fades in and the button text switches to the sent label.
        final android.support.transition.TransitionSet sequence = new android.support.transition.TransitionSet()
                .setOrdering(0)
                .addTransition(new android.support.transition.Fade())
                .addTransition(new android.support.transition.ChangeBounds())
                .setDuration(300)
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        showDisclaimer();
                        reportButton.setText(R.string.public_live_report_sent);
                    }
                });

        // Must come before the layout and visibility changes below, since it records the current
        // state and animates to whatever follows.
        TransitionManager.beginDelayedTransition(layoutContainer, sequence);

        anchor_params.bottomMargin += offset;

        title.setVisibility(View.INVISIBLE);
        frameLayout.setVisibility(View.INVISIBLE);
        if (otherReasonEdit.getVisibility() != View.GONE) // keep hidden if it was hidden
            otherReasonEdit.setVisibility(View.INVISIBLE);

        // The button drops its bottom-to-top constraint and takes the anchor's bottomToTop target
        // as its top, so it moves to where the anchor sits; alpha 0.5 marks it as no longer
        // active.
        button_params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        button_params.topToTop = anchor_params.bottomToTop;
        reportButton.setAlpha(0.5f);
    }

     void showDisclaimer() {
        // The disclaimer fades in over 300 ms after a 500 ms delay, starting once the first
        // transition has ended.
        final android.support.transition.Transition disclaimer_transition = new android.support.transition.Fade()
                .setDuration(300)
                .setStartDelay(500);
        TransitionManager.beginDelayedTransition(layoutContainer, disclaimer_transition);

        disclaimerView.setVisibility(View.VISIBLE);
    }

    private int getScreenY(View v) {
        // getLocationOnScreen fills x at index 0 and y at index 1.
        int loc[] = new int[2];
        v.getLocationOnScreen(loc);
        return loc[1];
    }

    /**
     * Protected so subclasses can change what the dismiss button does; by default it simply closes
     * the dialog.
     */
    protected void onDismissClicked(View view) {
        dismiss();
    }

}
