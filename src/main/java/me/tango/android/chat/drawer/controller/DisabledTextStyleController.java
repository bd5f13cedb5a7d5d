/*
 * Replaces each value the caller supplies with the matching field of TEXT_STYLE_DEFAULT and then
 * delegates to SimpleTextStyleController, so the requested style is ignored.
 */
package me.tango.android.chat.drawer.controller;

import android.content.Context;
import android.widget.TextView;

public class DisabledTextStyleController extends SimpleTextStyleController {
	public DisabledTextStyleController(Context context) {
		super(context);
	}

	@Override
	public void applySize(TextView textView, int difFromDefault) {
		// The default style's size id is passed in place of difFromDefault.
		super.applySize(textView, TEXT_STYLE_DEFAULT.textSizeId());
	}

	@Override
	public void applyColor(TextView textView, int color) {
		super.applyColor(textView, TEXT_STYLE_DEFAULT.textColorId());
	}

	@Override
	public void applyBoldness(TextView textView, boolean bold) {
		super.applyBoldness(textView, TEXT_STYLE_DEFAULT.bold());
	}

	@Override
	public int applyEmojiSize(int glyphSize, int previousEmojiSize) {
		// glyphSize passes through unchanged; only previousEmojiSize is swapped for the default
		// size id.
		return super.applyEmojiSize(glyphSize, TEXT_STYLE_DEFAULT.textSizeId());
	}
}
