/*
 * Base dialog for writing a caption with an optional media attachment, which switches one content
 * area among three panels: pickers, an operation view such as a loading spinner, and a preview of
 * the chosen media. Subclasses supply the pickers, the preview view, the length limits and the
 * persistence. Picker results arrive through handleResult, which stores them and shows the
 * preview, and the send button passes the caption and that result to the ComposerCallback host.
 * The stored result is the shared state: it decides which panel onResume shows, enables sending,
 * and survives recreation. In portrait, a layout listener measures the area above the soft
 * keyboard into static fields that size the wrapper view for every instance.
 */
package com.prisatro.app.social.media_picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.dialog.fragment.BaseDialogFragment;

import com.prisatro.app.R;
import com.prisatro.app.social.imagecache.PictureCache;
import com.prisatro.app.social.media_picker.TextComposer.TextResult;
import com.prisatro.app.widget.ByteLengthFilter;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.util.Log;

public abstract class BaseComposerFragment extends BaseDialogFragment implements TextWatcher {
    private static final String TAG = "b";
    /**
     * Height of the visible area, measured the last time a keyboard was open in portrait. It is
     * static, so all composer instances reuse it, and it stays 0 until the first measurement,
     * which makes updateWrapperHeight do nothing.
     */
    private static int visibleHeight;
    /**
     * Last measured keyboard height in pixels, also shared by all instances and readable by
     * subclasses through getKeyboardHeight.
     */
    private static int keyboardHeight;

    /**
     * Current attachment; null means text only. Its presence decides whether sending is allowed
     * and which panel onResume shows, and it is saved in onSaveInstanceState.
     */
    private MediaResult            result;
    /**
     * Kept from onCreateView so that previews built later through createPreview use the same
     * inflater.
     */
    private LayoutInflater         mInflater;
    private ViewGroup              operationContainer;
    private View                   operationPanel;
    private View                   cancelButton;
    private EditText               editText;
    private ImageButton            sendButton;
    private PictureCache           helper;
    private ViewGroup              pickersContainer;
    private View                   pickersPanel;
    private ViewGroup              previewContainer;
    private View                   previewPanel;
    private View                   wrapper;
    private View                   previewRemoveButton;

    protected static int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * getRequestId reads this id back, and submit passes it to the host with each result.
     */
    protected static Bundle createArguments(String requestId) {
        Bundle args = new Bundle();
        args.putString("key_request_id", requestId);

        return args;
    }

    protected String getRequestId() {
        return getArguments().getString("key_request_id");
    }

    /**
     * Creates the cache on first use, which needs the fragment attached so that getActivity is not
     * null.
     */
    public PictureCache getHelper() {
        if (null == helper) {
            helper = new PictureCache(getActivity());
        }

        return helper;
    }

    protected int getLayoutResId() {
        return R.layout.multiple_compose_dialog;
    }

    protected abstract int getMaxLength();
    protected abstract int getMaxLines();

    protected abstract Pair<View, Boolean> createPreview(LayoutInflater inflater, ViewGroup container, MediaResult result);

    protected abstract View createPickers(LayoutInflater inflater, ViewGroup container);

    /**
     * Returns false when there is no host. A null result becomes an empty TextResult, so the host
     * always receives a result object carrying the trimmed caption. The result is persisted with
     * add false before onSubmit is called with the request id.
     */
    protected boolean submit(String caption, MediaResult result) {
        if (getParentFragment() == null && getActivity() == null) {
            // No host to deliver the result to
            return false;
        }

        if (null == result) {
            // No media attachments - create new TextResult
            result = new TextResult();
        }

        result.caption = caption.trim();
        persistResult(result, false);

        TangoUtils.findHostRequired(this, ComposerCallback.class).onSubmit(getRequestId(), result);

        return true;
    }

    protected abstract void persistResult(MediaResult result, boolean add);

    /**
     * Error code 0 means success, so the result is stored and previewed. Code 2 asks the host to
     * retry. Any other code is ignored and the current panel stays as it is.
     */
    public void handleResult(MediaResult o) {
        if (0 == o.errorCode) {
            setResult(o);
            showPreview();
        }
        else if (2 == o.errorCode) {
            TangoUtils.findHostRequired(this, ComposerCallback.class).onRetryRequested();
        }
    }

    /**
     * A non-empty caption in the result replaces the field's text, with the cursor at the end. An
     * empty caption or a null result leaves the user's text alone. The send button is refreshed in
     * every case because canSend depends on the result.
     */
    private void setResult(MediaResult result) {
        this.result = result;

        if (hasResult() && !TextUtils.isEmpty(this.result.caption)) {
            editText.setText(this.result.caption);
            editText.setSelection(editText.getText().length());
        }

        updateSendButtonState();
    }

    /**
     * Replaces any operation view that was showing with v. If a preview was visible, hiding it
     * here also clears the result, because hidePreview calls setResult(null).
     */
    protected void showOperationView(View v) {
        hidePickers();
        hidePreview();

        operationPanel.setVisibility(View.VISIBLE);
        operationContainer.removeAllViews();
        operationContainer.addView(v);
        operationContainer.requestLayout();
    }

    protected abstract void onOperationCancelled();

    /**
     * Subclasses return true to make onResume show a spinner instead of the pickers while there is
     * no result yet.
     */
    protected boolean shouldShowLoading() {
        return false;
    }

    protected void showLoading() {
        ProgressBar v = new ProgressBar(getActivity());
        showOperationView(v);
    }

    /**
     * A TextResult has no media to show, so the preview is hidden, which also clears the result if
     * a preview was visible. If createPreview returns null, the panels are left unchanged.
     */
    private void showPreview() {
        if (result instanceof TextResult) {
            hidePreview();
        }
        else {
            Pair<View, Boolean> view = createPreview(mInflater, previewContainer, result);
            if (null != view) {
                showPreviewWith(view);
            }
        }
    }

    /**
     * The Pair's first element is the preview view, and the second says whether the remove button
     * is shown. The view gets full width and wrapped height and is measured against the
     * container's current width, which is 0 before the container's first layout.
     */
    protected void showPreviewWith(Pair<View, Boolean> data) {
        View view = data.first;
        boolean showRemoveButton = data.second;

        hideOperation();
        hidePickers();

        int w = previewContainer.getWidth();
        int h = previewContainer.getHeight();
        Log.d(TAG, "containerSize=(" + w + ", " + h + ")");

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        previewContainer.removeAllViews();
        previewContainer.addView(view);
        // Measure the preview against the current container width
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                     View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        previewContainer.requestLayout();
        previewPanel.setVisibility(View.VISIBLE);

        previewRemoveButton.setVisibility(showRemoveButton ? View.VISIBLE : View.GONE);
    }

    protected void showPickers() {
        hidePreview();
        hideOperation();

        pickersPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the stored result along with the view, so the send button may become disabled. When
     * the preview is not showing, it returns early, so switching between other panels keeps the
     * result.
     */
    private void hidePreview() {
        if (!isPreviewVisible()) {
            return;
        }

        setResult(null);
        previewContainer.removeAllViews();
        previewPanel.setVisibility(View.GONE);
    }

    private void hideOperation() {
        if (operationPanel.getVisibility() != View.VISIBLE) {
            return;
        }

        operationContainer.removeAllViews();
        operationPanel.setVisibility(View.GONE);
    }

    private void hidePickers() {
        if (pickersPanel.getVisibility() != View.VISIBLE) {
            return;
        }

        pickersPanel.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads this back when the fragment is recreated. A null result is stored as
        // null.
        outState.putParcelable("result", result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is assigned here. The show and hide helpers and updateSendButtonState
        // dereference these fields, so they must not run before this method.
        View v = inflater.inflate(getLayoutResId(), container, false);
        mInflater = inflater;

        editText = (EditText) v.findViewById(R.id.multiple_composer_text);
        int maxLength = getMaxLength();
        // Being the only filter, the ByteLengthFilter replaces any filters declared in the layout
        // and enforces the subclass's limits.
        InputFilter filter = new ByteLengthFilter(maxLength, getActivity(), getMaxLines());
        editText.setFilters(new InputFilter[] { filter });
        // The fragment watches its own field so that each edit re-evaluates canSend.
        editText.addTextChangedListener(this);

        sendButton = (ImageButton) v.findViewById(R.id.multiple_composer_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Passes the raw text; submit trims it.
                submit(text, result);
            }
        });
        // Computes the initial state before any saved result is restored further down.
        updateSendButtonState();

        previewRemoveButton = v.findViewById(R.id.multiple_composer_preview_remove);
        previewRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviewRemoved();
            }
        });

        pickersPanel = v.findViewById(R.id.multiple_composer_pickers_panel);
        pickersContainer = (ViewGroup) v.findViewById(R.id.multiple_composer_pickers_container);
        // The pickers are built once for each view creation and stay in their container; showing
        // and hiding them only toggles the panel.
        View pickers = createPickers(inflater, pickersContainer);
        pickersContainer.addView(pickers);

        previewPanel = v.findViewById(R.id.multiple_composer_preview_panel);
        previewContainer = (ViewGroup) v.findViewById(R.id.multiple_composer_preview_container);
        operationPanel = v.findViewById(R.id.multiple_composer_operation_panel);
        operationContainer = (ViewGroup) v.findViewById(R.id.multiple_composer_operation_container);
        cancelButton = v.findViewById(R.id.multiple_composer_operation_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass stops its running operation first, then the pickers replace the
                // operation view.
                onOperationCancelled();
                showPickers();
            }
        });

        wrapper = v.findViewById(R.id.multiple_composer_wrapper);

        // Fires on every layout pass of the view tree, including those caused by the keyboard
        // opening or closing.
        v.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout can still run after the fragment is detached, when getActivity, which
                    // dpToPx needs, would be null.
                    if (! isAdded()) {
                        return;
                    }

                    // Landscape never updates the measurements, because updateWrapperHeight uses
                    // MATCH_PARENT there.
                    if (! isPortrait()) {
                        return;
                    }

                    Rect r = new Rect();
                    v.getGlobalVisibleRect(r);
                    int screenHeight = v.getRootView().getHeight();
                    // r.bottom is the position above soft keypad or device button.
                    // If keypad is shown, the r.bottom is smaller than that before.
                    int keyboardHeight = screenHeight - r.bottom;

                    // A gap of 100 dp or less counts as no keyboard, so closing the keyboard keeps
                    // the last open-keyboard measurement. For example, a root 1920 px tall with a
                    // visible bottom at 1100 px gives 820 px, which is above 300 px (100 dp at
                    // density 3), so visibleHeight becomes 1100 minus the visible top.
                    int keyboardMinHeight = 100;
                    if (keyboardHeight > TangoUtils.dpToPx(getActivity(), keyboardMinHeight)) {
                        visibleHeight = r.bottom - r.top;
                        // The local variable shadows the static field, so the field has to be
                        // assigned through the class name.
                        BaseComposerFragment.keyboardHeight = keyboardHeight;
                        updateWrapperHeight();
                    }
                }
            });

        // Restoring after the views exist lets onResume show the preview for the restored result.
        if (null != savedInstanceState) {
            result = savedInstanceState.getParcelable("result");
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The panel is chosen again from the stored result each time the fragment resumes.
        if (! hasResult()) {
            if (shouldShowLoading()) {
                showLoading();
            }
            else {
                showPickers();
            }
        }
        else {
            showPreview();
        }

        updateWrapperHeight();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An orientation change switches between the measured height and MATCH_PARENT.
        updateWrapperHeight();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Portrait uses the measured visibleHeight and landscape uses MATCH_PARENT. Nothing is changed
     * until a keyboard has been measured once, even in landscape. The params are reassigned only
     * when the height differs, so repeated calls from the layout listener do not request another
     * layout.
     */
    protected void updateWrapperHeight() {
        int desiredHeight;
        if (isPortrait()) {
            desiredHeight = visibleHeight;
        }
        else {
            desiredHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (0 == visibleHeight) {
            return;
        }

        ViewGroup.LayoutParams params = wrapper.getLayoutParams();
        if (desiredHeight != params.height) {
            params.height = desiredHeight;
            wrapper.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EditFullDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When there is content to send, back shows the subclass's confirmation dialog if it
        // provides one. Otherwise back closes the dialog through the default handling, which leads
        // to onCancel.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                final boolean handleBackPressed2 = canSend();
                if (handleBackPressed2) {
                    Dialog d = getBackDialog();
                    if (null != d) {
                        d.show();
                    }
                    else {
                        super.onBackPressed();
                    }
                }
                else {
                    super.onBackPressed();
                }
            }

            @Override
            public boolean onSearchRequested() {
                // Returning false ignores the search key while the composer is open.
                return false;
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * With no confirmation dialog by default, back always closes the composer.
     */
    protected Dialog getBackDialog() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSendButtonState();
    }

    protected final void updateSendButtonState() {
        sendButton.setEnabled(canSend());
    }

    /**
     * A result alone is enough to send. Without one, the text needs at least one character that is
     * not whitespace; for example, three spaces leave the button disabled.
     */
    protected boolean canSend() {
        if (hasResult()) {
            return true;
        }

        CharSequence text = editText.getText();
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim());
    }

    protected boolean hasResult() {
        return result != null;
    }

    protected boolean isPreviewVisible() {
        return previewPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    protected String getText() {
        return editText.getText().toString();
    }

    protected TextView getTextView() {
        return editText;
    }

    protected void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // An unsent result is persisted with add true, unlike submit, which uses false.
        super.onCancel(dialog);
        if (hasResult()) {
            persistResult(result, true);
        }

        // Propagate callback when user press BACK or somehow closes composers
        DialogInterface.OnCancelListener listener = TangoUtils.findHostOptional(this, DialogInterface.OnCancelListener.class);
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    /**
     * Persists the removed result with add true. showPickers then hides the preview, which clears
     * the result.
     */
    protected void onPreviewRemoved() {
        persistResult(result, true);
        showPickers();
    }

    /**
     * Implemented by the host that findHostRequired locates; onSubmit receives the request id from
     * createArguments.
     */
    interface ComposerCallback {
        public void onSubmit(String requestId, MediaResult result);
        public void onRetryRequested();
    }
}
