/*
 * Card row that shows one line of context text, inflated from its own layout when the row is
 * constructed.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prisatro.app.R;

public final class DiscoveryProfileContextLineOfText extends CardRowLayout {

	private TextView mTextView;

	public DiscoveryProfileContextLineOfText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		clearChildViews();
		inflate(getContext(), R.layout.social_discover2_profile_card_context_line_textview, this);
		mTextView = (TextView) findViewById(R.id.social_discover2_profile_context_line_tv);
	}

	public void setText(String text) {
		// A null text is shown as an empty string, so getText returns "" rather than failing after
		// a null was set.
		final String safeText = text == null ? "" : text;
		mTextView.setText(safeText);
	}

	public String getText() {
		return mTextView.getText().toString();
	}

}
