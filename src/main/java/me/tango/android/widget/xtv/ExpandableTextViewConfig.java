/*
 * Holds the settings an expandable text view reads: whether collapsing is on, whether taps toggle
 * expansion, the line limit, and the suffix text with its color and optional size spans. The
 * no-argument constructor sets fixed defaults. The attribute constructor reads each setting from a
 * styled attribute array, falls back to the same defaults, and recycles the array once done.
 */
package me.tango.android.widget.xtv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.Locale;

import me.tango.android.widget.R;

class ExpandableTextViewConfig
{
    /**
     * No text can have more lines than Integer.MAX_VALUE, so by default nothing is ever cut.
     */
    static final int DEFAULT_MAX_LINES = Integer.MAX_VALUE;
    static final String DEFAULT_READMORE_COLOR_HEX = "#0c7fa4";
    static final String DEFAULT_READMORE_TEXT = "Read more";
    /**
     * Both constructors put this separator before the label, so the suffix length includes it: "…
     * Read more" has 11 characters.
     */
    static final String READ_MORE_SEPARATOR = "… ";

    boolean autoExpansion;
    boolean enableCollapse;
    String readMoreText;
    CharacterStyle colorStyle;
    int maxCollapsedLines;
    @Nullable
    CharacterStyle sizeStyle;

    ExpandableTextViewConfig()
    {
        autoExpansion = true;
        colorStyle = new ForegroundColorSpan( Color.parseColor( DEFAULT_READMORE_COLOR_HEX ) );
        readMoreText = READ_MORE_SEPARATOR + DEFAULT_READMORE_TEXT;
        maxCollapsedLines = DEFAULT_MAX_LINES;
        enableCollapse = true;
    }

    ExpandableTextViewConfig( final AttributeSet attrSet, final Context context )
    {
        final TypedArray arr = context.obtainStyledAttributes( attrSet, R.styleable.ExpandableTextView2 );

        enableCollapse = arr.getBoolean( R.styleable.ExpandableTextView2_xtv_collapseEnabled, true );
        maxCollapsedLines = arr.getInt( R.styleable.ExpandableTextView2_xtv_maxCollapsedLines, DEFAULT_MAX_LINES );
        autoExpansion = arr.getBoolean( R.styleable.ExpandableTextView2_xtv_enableAutoExpansion, true );

        readMoreText = arr.getString( R.styleable.ExpandableTextView2_xtv_readMoreText );
        // A null string means the attribute was absent, so the default label is used.
        readMoreText = readMoreText == null ? DEFAULT_READMORE_TEXT : readMoreText;
        if( arr.getBoolean( R.styleable.ExpandableTextView2_xtv_readMoreTextAllCaps, false ) )
        {
            readMoreText = readMoreText.toUpperCase( Locale.getDefault() );
        }
        // The separator is added after the optional uppercasing, so only the label changes case.
        readMoreText = READ_MORE_SEPARATOR + readMoreText;

        final int textSize = arr.getDimensionPixelSize( R.styleable.ExpandableTextView2_xtv_readMoreTextSize, 0 );
        // A size of 0 leaves sizeStyle null, and the suffix keeps the text's own size.
        if( textSize != 0 )
        {
            sizeStyle = new AbsoluteSizeSpan( textSize );
        }

        final int color = arr.getColor( R.styleable.ExpandableTextView2_xtv_readMoreTextColor, Color.parseColor( DEFAULT_READMORE_COLOR_HEX ) );
        colorStyle = new ForegroundColorSpan( color );

        arr.recycle();
    }
}
