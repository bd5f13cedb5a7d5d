/*
 * Shows the invite bar under a contact list, using a ViewSwitcher to swap between two phases. In
 * selection mode it shows a button labelled with the selected count; in sending mode it shows a
 * status text. The host pushes the selection through setSelectedItemCount and switches phases with
 * setMode. The button calls OnValidateListener only while in SELECTION, and when nothing is
 * selected the whole view is GONE.
 */
package com.prisatro.app.invite;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

import java.security.InvalidParameterException;

public class ContactListSelectToInviteView extends RelativeLayout {
    public enum Mode {
        SELECTION, SENDING,
    }

    public interface OnValidateListener {
        void onValidate();
    }

    private final Object lock = new Object();

    private Mode mode;
    private OnValidateListener listener;
    private ViewSwitcher viewSwitcher;
    private Button validateButton;
    private TextView statusText;
    private Animator animator;

    /**
     * Starts at -1 so that the first setCounts call, even with zeros, differs from the stored pair
     * and is applied.
     */
    private int invitableCount = -1;
    private int totalCount = 0;

    private int selectedCount = 0;

    public ContactListSelectToInviteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactListSelectToInviteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.contact_list_select_to_invite_view, this);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.select_contact_switcher);
        validateButton = (Button) findViewById(R.id.select_contact_validate);
        statusText = (TextView) findViewById(R.id.select_contact_inviting_text);

        validateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during SENDING are ignored, as are taps made before a listener is set.
                if (mode == Mode.SELECTION && listener != null) {
                    listener.onValidate();
                }
            }
        });

        // The mode is set before the count so the status-text check sees a mode. Force is needed
        // because selectedCount already equals 0, and the update would otherwise return early.
        setMode(Mode.SELECTION, false);
        updateSelectedCount(0, true);
    }

    public void setSelectedItemCount(int count) {
        updateSelectedCount(count, false);
    }

    private void updateSelectedCount(int count, boolean force) {
        if (!force && count == selectedCount) {
            return;
        }

        // Negative counts are clamped to 0, which then hides the view just like an empty
        // selection.
        if (count < 0) {
            count = 0;
        }
        selectedCount = count;

        if (count == 0) {
            validateButton.setText(R.string.send_invites_none);
            validateButton.setEnabled(false);

            // When there is no contact to invite, takes no space
            setVisibility(View.GONE);
        } else {
            // For example, a count of 3 selects the plural form for 3 and passes 3 again as the
            // format argument.
            validateButton.setText(getContext().getResources().getQuantityString(R.plurals.send_invites_any, count, count));
            validateButton.setEnabled(true);

            // When there is contacts to invite, displays the view
            setVisibility(View.VISIBLE);
        }

        // Updates invite text status, by default
        if (mode != Mode.SENDING) {
            // In SENDING the status text is left unchanged, so a send in progress keeps its text
            // while the count changes. Otherwise a count of 1 gives the singular text, and 0 or
            // anything above 1 gives the plural text.
            if (count == 1) {
                statusText.setText(R.string.contact_list_invite_inviting_one);
            }
            else {
                statusText.setText(R.string.contact_list_invite_inviting_many);
            }
        }
    }

    public void setCounts(int totalCount, int invitableCount) {
        if (this.totalCount == totalCount && this.invitableCount == invitableCount) {
            return;
        }
        this.totalCount = totalCount;
        this.invitableCount = invitableCount;

        // Reapplies the current selection with force so the button and status text refresh even
        // though the count did not change.
        updateSelectedCount(selectedCount, true);
    }

    public void setListener(OnValidateListener listener) {
        this.listener = listener;
    }

    public void setMode(Mode mode, boolean animate) {
        if (this.mode == mode) {
            return;
        }

        this.mode = mode;

        int targetMode = 0;
        Animation inAnimation = null;
        Animation outAnimation = null;

        // Maps the mode to the ID of the child that should be shown. The animations stay null when
        // animate is false, so the switch happens immediately.
        switch (this.mode) {
        case SELECTION:
            targetMode = R.id.select_contact_selection_wrapper;
            if (animate) {
                inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.contact_list_select_to_invite_in_reverse);
                outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.contact_list_select_to_invite_out_reverse);
            }
            break;
        case SENDING:
            targetMode = R.id.select_contact_inviting_wrapper;
            if (animate) {
                inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.contact_list_select_to_invite_in);
                outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.contact_list_select_to_invite_out);
            }
            break;
        default:
            throw new InvalidParameterException("Invalid mode=" + mode);
        }

        // For example, the constructor's first setMode(SELECTION) makes no switch if the selection
        // wrapper is already the child being shown.
        if (targetMode == viewSwitcher.getCurrentView().getId()) {
            // No transition required
            return;
        }

        viewSwitcher.setInAnimation(inAnimation);
        viewSwitcher.setOutAnimation(outAnimation);
        // showNext alternates between the switcher's two children, so it lands on the target only
        // because the current child was checked against it above.
        viewSwitcher.showNext();
    }

    public Mode getMode() {
        return mode;
    }

    public void toggleProgressAnimation() {
        // Passes the previous animator to TangoUtils.shake and keeps the returned one for the next
        // call.
        animator = TangoUtils.shake(this, new Animator[]{animator});
    }
}
