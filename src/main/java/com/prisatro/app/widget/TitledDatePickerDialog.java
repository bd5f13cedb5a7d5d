/*
 * A DatePickerDialog whose title shows the selected date, formatted by TimeUtils. The title is set
 * at construction and replaced each time the picker's date changes. Months are zero-based, as
 * GregorianCalendar expects.
 */
package com.prisatro.app.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.prisatro.app.TimeUtils;

import java.util.GregorianCalendar;

public class TitledDatePickerDialog extends DatePickerDialog {
    
    private static final String TAG = "com.prisatro.app.widget.f";
    
    public TitledDatePickerDialog(Context context, OnDateSetListener dateSetListener, int year, int month, int day) {
        super(context, dateSetListener, year, month, day);
        setTitle(TimeUtils.formatCalendarDate(context, new GregorianCalendar(year, month, day)));
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        final GregorianCalendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        setTitle(TimeUtils.formatCalendarDate(getContext(), cal));
    }

}
