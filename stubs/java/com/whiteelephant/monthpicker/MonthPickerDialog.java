/*
 * Stand-in for the month/year picker dialog library (com.whiteelephant.monthpicker), which no
 * reachable registry serves. Written from this app's callers and holding only the members they
 * call: an AlertDialog with a month and a year NumberPicker that reports the picked month
 * (zero-based, as java.util.Calendar counts) and year to the OnDateSetListener on OK.
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener onDateSetListener;
        private int activatedMonth;
        private int activatedYear;
        private int minMonth = 0;
        private int maxMonth = 11;
        private int minYear = 1900;
        private int maxYear = 2100;
        private String title;
        private boolean monthOnly;
        private boolean yearOnly;
        private OnMonthChangedListener onMonthChangedListener;
        private OnYearChangedListener onYearChangedListener;

        /**
         * year and month (0-11) are the values the picker opens on until setActivatedYear or
         * setActivatedMonth changes them.
         */
        public Builder(Context context, OnDateSetListener onDateSetListener, int year, int month) {
            this.context = context;
            this.onDateSetListener = onDateSetListener;
            this.activatedYear = year;
            this.activatedMonth = month;
        }

        public Builder setActivatedMonth(int activatedMonth) {
            this.activatedMonth = activatedMonth;
            return this;
        }

        public Builder setActivatedYear(int activatedYear) {
            this.activatedYear = activatedYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMonthRange(int minMonth, int maxMonth) {
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setYearRange(int minYear, int maxYear) {
            this.minYear = minYear;
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder showMonthOnly() {
            this.monthOnly = true;
            this.yearOnly = false;
            return this;
        }

        public Builder showYearOnly() {
            this.yearOnly = true;
            this.monthOnly = false;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
            this.onMonthChangedListener = onMonthChangedListener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener onYearChangedListener) {
            this.onYearChangedListener = onYearChangedListener;
            return this;
        }

        public MonthPickerDialog build() {
            // Months outside 0-11 (a caller may pass "this month - 1" in January) are clamped.
            int firstMonth = Math.max(0, Math.min(11, minMonth));
            int lastMonth = Math.max(firstMonth, Math.min(11, maxMonth));
            int lastYear = Math.max(minYear, maxYear);

            // The library draws its own year list and month grid, while this stub shows two
            // NumberPickers of short month names and year numbers, so only the values handed to
            // the listeners match.
            NumberPicker monthPicker = new NumberPicker(context);
            String[] monthNames = Arrays.copyOfRange(new DateFormatSymbols().getShortMonths(), firstMonth, lastMonth + 1);
            monthPicker.setMinValue(firstMonth);
            monthPicker.setMaxValue(lastMonth);
            monthPicker.setDisplayedValues(monthNames);
            monthPicker.setValue(Math.max(firstMonth, Math.min(lastMonth, activatedMonth)));
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            NumberPicker yearPicker = new NumberPicker(context);
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(lastYear);
            yearPicker.setValue(Math.max(minYear, Math.min(lastYear, activatedYear)));
            yearPicker.setWrapSelectorWheel(false);
            yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            if (onMonthChangedListener != null) {
                monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMonthChangedListener.onMonthChanged(newVal));
            }
            if (onYearChangedListener != null) {
                yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onYearChangedListener.onYearChanged(newVal));
            }
            monthPicker.setVisibility(yearOnly ? View.GONE : View.VISIBLE);
            yearPicker.setVisibility(monthOnly ? View.GONE : View.VISIBLE);

            LinearLayout pickers = new LinearLayout(context);
            pickers.setOrientation(LinearLayout.HORIZONTAL);
            pickers.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(24, 16, 24, 16);
            pickers.addView(monthPicker, params);
            pickers.addView(yearPicker, params);

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(pickers)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (onDateSetListener != null) {
                            onDateSetListener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss());
            if (title != null) {
                builder.setTitle(title);
            }
            return new MonthPickerDialog(builder.create());
        }
    }
}
