package com.prisatro.app.widget;

import android.content.Context;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.call_base.TangoUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.tango.android.widget.ExpandableTextView;

/**
 * A subclass of ExpandableTextView that can process deep-linked links.
 * <p>
 * Note that setText(String) is overloaded to trim any start/trailing whitespace before processing.
 */
public class DeepLinkedExpandableTextView extends ExpandableTextView {

	/** Detect substrings matching a deep-link URI of any of the app schemes. */
	final static Pattern linkPattern = Pattern.compile( String.format("(%s)://\\S+", TextUtils.join("|", MultiAppUtils.getInstance().getAllAppSchemes())) );
	/**
	 * Reapplied after linkifying and after every up or cancel touch, so replacing it here changes
	 * all later touches.
	 */
	private LinkMovementMethod linkMovementMethod = new LinkClickMovementMethod();

	/**
	 * @brief Private ClickableSpan used by linkifyText
	 */
	private static class UriClickableSpan extends ClickableSpan {

		final Uri m_uri;

		/**
		 * constructor -- parses uri passed in
		 */
		UriClickableSpan(final String uri) {
			super();
			m_uri = Uri.parse(uri);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.text.style.ClickableSpan#onClick(android.view.View)
		 */
		@Override
		public void onClick(View widget) {
			// Opens the deep link with the context of the view that was tapped.
			MainApplication.getInstance2().getFeatureComponent().handleDeepLink(widget.getContext(), m_uri);
		}
	}
	
	/**
	 * @brief LinkMovementMethod that opens a tapped URLSpan in the in-app browser.
	 */

	public static class LinkClickMovementMethod extends LinkMovementMethod {

		@Override
		public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Turns view coordinates into layout coordinates: subtract padding, then add
				// scroll. Touch x 50, padding 10 and scrollX 5 give x 45.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				// A zero-length range returns the spans covering that offset. Only the first is
				// used.
				final URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

				if (link.length != 0) {
					final URLSpan uRISpan = link[0];
					openUrl(uRISpan, widget.getContext());
					// Consuming the up skips super, so the URLSpan's own onClick never runs. Spans
					// that are not URLSpans, such as UriClickableSpan, fall through to super.
					return true;
				}
			}
			return super.onTouchEvent(widget, buffer, event);

		}

		protected void openUrl(final URLSpan urlSpan, final Context context) {
			final BrowserOptions browserOptions = new BrowserOptions();
			BrowserActivity.open(urlSpan.getURL(), context, browserOptions);
		}
	}

	public DeepLinkedExpandableTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setReadMoreText(R.string.social_post_text_readmore);
		setReadMoreTextColorRes(R.color.light_list_metadata_text);
		setReadMoreTextSize(getResources().getDimension(R.dimen.nd_text_small));

		// ensure the ellipsize is set to END
		if (getEllipsize() == null) {
			// Only applied when the layout left it unset, so an explicit XML value is kept.
			setEllipsize(TextUtils.TruncateAt.END);
		}

		// this will reset the scroll position to 0 whenever we touch the textview.
		this.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returns false so the touch still reaches onTouchEvent and the link handling.
				if (DeepLinkedExpandableTextView.this.getScrollY() > 0) {
					DeepLinkedExpandableTextView.this.scrollTo(0, 0);
				}
				return false;
			}
		});
	}

	public void setLinkMovementMethod(LinkMovementMethod movementMethod) {
		linkMovementMethod = movementMethod;
		this.setMovementMethod(linkMovementMethod);
	}

	private void linkifyText(CharSequence text) {

		// The pattern is built once at class load from the app schemes, joined unescaped. It
		// matches a scheme, "://" and all characters up to the next whitespace.
		Matcher matcher = linkPattern.matcher(text);
		SpannableString spannableString = new SpannableString(text);
		while (matcher.find()) {
			int startPos = matcher.start();
			int endPos = matcher.end();
			// The cast needs subSequence to return a String, as String.subSequence does.
			spannableString.setSpan(new UriClickableSpan((String) text.subSequence(startPos, endPos)), startPos, endPos, 0);
		}

		// Resolves to TextView.setText(CharSequence), not the trimming overload below, so spans
		// are kept.
		setText(spannableString);
		// must modify the movement method on touch
		this.setMovementMethod(linkMovementMethod);

	}

	public void setText(String text) {
		// A null text throws here.
		setTextWithoutTrim(text.trim());
	}

	public void setTextWithoutTrim(CharSequence text) {
		setExpanded(false);
		// Production builds show plain text with no deep-link spans.
		if (TangoUtils.isProductionBuild()) {
			setText(text);
		} else {
			linkifyText(text);
		}
		// Empty text hides the view. Visibility follows the passed text, not what is shown.
		setVisibility((text.length() == 0) ? GONE : VISIBLE);
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);

		// Reset movement method after a touch by user is handled.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Restores the movement method that onCreateContextMenu clears.
			this.setMovementMethod(linkMovementMethod);
		}

		return handled;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onCreateContextMenu(android.view.ContextMenu)
	 */
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		// Cleared after the menu is built. It is set again on the next up or cancel in
		// onTouchEvent.
		super.onCreateContextMenu(menu);
		// reset the movement method
		this.setMovementMethod(null);
	}
}
