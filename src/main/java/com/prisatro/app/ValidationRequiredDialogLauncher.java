/*
 * Opens ValidationRequiredDialogHelperActivity for a phone number, passing the number and three
 * flags as intent extras. Both public methods funnel into startValidationActivity;
 * showValidationDialog fixes the left-button-cancel flag to false, while
 * showValidationDialogWithOptions lets the caller choose it.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public class ValidationRequiredDialogLauncher {

  public void showValidationDialog(@NonNull final Context context,
                                   @NonNull final String number,
                                   final boolean shouldPreferAccountKit,
                                   final boolean isEditWithinRegistrationActivity) {
    // Same as calling showValidationDialogWithOptions with leftButtonCancel false.
    startValidationActivity(
        context,
        number,
        shouldPreferAccountKit,
        isEditWithinRegistrationActivity,
        false);
  }

  public void showValidationDialogWithOptions(@NonNull final Context context,
                                              @NonNull final String number,
                                              final boolean shouldPreferAccountKit,
                                              final boolean isEditWithinRegistrationActivity,
                                              final boolean leftButtonCancel) {
    startValidationActivity(
        context,
        number,
        shouldPreferAccountKit,
        isEditWithinRegistrationActivity,
        leftButtonCancel);
  }

  private void startValidationActivity(@NonNull final Context context,
                                       @NonNull final String number,
                                       final boolean shouldPreferAccountKit,
                                       final boolean isEditWithinRegistrationActivity,
                                       final boolean shouldLeftButtonBeCancel) {
    Intent intent = new Intent(context, ValidationRequiredDialogHelperActivity.class);
    // Each argument becomes one extra under a fixed string key; these four extras are the only
    // input given to the started activity.
    intent.putExtra("extra_number", number);
    intent.putExtra("extra_prefer_account_kit", shouldPreferAccountKit);
    intent.putExtra("edit_in_register_activity", isEditWithinRegistrationActivity);
    intent.putExtra("extra_left_button_cancel", shouldLeftButtonBeCancel);
    context.startActivity(intent);
  }
}
