/*
 * Shows a titleless dialog where the user edits a first and last name and can open the avatar
 * viewer, then saves the names to the ProfileManager account and reports save or cancel to a host
 * ProfileGateListener. Text edits pass through mTextWatcher into ProfileSyncer, which mirrors the
 * editor into a persisted view cache. On resume the syncer either pulls a changed stored profile
 * into the fields or restores the cached edits. The save button is re-enabled or disabled on every
 * edit and resume, from the names, the profile's images and the request type in the arguments.
 */
package com.prisatro.app.social.profilegate;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.settings.preferences.AvatarPreference;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.corefacade.social.Profile;

import me.tango.android.widget.RoundedImageButton;
import me.tango.android.widget.cta.CtaTextButton;

public class ProfileGateFragment extends DialogFragment implements View.OnClickListener {
    private TextView titleView;
    private GenderAvatarSmartImageView avatarView;
    private CtaTextButton saveButton;
    private View cancelButton;
    private EditText firstNameField;
    private EditText lastNameField;
    private TextView avatarOverlayView;
    /**
     * Lets the avatar button animate only while hasInput is true, and always resets it after a
     * click.
     */
    private RoundedImageButton.RoundedImageButtonController avatarClickController = new RoundedImageButton.RoundedImageButtonController() {
        @Override
        public boolean canAnimate(RoundedImageButton view) {
            return hasInput();
        }

        @Override
        public boolean shouldResetAfterClick(RoundedImageButton view) {
            return true;
        }
    };
    private ProfileSyncer syncer;

    @Override
    public void onResume() {
        // Avatar and save button are recomputed on each resume, so a profile image changed while
        // the dialog was paused is shown. The syncer runs last and, through applyProfile, may set
        // the fields, which fires mTextWatcher again.
        super.onResume();
        refreshAvatar();
        updateSaveButton();
        syncer.onResumeSync();
    }

    public static ProfileGateFragment newInstance(int requestType) {
        ProfileGateFragment profileGateFragment = new ProfileGateFragment();
        profileGateFragment.setArguments(createArguments(requestType));
        return profileGateFragment;
    }

    /**
     * The same Bundle is later passed unchanged to the listener callbacks in onClick.
     */
    static Bundle createArguments(int requestType) {
        final Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_TYPE, requestType);
        return bundle;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is set, so it is called here
        // rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_dialog_bg_with_rounded_corners);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.social_card_profile_chat_gate, container);
        avatarView = (GenderAvatarSmartImageView) view.findViewById(R.id.disco2_card_setup_avatar_iv);
        avatarOverlayView = (TextView) view.findViewById(R.id.disco2_card_setup_avatar_overlay_tv);
        titleView = (TextView) view.findViewById(R.id.disco2_card_setup_title_text);
        firstNameField = (EditText) view.findViewById(R.id.social_gate_card_first_name_tv);
        lastNameField = (EditText) view.findViewById(R.id.social_gate_card_last_name_tv);
        // Both fields share one watcher, which dereferences syncer, so setupSyncer below must run
        // before any text change reaches it.
        firstNameField.addTextChangedListener(mTextWatcher);
        lastNameField.addTextChangedListener(mTextWatcher);
        saveButton = (CtaTextButton) view.findViewById(R.id.disco2_card_setup_save_btn);
        cancelButton = view.findViewById(R.id.disco2_card_setup_cancel_iv);
        avatarView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        refreshAvatar();
        setTitleTextResource(R.string.social_profile_gate_please_add_your_photo);

        // The syncer is created on each view creation and bound to these fields. updateSaveButton
        // follows so the button is correct before the first resume.
        setupSyncer();
        updateSaveButton();
        return view;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit copies the editor's current names into the view cache when they differ,
            // then rechecks the save button.
            syncer.onTextChanged();
            updateSaveButton();
        }
    };

    private void setupSyncer() {
        syncer = new ProfileSyncer();
        // The binder is the syncer's only link to the UI and to ProfileManager. Edited names come
        // from the fields and stored names from the current Profile. Applying a profile sets both
        // fields, firing mTextWatcher once per field. Saving calls setAccount.
        syncer.setBinder(new ProfileSyncer.SyncBinder() {
            @Override
            public ProfileName createEditedProfile() {
                return new ProfileName(getFirstName(), getLastName());
            }

            @Override
            public void applyProfile(ProfileName profileName) {
                firstNameField.setText(profileName.getFirstName());
                lastNameField.setText(profileName.getLastName());
            }

            @Override
            public ProfileName createStoredProfile() {
                final Profile profile = ProfileManager.getInstance().getProfile();
                return new ProfileName(profile.firstName(), profile.lastName());
            }

            @Override
            public void saveEditedProfile(ProfileName profileName) {
                ProfileManager.getInstance().setAccount(profileName.getFirstName(), profileName.getLastName());
            }
        });
    }

    String getFirstName() {
        return firstNameField.getText().toString();
    }

    String getLastName() {
        return lastNameField.getText().toString();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.disco2_card_setup_avatar_iv) {
            AvatarPreference.openAvatarViewer(v.getContext());
        } else if (id == R.id.disco2_card_setup_save_btn) {
            // Pushes the cached view names to the model cache and, if they differ from the stored
            // profile, to ProfileManager. It throws IllegalStateException if either cache was
            // never written; the first onResume sync writes both.
            syncer.syncViewToModel();
            dismiss();
            // The listener is looked up after dismiss and skipped if null. It receives the
            // arguments Bundle carrying the request type.
            final ProfileGateListener profileGateListener = TangoUtils.findHostRequired(this, ProfileGateListener.class);
            if (profileGateListener != null)
                profileGateListener.onSaveClicked(getArguments());
        } else if (id == R.id.disco2_card_setup_cancel_iv) {
            dismiss();
            final ProfileGateListener profileGateListener = TangoUtils.findHostRequired(this, ProfileGateListener.class);
            if (profileGateListener != null)
                profileGateListener.onCancelClicked(getArguments());
        }
    }

    private void setTitleTextResource(int titleResource) {
        titleView.setText(titleResource);
    }

    public void refreshAvatar() {
        // The overlay is visible only while the current profile has no images.
        avatarOverlayView.setVisibility(ContactThumbnailLoader.isProfileWithoutImages(ProfileManager.getInstance().getProfile()) ? View.VISIBLE : View.GONE);
        avatarView.setAvatar(ProfileManager.getInstance().getProfile());
    }

    public static boolean hasAnyInput(String firstName, String lastName, boolean hasImages) {
        return hasTextOrFlag(firstName, lastName, hasImages);
    }

    private boolean hasInput() {
        // True when either field has non-blank text or the profile has images. For example, first
        // name "  ", last name "" and no images gives false.
        return hasTextOrFlag(getFirstName(), getLastName(), !ContactThumbnailLoader.isProfileWithoutImages(ProfileManager.getInstance().getProfile()));
    }

    private void updateSaveButton() {
        // Without arguments the REQUEST_TYPE_ANY rule applies. REQUEST_TYPE_AVATAR needs both a
        // non-blank name and a profile image, so a name of "Ann" with no image stays disabled. Any
        // other type needs just one of the two.
        if (getArguments() != null) {
            final int requestType = getArguments().getInt(REQUEST_TYPE, REQUEST_TYPE_ANY);
            if (requestType == REQUEST_TYPE_AVATAR) {
                saveButton.setEnabled(!hasText(getFirstName(), getLastName()) || ContactThumbnailLoader.isProfileWithoutImages(ProfileManager.getInstance().getProfile()) ? false : true);
            } else
                saveButton.setEnabled(hasInput());
        } else {
            saveButton.setEnabled(hasInput());
        }
    }

    /**
     * Returns true when the profile already has a non-blank first or last name, or has images.
     */
    public static boolean shouldShowGate(Profile profile) {
        return hasAnyInput(profile.firstName(), profile.lastName(), !ContactThumbnailLoader.isProfileWithoutImages(profile));
    }

    /**
     * Blank means empty after trim. Names must be non-null, because trim runs before
     * TextUtils.isEmpty.
     */
    private static boolean hasText(String firstName, String lastName) {
        return !TextUtils.isEmpty(firstName.trim()) || !TextUtils.isEmpty(lastName.trim());
    }

    /**
     * This is the same blank test as hasText with predicate OR-ed in, so a true predicate gives
     * true whatever the names are.
     */
    private static boolean hasTextOrFlag(String firstName, String lastName, boolean predicate) {
        return !TextUtils.isEmpty(firstName.trim()) || !TextUtils.isEmpty(lastName.trim()) || predicate;
    }

    /**
     * The key and values are read by updateSaveButton; any value other than REQUEST_TYPE_AVATAR
     * behaves like REQUEST_TYPE_ANY.
     */
    public static final String REQUEST_TYPE = "RequestType";
    public static final int REQUEST_TYPE_ANY = 0;
    public static final int REQUEST_TYPE_AVATAR = 1;

    /**
     * Implemented by the host. Both callbacks run after dismiss and receive this fragment's
     * arguments.
     */
    public interface ProfileGateListener {
        public void onSaveClicked(Bundle extra);

        public void onCancelClicked(Bundle extra);
    }
}
