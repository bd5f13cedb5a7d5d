package me.tango.android.widget.cta;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.tango.android.utils.DisplayUtils;

/**
 * Helper for {@link CtaTextButton} and {@link CtaToggleButton} that manages drawing icon on the text button.
 * It makes sense to use this class to decorate text buttons that have background and the same text color states.
 */
@SuppressWarnings("RedundantIfStatement")
final class CtaIconHelper {

    private CtaIconAttributes attributes = new CtaIconAttributes();
    // guard against multiple setText calls from textView.setTransformationMethod.
    private boolean multipleSetTextGuard;
    // this is "extra" transformation method that we hijack from the TextView during setText calls
    // and apply ourselves before adding the icon.
    private TransformationMethod cachedTransformationMethod;
    // text without modifications
    private CharSequence undecoratedText;

    public CtaIconHelper() {
    }

    /**
     * Initializes from the attributes.
     *
     * @param attrs  - attributes to parse.
     * @param input  - current text and buffer type to apply after parsing the attributes.
     * @param tint   - tint to apply to the icon.
     * @return CtaText to use
     */
    @Nullable
    public CtaText initialize(@NonNull AttributeSet attrs,
                              @NonNull TextView input,
                              @Nullable ColorStateList tint) {
        attributes.parseAttributeSet(attrs, input.getContext());
        // Picks up text that the view's constructor has already set, so the icon from the
        // attributes is applied to it.
        undecoratedText = input.getText();
        return setText(undecoratedText, TextView.BufferType.NORMAL, input, tint);
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param resId     - an id of the drawable to set.
     * @param alwaysLtr - set to true to always draw icon to the left of text.
     * @param input     - input text view. Text might be updated after the method call.
     * @param tint      - tint to apply.
     */
    @Nullable
    public CtaText setCtaIcon(int resId,
                              boolean alwaysLtr,
                              @NonNull TextView input,
                              @Nullable ColorStateList tint) {
        attributes.alwaysLtr = alwaysLtr;
        return setCtaIcon(resId, input, tint);
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param resId  - an id of the drawable to set.
     * @param input  - input text view. Text might be updated after the call with resId.
     * @param tint   - tint to apply.
     */
    @Nullable
    public CtaText setCtaIcon(int resId,
                              @NonNull TextView input,
                              @Nullable ColorStateList tint) {
        attributes.setIconDrawableFromResource(input.getContext(), resId);
        return processUpdatedState(input, tint);
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param drawable  - a drawable to set.
     * @param alwaysLtr - set to true to always draw icon to the left of text.
     * @param input     - input text view. Text might be updated after the call.
     * @param tint      - tint to apply.
     */
    @Nullable
    public CtaText setCtaIcon(Drawable drawable,
                              boolean alwaysLtr,
                              @NonNull TextView input,
                              @Nullable ColorStateList tint) {
        attributes.alwaysLtr = alwaysLtr;
        return setCtaIcon(drawable, input, tint);
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param drawable - a drawable to set.
     * @param input    - input text view. Text might be updated after the call.
     * @param tint     - tint to apply.
     */
    @Nullable
    public CtaText setCtaIcon(Drawable drawable,
                              @NonNull TextView input,
                              @Nullable ColorStateList tint) {
        attributes.iconDrawable = drawable;
        return processUpdatedState(input, tint);
    }

    @Nullable
    private CtaText processUpdatedState(@NonNull TextView input, @Nullable ColorStateList tint) {
        // With no stored text there is nothing to decorate. Null tells the caller to leave the
        // view as it is, and the new icon shows on the next setText.
        if (!TextUtils.isEmpty(undecoratedText)) {
            return setText(undecoratedText, TextView.BufferType.NORMAL, input, tint);
        }
        return null;
    }

    /**
     * Add the icon to the text and applies transformation to the text.
     * Works analogous to a conventional {@link TextView#setText(CharSequence, TextView.BufferType)} call.
     *
     * @param text       - text to append the icon to.
     * @param bufferType - a buffer type after adding the icon.
     * @param input      - input text view. Used to properly position and size icon.
     * @param tint       - tint to apply.
     */
    @Nullable
    public CtaText setText(CharSequence text, TextView.BufferType bufferType,
                           @NonNull TextView input, @Nullable ColorStateList tint) {
        // Returning null makes the caller keep the view's current text. This matters during the
        // nested call, where the outer call sets the text right after.
        if (multipleSetTextGuard) {
            // Resetting the TextView's transformation method triggers another setText call.
            // We guard against this behavior by canceling that call.
            return null;
        }
        // Stored before decorating, so later icon changes can rebuild from the plain text rather
        // than from text that already holds a placeholder.
        undecoratedText = text;
        CharSequence textAfterTransformation = saveAndApplyTransformationMethod(text, input);

        // The icon is added only when a drawable is set and the text is non-empty. Otherwise the
        // transformed text is returned with the caller's buffer type.
        if (attributes.iconDrawable != null && !TextUtils.isEmpty(text)) {
            int spanStartIndex;
            SpannableString ssb;
            // The icon normally goes at index 0. With alwaysLtr on right-to-left text it is
            // appended instead, because the logical end of that text is shown on the left.
            if (!shouldAppendImageToSequenceEnd(textAfterTransformation)) {
                spanStartIndex = 0;
                // The added space is the one character the ImageSpan replaces. For "OK" this gives
                // " OK" with the span on [0, 1). Appended, "OK " gets it on [2, 3). toString()
                // drops any spans the transformation produced.
                ssb = new SpannableString(" " + textAfterTransformation.toString());
            } else {
                spanStartIndex = textAfterTransformation.toString().length();
                ssb = new SpannableString(textAfterTransformation.toString() + " ");
            }
            ImageSpan imageSpan = createImageSpan(input, tint,
                    imageSpanShouldAddPaddingToTheLeft(textAfterTransformation));
            int spanEndIndex = spanStartIndex + 1;
            ssb.setSpan(imageSpan, spanStartIndex, spanEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Always SPANNABLE, whatever type the caller asked for, so the view keeps the span.
            // updateImageSpansDrawableState only reads spans from a SpannableString.
            return new CtaText(ssb, TextView.BufferType.SPANNABLE);
        } else {
            return new CtaText(textAfterTransformation, bufferType);
        }
    }

    /**
     * Never true when shouldAppendImageToSequenceEnd is true, because one needs alwaysLtr off and
     * the other needs it on.
     */
    private boolean imageSpanShouldAddPaddingToTheLeft(CharSequence text) {
        return (
                !attributes.alwaysLtr && DisplayUtils.isRTL(text.toString())
        );
    }

    private boolean shouldAppendImageToSequenceEnd(CharSequence text) {
        return attributes.alwaysLtr && DisplayUtils.isRTL(text.toString());
    }

    private ImageSpan createImageSpan(@NonNull TextView input,
                                      @Nullable ColorStateList tint,
                                      boolean imageSpanShouldAddPaddingToTheLeft) {
        Drawable textIcon = attributes.iconDrawable;
        // The icon is a square twice the text size, for example 14px text gives 28x28. This
        // changes the bounds of the stored drawable itself.
        textIcon.setBounds(0, 0, (int) (input.getTextSize() * 2), (int) (input.getTextSize() * 2));
        if (tint != null) {
            textIcon = CtaBackground.tintAndSetImageDrawable(textIcon, tint);
        }
        return new CenteredImageSpan(textIcon, attributes.padding, imageSpanShouldAddPaddingToTheLeft);
    }

    /**
     * Takes the view's transformation method, clears it on the view and applies it here. The view
     * then shows already-transformed text with the icon, and the transformation is not run a
     * second time over the placeholder.
     */
    private CharSequence saveAndApplyTransformationMethod(@NonNull CharSequence in, @NonNull TextView input) {
        TransformationMethod tm = input.getTransformationMethod();
        // After the first take the view's method is null, so the cached one keeps being used. A
        // new non-null method set on the view later replaces the cache.
        if (cachedTransformationMethod != tm && tm != null) {
            cachedTransformationMethod = tm;
            // Clearing the method makes TextView call setText again. The flag makes setText drop
            // that nested call.
            multipleSetTextGuard = true;
            input.setTransformationMethod(null);
            multipleSetTextGuard = false;
        }
        return cachedTransformationMethod != null ? cachedTransformationMethod.getTransformation(in, input) : in;
    }

    /**
     * Updates tints of the drawable spans of the text inside {@param toggleButton}.
     *
     * @param toggleButton - button to update.
     * @param pressed      - whether button is "pressed" or not.
     */
    static void updateIconTintState(@Nullable ToggleButton toggleButton, boolean pressed) {
        if (toggleButton == null) return;
        updateImageSpansDrawableState(toggleButton.getText(), toggleButton.isEnabled(), toggleButton.isChecked(),
                pressed);
    }

    private static void updateImageSpansDrawableState(CharSequence text, boolean enabled, boolean checked,
                                                      boolean pressed) {
        // Other text types, such as plain Strings, hold no icon span and are left alone.
        if (!(text instanceof SpannableString)) return;
        SpannableString ss = (SpannableString) text;
        ImageSpan[] spans = ss.getSpans(0, ss.length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            // A negated state attribute means the state must be off when a ColorStateList is
            // matched.
            int[] states = new int[]{
                    enabled ? android.R.attr.state_enabled : -android.R.attr.state_enabled,
                    checked ? android.R.attr.state_checked : -android.R.attr.state_checked,
                    pressed ? android.R.attr.state_pressed : -android.R.attr.state_pressed
            };
            span.getDrawable().setState(states);
        }
    }

    /**
     * Text plus the buffer type to pass to the view's own super.setText.
     */
    static final class CtaText {
        public CharSequence text;
        public TextView.BufferType bufferType;

        public CtaText(CharSequence text, TextView.BufferType bufferType) {
            this.text = text;
            this.bufferType = bufferType;
        }
    }

}
