package com.ap.anganwadi.utils;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Shows an Aadhaar number with every character but the last four drawn as 'X'. As a
 * TransformationMethod it changes only what is drawn: getText() still returns the full number. It
 * can also be added as a TextWatcher; it then leaves the text as it is.
 */
public class ChangeTransformationMethod implements TransformationMethod, TextWatcher {

    private static final int VISIBLE_DIGITS = 4;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedText(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * A live view of the source text, so later edits show through masked.
     */
    private static class MaskedText implements CharSequence {
        private final CharSequence source;

        MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return index < source.length() - VISIBLE_DIGITS ? 'X' : source.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            StringBuilder builder = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                builder.append(charAt(i));
            }
            return builder.toString();
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
