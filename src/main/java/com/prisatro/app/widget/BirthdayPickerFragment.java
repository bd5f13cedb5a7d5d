/*
 * Shows a DatePickerDialog for choosing a birthday, driven entirely by creation arguments: the
 * start date, whether to limit the range, and which object receives the result. onCreateDialog
 * reads those arguments, builds a TitledDatePickerDialog and wires its OK button to report the
 * picker's current date. onDismiss reports a cancel. deliverResult locates the receiver, either
 * the Activity or the parent fragment, as a ResultProvider and applies the action to its listener.
 */
package com.prisatro.app.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.prisatro.app.MainApplication;
import com.prisatro.app.social.DateParser;
import com.prisatro.app.social.UniqueDialogFragment;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BirthdayPickerFragment extends UniqueDialogFragment {

    private static final String TAG = "g";
    private int year;
    private int month;
    private int day;
    private boolean limitsEnabled;
    /**
     * 0 routes results to the host Activity and 1 to the parent fragment. Any other value delivers
     * nothing.
     */
    private int resultHandler;

    /**
     * month is zero-based, as DatePicker and Calendar expect.
     */
    public static BirthdayPickerFragment newInstance(int year, int month, int day, boolean enableLimits, int resultHandler) {
        BirthdayPickerFragment fragment = new BirthdayPickerFragment();
        Bundle args = new Bundle();
        putArguments(args, year, month, day, enableLimits, resultHandler);
        fragment.setArguments(args);
        return fragment;
    }

    public static void showDialog(android.support.v4.app.FragmentManager manager, DateParser.SimpleDate date, boolean enableLimits, int resultHandler) {
        BirthdayPickerFragment dialog = newInstance(date.year, date.month, date.day, enableLimits, resultHandler);
        dialog.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getHostActivity();
        final Calendar today;
        final Calendar min;
        // Settings always come from the creation arguments.
        readArguments(getArguments());
        today = new GregorianCalendar();
        // Today's date with only the year replaced, so the earliest allowed date keeps today's
        // month and day.
        min = new GregorianCalendar();
        min.set(Calendar.YEAR, Profile.getMINIMUM_BIRTH_YEAR());

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker picker, final int selectedYear, final int selectedMonth, final int selectedDay) {
                deliverResult(new ResultAction() {
                    @Override
                    public void apply(DateResultListener listener) {
                        listener.onDateSelected(new DateParser.SimpleDate(selectedYear, selectedMonth, selectedDay));
                    }
                });
            }
        };
        TitledDatePickerDialog dialog;
        try {
            // No OnDateSetListener is passed, because results come only from the positive-button
            // handler set below.
            dialog = new TitledDatePickerDialog(activity, null, year, month, day);
        } catch (IllegalArgumentException iae) {
            String message = String.format("bad date: %d-%d-%d, %s", year, month, day, iae.toString());
            Log.d(TAG, message);
            TangoUtils.assertOnlyWhenNonProduction(false, message);
            year = Profile.getDEFAULT_BIRTH_YEAR();
            month = 0;
            day = 1;
            dialog = new TitledDatePickerDialog(activity, null, year, month, day);
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface current, int which) {
                TitledDatePickerDialog dialog = (TitledDatePickerDialog) current;
                DatePicker picker = dialog.getDatePicker();
                // Reads the picker's current values at click time and feeds them to the same
                // listener path.
                dateSetListener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        // Cancel does nothing itself. The dismissal it causes reaches onDismiss, which reports the
        // cancel.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {            
            @Override
            public void onClick(DialogInterface dialog, int which) {
            } // Do nothing
        });
        // Range becomes the minimum-birth-year date through today. The flag defaults to true when
        // the argument is missing.
        if (limitsEnabled) {
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        return dialog;
    }

    /**
     * A detached fragment falls back to the foreground Activity. The method throws only when
     * neither is available.
     */
    private Activity getHostActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = MainApplication.getInstance2().getForegroundActivity();
            if (activity == null) {
                throw new IllegalStateException("attempt to get activity while fragment detached and even (!) TangoApp.getInstance().getForegroundActivity() = null"); 
            }
        }
        return activity;
    }

    
    /**
     * Any exception, such as a host that does not implement ResultProvider, is caught and passed
     * to the assertion helper instead of propagating.
     */
    private void deliverResult(ResultAction action) {
        try {
            ResultProvider provider = null;
            switch (resultHandler) {
            case 0:
                provider = (ResultProvider) getActivity();
                break;
            case 1:
                provider = (ResultProvider) getParentFragment();
                break;
            }
            if (provider != null) {
                action.apply(provider.getResultListener());
            }
        } catch (Exception e) {
            TangoUtils.assertOnlyWhenNonProduction(false, e.toString());
        }
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        deliverResult(new ResultAction() {
            @Override
            public void apply(DateResultListener listener) {
                listener.onCancelled();
            }
        });
        super.onDismiss(dialog);
    }
    
    /**
     * These keys must match the ones in readArguments.
     */
    private static void putArguments(Bundle args, int year, int month, int day, boolean enableLimits, int resutHandler) {
        args.putInt("YEAR", year);
        args.putInt("MONTH", month);
        args.putInt("DAY", day);
        args.putInt("RESULT_HANDLER", resutHandler);
        args.putBoolean("ENABLE_LIMITS", enableLimits);
    }
    
    private void readArguments(Bundle args) {
        year = args.getInt("YEAR");
        month = args.getInt("MONTH");
        day = args.getInt("DAY");
        limitsEnabled = args.getBoolean("ENABLE_LIMITS", true);
        resultHandler = args.getInt("RESULT_HANDLER");
    }

    interface ResultAction {
        void apply(DateResultListener listener);
    }

    public interface ResultProvider {
        DateResultListener getResultListener();
    }

    public interface DateResultListener {
        void onDateSelected(DateParser.SimpleDate date);
        void onCancelled();
    }

}
