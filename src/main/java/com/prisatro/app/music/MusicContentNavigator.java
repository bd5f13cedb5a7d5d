/*
 * Stacks music pages in a flipper under a search bar and slides between them, or shows a single
 * page in one static dialog. Each page is built by a factory chosen from the data's exact class.
 * The page is then wired to this navigator, the action handler and the search listener before its
 * data is bound. navigateTo pushes or replaces the top page, but a page whose content is ready
 * goes to the dialog instead. showPreviousPage and popPages slide back and drop the pages above.
 * Every transition shows the search bar when the target page reports empty content and hides it
 * otherwise.
 */
package com.prisatro.app.music;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.corefacade.breadcrumbs.UILocation;

import java.util.HashMap;

public class MusicContentNavigator extends LinearLayout implements TextWatcher, View.OnClickListener, ContentController {
    /**
     * One holder is passed as the action handler to every page createPage builds, and setListener
     * updates that one holder.
     */
    private MusicContentHandler listenerHolder = new MusicContentHandler();
    @NonNull
    private final ViewFlipper flipper;
    @NonNull
    private final View searchBar;
    @NonNull
    private final EditText searchText;
    @NonNull
    private final View clearButton;
    private final int clearButtonPadding;
    /**
     * Search listener handed to pages built after setMusicContext; it is null until then.
     */
    private SearchListener musicContext = null;

    private Animation slideInLeft = null;
    private Animation slideOutLeft = null;
    private Animation slideInRight = null;
    private Animation slideOutRight = null;
    private Animation searchBarHide = null;
    private Animation searchBarShow = null;
    /**
     * True between a down and an up or cancel on the search field; getScrollableView returns null
     * while it is set.
     */
    private boolean touchDown;

    public interface SearchListener {
        void onSearch(View view, TextView textView);
    }

    private interface ViewFactory {
        ContentPage createView(final Context context);
    }

    /**
     * Maps a data type to the page that shows it. Lookup uses getClass(), so only these exact
     * classes match; a subclass finds no factory and buildPage returns null. Both list sources
     * inflate the same layout, whose root must be a ContentPage for the cast to succeed.
     */
    private static final HashMap<Class<? extends ContentData>, ViewFactory> contentFactories = new HashMap<Class<? extends ContentData>, ViewFactory>() {{
        put(TopListDataSource.class, new ViewFactory() {
            @Override
            public ContentPage createView(final Context context) {
                return (ContentPage) LayoutInflater.from(context)
                        .inflate(R.layout.music_list_page, null);
            }
        });

        put(SpotifySearchTask.class, new ViewFactory() {
            @Override
            public ContentPage createView(final Context context) {
                return (ContentPage) LayoutInflater.from(context)
                        .inflate(R.layout.music_list_page, null);
            }
        });

        put(PlayerPageData.class, new ViewFactory() {
            @Override
            public ContentPage createView(final Context context) {
                return new MusicPlayerView(context);
            }
        });
    }};

    /**
     * Shows a page for dataSource in the shared dialog rather than in a navigator. A fresh handler
     * is made on each call, and the page gets no ContentController.
     */
    public static void showContent(ContentData dataSource, final Context context, final VideomailEventListener listener, final SearchListener searchListener) {
        final MusicContentHandler listenerHolder = new MusicContentHandler();
        listenerHolder.setListener(listener);

        final ContentPage contentPage = buildPage(dataSource, context, null, listenerHolder, searchListener);

        showDialog(context, contentPage);
    }

    /**
     * Static, so a single dialog is tracked across all navigators; showDialog opens no second one
     * while it is showing.
     */
    static Dialog dialog;

    /**
     * Puts the page's view in an untitled dialog with a transparent window background. If the
     * tracked dialog is still showing, the call does nothing and the new page is dropped.
     * Cancelling calls the page's cancel and drops an activity breadcrumb when the context is an
     * Activity.
     */
    public static void showDialog(final Context context, final ContentPage contentPage) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView((View) contentPage);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                contentPage.cancel();
                if (context instanceof Activity) {
                    BreadcrumbTrackerProvider.getTracker().dropActivityCrumb((Activity) context);
                }
            }
        });
        dialog.show();
        
        // Only the player page gets its own breadcrumb location, dropped after the dialog is
        // shown.
        if (contentPage instanceof MusicPlayerView) {
            BreadcrumbTrackerProvider.getTracker().dropCrumb(UILocation.BC_TANGO_MUSIC_PLAYER, dialog);
        }
    }

    /**
     * With animate true, the dialog is dismissed and an IllegalArgumentException from dismiss is
     * printed. With false, only the reference is cleared, which lets showDialog open a new dialog.
     */
    public static void dismissDialog(final boolean animate) {
        if (dialog != null) {
            if (animate) {
                try {
                    dialog.dismiss();
                } catch (final IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
            }
            dialog = null;
        }
    }

    public MusicContentNavigator(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.musicContentNavigatorStyle);
    }

    public MusicContentNavigator(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // The context is wrapped in the style's theme before super, so the search bar and flipper
        // inflated below use it. wrapContext is static because no instance exists yet at this
        // point.
        super(wrapContext(context, defStyleAttr), attrs, defStyleAttr);

        setOrientation(VERTICAL);

        // The search bar goes in at index 0 and the flipper at index 1, so the bar sits above the
        // pages in the vertical layout.
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        searchBar = inflater.inflate(R.layout.music_content_navigator_searchbar, this, false);
        addView(searchBar, 0);
        flipper = (ViewFlipper) inflater.inflate(R.layout.music_content_navigator_flipper, this, false);
        addView(flipper, 1);

        searchText = (EditText) searchBar.findViewById(R.id.music_content_navigator_search_text);
        searchText.setHint(getSearchHintText());
        applyStyle(context, attrs, defStyleAttr);

        // Any editor action, not only search or done, submits the query, and returning true marks
        // the action as handled.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                onSearchSubmitted(v);
                return true;
            }
        });
        searchText.addTextChangedListener(this);
        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Gaining focus shows the cursor and requests the soft keyboard; losing focus
                // hides the keyboard using this field's window token.
                final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    ((EditText) v).setCursorVisible(true);
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                    // Forward the gained focus as a click on the search field.
                    searchText.performClick();
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        // Tracks whether a finger is on the search field. Returning false leaves the event to the
        // EditText, so typing and cursor placement still work.
        searchText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDown = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchDown = false;
                        break;
                }

                return false;
            }
        });

        final Interpolator accelerateDecelerateInterpolator = AnimationUtils.loadInterpolator(
                getContext(), android.R.anim.accelerate_decelerate_interpolator);

        // The bar slides up by the height read here, and is set GONE after the slide through a
        // posted end callback.
        searchBarHide = new TranslateAnimation(0, 0, 0, -searchBar.getHeight());
        searchBarHide.setInterpolator(accelerateDecelerateInterpolator);
        searchBarHide.setDuration(350);
        searchBarHide.setAnimationListener(createAnimationListener(null, null, new Runnable() {
            @Override
            public void run() {
                searchBar.setVisibility(View.GONE);
            }
        }));

        // The reverse slide. The bar is made VISIBLE as the animation starts, so it is seen moving
        // in.
        searchBarShow = new TranslateAnimation(0, 0, -searchBar.getHeight(), 0);
        searchBarShow.setInterpolator(accelerateDecelerateInterpolator);
        searchBarShow.setDuration(350);
        searchBarShow.setAnimationListener(createAnimationListener(new Runnable() {
            @Override
            public void run() {
                searchBar.setVisibility(View.VISIBLE);
            }
        }, null, null));

        // Forward navigation enters from the right and pushes the old page out to the left; going
        // back uses the mirror pair. These instances are reused, so their listeners are reset on
        // each transition.
        slideInLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left_ease_in_out);
        slideOutLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left_ease_in_out);
        slideInRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_ease_in_out);
        slideOutRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right_ease_in_out);
        clearButton = findViewById(R.id.btn_clear);
        // Gap of 8dp, converted to pixels for this display, kept between the text and the clear
        // button; at density 2.0 it is 16px.
        clearButtonPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics());
        clearButton.setOnClickListener(this);
        // Hidden until afterTextChanged sees text. INVISIBLE rather than GONE keeps the button
        // laid out, so its width still counts in onLayout.
        clearButton.setVisibility(INVISIBLE);
    }

    /**
     * Reads the search icon from the XML attributes, the style attribute or the default style,
     * falling back to a black search drawable. It puts the icon at the start of the text field,
     * then recycles the TypedArray.
     */
    private void applyStyle(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.MusicContentNavigator, defStyleAttr, R.style.MusicContentNavigator);

        final int iconResId = attributes.getResourceId(
                R.styleable.MusicContentNavigator_musicSearchIcon, R.drawable.ic_search_vector_black_30);

        Drawable icon = AppCompatResources.getDrawable(context, iconResId);
        searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);

        attributes.recycle();
    }

    /**
     * Looks up the style the theme assigns to defStyleAttr, defaulting to this class's own style,
     * and returns a context themed with it.
     */
    private static Context wrapContext(final Context context, final int defStyleAttr) {
        final TypedArray attributes = context.obtainStyledAttributes(new int[] { defStyleAttr });

        final int styleId = attributes.getResourceId(0, R.style.MusicContentNavigator);

        attributes.recycle();

        return new ContextThemeWrapper(context, styleId);
    }

    public void setListener(final VideomailEventListener listener) {
        listenerHolder.setListener(listener);
    }

    /**
     * The hint is the config value under this key; the app's search string is passed as the
     * lookup's default.
     */
    private String getSearchHintText() {
        final String configKey = "music.search.hint";
        final String defValue = getResources().getString(R.string.search);
        return AppServices.getInstance().getConfigService().getConfiguratorParamAsString(configKey, defValue);
    }

    /**
     * Creates the page through the factory for dataSource's class and wires it. The controller,
     * handler and search listener are set before setDataContext because binding data can start
     * adapter and observer work that uses them. A null dataSource, an unmapped class or any
     * exception during creation or setup gives null.
     */
    private static final ContentPage buildPage(final ContentData dataSource, final Context context,
                                               final ContentController contentController,
                                               final MusicActionHandler musicActionHandler,
                                               final MusicContentNavigator.SearchListener searchListener) {
        final ViewFactory factory = dataSource == null ? null : contentFactories.get(dataSource.getClass());

        if (factory != null) {
            try {
                final ContentPage contentPage = factory.createView(context);
                contentPage.setContentController(contentController);
                contentPage.setContentHandler(musicActionHandler);
                contentPage.setMusicContext(searchListener);
                contentPage.setDataContext(dataSource);

                return contentPage;
            } catch (final Exception exception) {
                exception.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds a page with this navigator as its controller, so the page's show calls come back here
     * to navigateTo.
     */
    private final ContentPage createPage(final ContentData dataSource) {
        return buildPage(dataSource, getContext(), this, listenerHolder, musicContext);
    }

    /**
     * Appends the page after all others and displays it, which runs whatever in and out animations
     * the flipper holds; a null page is ignored.
     */
    private void addPage(final ContentPage contentPage) {
        if (contentPage != null) {
            flipper.addView((View) contentPage, flipper.getChildCount());
            flipper.setDisplayedChild(flipper.getChildCount() - 1);
        }
    }

    /**
     * Drops every page except the first and the displayed one, then slides back to the first. For
     * example, with five pages and index 3 shown, the first removal drops index 4 and the second
     * drops indices 1 and 2, leaving the first page and the old index 3. Returns at once when
     * there is only one page or the first is shown.
     */
    public void popPages(final ContentPage contentPage, boolean animate) {
        if (flipper.getChildCount() <= 1 || flipper.getDisplayedChild() == 0) {
            return;
        }

        flipper.removeViews(flipper.getDisplayedChild() + 1, flipper.getChildCount() - flipper.getDisplayedChild() - 1);
        flipper.removeViews(1, flipper.getDisplayedChild() - 1);

        // Animations are cleared so that pointing the display at the kept top page happens without
        // a slide; only the final back transition animates.
        flipper.setInAnimation(null);
        flipper.setOutAnimation(null);

        flipper.setDisplayedChild(flipper.getChildCount() - 1);
        showPreviousPage(contentPage, animate);
    }

    /**
     * Slides from the top page back to the one under it, taken as the second-to-last child. If
     * that page's content is empty, the search bar is shown after the slide-in; otherwise it is
     * hidden at once. The top page is removed after the slide-out ends, or on a posted message
     * when animate is false.
     */
    public void showPreviousPage(final ContentPage contentPage, final boolean animate) {
        flipper.setInAnimation(animate ? slideInLeft : null);
        flipper.setOutAnimation(animate ? slideOutRight : null);

        final ContentPage previousPage = (ContentPage) flipper.getChildAt(flipper.getChildCount() - 2);

        final boolean contentEmpty = previousPage != null && previousPage.isContentEmpty();

        final Runnable showSearchBar = new Runnable() {
            @Override
            public void run() {
                searchBar.startAnimation(searchBarShow);
            }
        };

        final Runnable removeTop = new Runnable() {
            @Override
            public void run() {
                flipper.removeViewAt(flipper.getChildCount() - 1);
            }
        };

        // The shared animations may still carry a listener from an earlier transition, so each
        // listener is overwritten, with null when nothing should run.
        final Animation inAnimation = flipper.getInAnimation();
        if (inAnimation != null) {
            inAnimation.setAnimationListener(contentEmpty ? createAnimationListener(null, null, showSearchBar) : null);
        }

        final Animation outAnimation = flipper.getOutAnimation();
        if (outAnimation != null) {
            outAnimation.setAnimationListener(createAnimationListener(null, null, removeTop));
        }

        if (!contentEmpty) {
            searchBar.startAnimation(searchBarHide);
        }

        flipper.showPrevious();

        // Without animations no listener fires, so the removal and the search-bar show are posted
        // directly.
        if (!animate) {
            postDelayed(removeTop, 0);

            if (contentEmpty) {
                postDelayed(showSearchBar, 0);
            }
        }
    }

    @Override
    public void show(final ContentPage sourcePage, final ContentData dataSource, final boolean replaceTop, final boolean animate) {
        navigateTo(sourcePage, dataSource, replaceTop, animate, false);
    }

    /**
     * With replaceTop and more than one page, the top page is removed first, so the first page is
     * never replaced. A page that reports ready content opens in the dialog instead of the
     * flipper. The first page added to an empty flipper appears without animation.
     */
    public void navigateTo(final ContentPage sourcePage, final ContentData dataSource, final boolean replaceTop, final boolean animate, final boolean forceShow) {
        if (flipper.getChildCount() > 1 && replaceTop) {
            flipper.removeViewAt(flipper.getChildCount() - 1);
        }
        
        final ContentPage contentPage = createPage(dataSource);

        if (contentPage.isContentReady()) {
            showDialog(getContext(), contentPage);
            return;
        }

        // Pages with content hide the search bar as they slide in; empty pages show it once their
        // slide-in ends.
        final boolean contentEmpty = contentPage.isContentEmpty();
        final boolean animateIn = animate && flipper.getChildCount() > 0;

        flipper.setInAnimation(animateIn ? slideInRight : null);
        flipper.setOutAnimation(animateIn ? slideOutLeft : null);

        final Runnable showSearchBar = new Runnable() {
            @Override
            public void run() {
                searchBar.startAnimation(searchBarShow);
            }
        };

        // After a replacement, the slide animations are cleared once the out slide ends, so later
        // changes to the flipper do not reuse them.
        final Runnable resetAnimations = new Runnable() {
            @Override
            public void run() {
                flipper.setInAnimation(null);
                flipper.setOutAnimation(null);
            }
        };

        final Animation inAnimation = flipper.getInAnimation();
        if (inAnimation != null) {
            inAnimation.setAnimationListener(contentEmpty ? createAnimationListener(null, null, showSearchBar) : null);
        }

        final Animation outAnimation = flipper.getOutAnimation();
        if (outAnimation != null) {
            outAnimation.setAnimationListener(replaceTop ? createAnimationListener(null, null, resetAnimations) : null);
        }

        if (!contentEmpty) {
            searchBar.startAnimation(searchBarHide);
        }

        addPage(contentPage);

        // When no animation runs, the listeners never fire, so their work is posted instead.
        if (replaceTop && outAnimation == null) {
            postDelayed(resetAnimations, 0);
        }

        if (contentEmpty && inAnimation == null) {
            postDelayed(showSearchBar, 0);
        }
    }

    /**
     * Returns false at the first page so the caller handles back itself; otherwise it slides back
     * with animation and consumes the press.
     */
    public boolean onBackPressed() {
        if (flipper.getChildCount() <= 1) {
            return false;
        }

        showPreviousPage((ContentPage) flipper.getCurrentView(), true);
        return true;
    }

    /**
     * Clears focus and hides the keyboard, then searches only if the query has a non-whitespace
     * character; a query of two spaces does nothing.
     */
    private void onSearchSubmitted(final TextView textView) {
        textView.clearFocus();
        textView.setCursorVisible(false);

        TangoUtils.hideKeyboard(getContext(), textView);

        final String query = String.valueOf(textView.getText());

        if (query.replaceAll("\\s", "").length() > 0) {
            // After a 200 ms delay, the search page replaces the current top page, animated.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    final SpotifySearchTask dataSource = new SpotifySearchTask(query);
                    navigateTo(null, dataSource, true, true, true);
                }
            }, 200);
        }
    }

    /**
     * Each callback posts its runnable to this view's queue with no delay, so the runnable runs
     * after the animation callback returns rather than inside it. Null runnables are skipped.
     */
    private Animation.AnimationListener createAnimationListener(final Runnable onStart,
                                                                final Runnable onRepeat,
                                                                final Runnable onEnd) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                if (onRepeat != null) {
                    MusicContentNavigator.this.postDelayed(onRepeat, 0);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (onStart != null) {
                    MusicContentNavigator.this.postDelayed(onStart, 0);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onEnd != null) {
                    MusicContentNavigator.this.postDelayed(onEnd, 0);
                }
            }
        };
    }

    public void setMusicContext(SearchListener context) {
        musicContext = context;
    }

    /**
     * Null while a finger is on the search field; otherwise the call is passed to the displayed
     * page.
     */
    public View getScrollableView() {
        if (!touchDown) {
            final ContentPage currentPage = (ContentPage) flipper.getCurrentView();
            return currentPage.getScrollableView();
        }

        return null;
    }

    public View getSearchView() {
        return searchText;
    }

    /**
     * Keeps the text's end padding equal to the clear button width plus the gap; a 48px button at
     * density 2.0 gives 64px. Padding is set only when it differs, since setting it requests
     * another layout.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        int paddingEnd = clearButton.getWidth() + clearButtonPadding;
        if (searchText.getPaddingEnd() != paddingEnd) {
            searchText.setPaddingRelative(
                    searchText.getPaddingStart(),
                    searchText.getPaddingTop(),
                    paddingEnd,
                    searchText.getPaddingBottom());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            clearSearch();
        }
    }

    /**
     * Empties the field, which hides the clear button through afterTextChanged, then slides back
     * to the first page.
     */
    public void clearSearch() {
        searchText.setText("");
        popPages(null, true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isTextEmpty = TextUtils.isEmpty(searchText.getText());
        clearButton.setVisibility(isTextEmpty ? View.INVISIBLE : View.VISIBLE);
    }
}
