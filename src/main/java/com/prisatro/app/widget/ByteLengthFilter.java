/*
 * An InputFilter that caps text by its UTF-8 byte count rather than its character count. filter
 * totals the bytes that remain outside the replaced range plus the inserted text. When the total
 * exceeds maxBytes, it binary-searches over code points for the longest prefix of the insertion
 * that still fits, and shows a toast when it had to cut.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.nio.charset.Charset;

public final class ByteLengthFilter extends InputFilter.LengthFilter {
    
    private final int maxBytes;
    private final Context context;
    private final int messageResId;
    
    public ByteLengthFilter(int maxBytes, Context context, int messageResId) {
        // The filter method below does not call super, so the inherited character limit is not
        // applied by it.
        super(maxBytes);
        this.maxBytes = maxBytes;
        this.context = context;
        this.messageResId = messageResId;
    }
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuffer replacement = null;
        String sourceString = source.toString();

        // Bytes of the text that survives the edit: everything before dstart and everything after
        // dend.
        int lengthLeft = byteLength(dest.subSequence(0, dstart)) + byteLength(dest.subSequence(dend, dest.length()));
        int appendLength = byteLength(sourceString.subSequence(start, end));
        if (lengthLeft + appendLength > maxBytes) {
            replacement = new StringBuffer();
            // Searching by code points keeps surrogate pairs from being split.
            int codePointCount = sourceString.codePointCount(start, end);

            int low = 0;
            int high = codePointCount;
            // Example: maxBytes 5, 3 bytes left, inserting "aéb" (4 bytes). Middle 1, "a" gives 4
            // bytes, so low = 1. Middle 2, "aé" gives 6 bytes, so high = 1. The gap is then 0, "a"
            // fits, and "a" is kept.
            while (true) {
                int lowOffset = sourceString.offsetByCodePoints(start, low);
                int highOffset = sourceString.offsetByCodePoints(start, high);
                if (high - low <= 1) {
                    int lengthTotal = lengthLeft + byteLength(sourceString.subSequence(start, highOffset));
                    if (lengthTotal > maxBytes) {
                        replacement.append(sourceString.subSequence(start, lowOffset));
                    } else {
                        replacement.append(sourceString.subSequence(start, highOffset));
                    }
                    break;
                } else {
                    int middle = (low + high) / 2;
                    int middleOffset = sourceString.offsetByCodePoints(start, middle);
                    int lengthTotal = lengthLeft + byteLength(sourceString.subSequence(start, middleOffset));
                    if (lengthTotal > maxBytes) {
                        high = middle - 1;
                    } else {
                        // A prefix that lands exactly on maxBytes cannot be extended, so the
                        // search stops early.
                        if (lengthTotal >= maxBytes) {
                            replacement.append(sourceString.subSequence(start, middleOffset));
                            break;
                        } else {
                            low = middle;
                        }
                    }
                }
            }
        }

        // The toast appears only when the insertion was actually shortened and a message id was
        // supplied. An empty replacement rejects the insertion entirely.
        if (replacement != null && replacement.length() < end - start && messageResId != 0) {
            String message = context.getResources().getString(messageResId);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // Null tells the framework to accept the source unchanged.
        return replacement;
    }
    
    private static int byteLength(CharSequence s) {
        return s.toString().getBytes(Charset.forName("UTF-8")).length;
    }
}
