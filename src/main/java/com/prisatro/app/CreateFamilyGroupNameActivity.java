/*
 * First step of a family-chat wizard. It prefills a group name from the user's own contact, then
 * on Next opens contact selection and closes itself once that selection returns RESULT_OK. The
 * launch time survives recreation through saved state, so the logged elapsed time spans the whole
 * visit. The int source extra, default 1, picks the logged source type; 0 shows a cancel button
 * and turns off home-as-back.
 */
package com.prisatro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.contact.swig.selectcontact.FamilyChatController;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.FeedbackLogger.CreateConversationSourceType;
import com.prisatro.corefacade.logger.FeedbackLogger.FamilyChatWizardChooseNameActionType;

@Breadcrumb(location = UILocation.BC_FAMILY_CHAT_NAME)
public class CreateFamilyGroupNameActivity extends BaseActivity {

    /**
     * Saved-state key for launchTimeMillis, so a rotation does not reset the elapsed-time
     * measurement.
     */
    private static final String STATE_TIME_LAUNCHED = "STATE_TIME_LAUNCHED";
    private static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    private TextView nameField;
    private View nextButton;
    private View cancelButton;

    private long launchTimeMillis;

    /**
     * Home-as-back is offered only when the source extra is not 0, the same case in which the
     * cancel button is hidden.
     */
    public boolean displayHomeAsBackEnabled() {
        return !isSourceNone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_chat_name);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (savedInstanceState != null) {
            launchTimeMillis = savedInstanceState.getLong(STATE_TIME_LAUNCHED);
        } else {
            launchTimeMillis = System.currentTimeMillis();
        }

        nextButton = findViewById(R.id.next);
        cancelButton = findViewById(R.id.cancel);
        nameField = (TextView) findViewById(R.id.name);

        final Contact user = AppServices.getInstance().getContactService().getMyself();
        // Uses the last name when it is non-empty, otherwise the first name. If both are empty,
        // the default label is used instead of the formatted hint.
        String name = !TextUtils.isEmpty(user.getLastName()) ? user.getLastName() : user.getFirstName();

        String nameHint = TextUtils.isEmpty(name)
                ? getString(R.string.create_family_group_label_name_default)
                : getString(R.string.create_family_group_label_name_hint, name);

        // The suggestion is set as real text, not as a hint, so nameField.length() in later logs
        // counts it unless the user edits it.
        nameField.setText(nameHint);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNameEntered(nameField.getText().toString());
            }
        });
        if (isSourceNone()) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logWizardAction(FamilyChatWizardChooseNameActionType.TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CANCEL, nameField.length(), (int)getElapsedMillis());
                    finish();
                }
            });
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // Logs entering the screen only on first creation, not after a restore.
        if (savedInstanceState == null) {
            logWizardAction(FamilyChatWizardChooseNameActionType.TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_ENTER_SCREEN, 0, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(STATE_TIME_LAUNCHED, launchTimeMillis);
    }

    private long getElapsedMillis() {
        return System.currentTimeMillis() - launchTimeMillis;
    }

    private boolean isSourceNone() {
        return getSource() == 0;
    }

    private int getSource() {
        // A missing extra reads as 1, so intents not built with createIntent count as a non-zero
        // source.
        return getIntent().getIntExtra(EXTRA_SOURCE, 1);
    }

    private CreateConversationSourceType getConversationSourceType() {
        return FamilyChatController.toCreateSourceType(getSource());
    }

    public static Intent createIntent(Context context, int source) {
        Intent intent = new Intent(context, CreateFamilyGroupNameActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    private void onNameEntered(String name) {
        // Logs the text length and elapsed time, then starts selection with request code 1, which
        // onActivityResult matches.
        logWizardAction(FamilyChatWizardChooseNameActionType.TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CREATE, nameField.length(), (int)getElapsedMillis());
        Intent intent = SelectContactActivitySWIG.createIntent(this,
                FamilyChatController.class,
                FamilyChatController.buildArguments(name, getSource()),
                UILocation.BC_FAMILY_CHAT_SELECTION);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel is logged only when this back press is what started finishing the activity.
        boolean wasFinishing = isFinishing();
        super.onBackPressed();

        if (isFinishing() && !wasFinishing) {
            logWizardAction(FamilyChatWizardChooseNameActionType.TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CANCEL, nameField.length(), (int)getElapsedMillis());
        }
    }

    /**
     * The source type comes from FamilyChatController.toCreateSourceType applied to the intent's
     * source value. Callers pass the elapsed time already cast to int.
     */
    private void logWizardAction(FamilyChatWizardChooseNameActionType actionType, int length, int elapsedTimeMillis) {
        AppServices.getInstance().getCoreLogger().logFamilyChatWizardChooseNameAction(actionType, getConversationSourceType(), length,
                elapsedTimeMillis);
    }
}
