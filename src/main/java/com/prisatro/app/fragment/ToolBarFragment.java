/*
 * A fragment holding a toolbar of four image buttons. Button clicks go to an optional action
 * listener, and activity results go to an optional result listener. onInflate reads a background
 * drawable and per-side padding from the fragment's XML attributes. onCreateView inflates the
 * layout, applies those values to the bar and wires each button. showBar, hideBar, applyPadding
 * and setButtonEnabled use views that onCreateView finds, so they need it to have run first.
 */
package com.prisatro.app.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.prisatro.app.R;

public class ToolBarFragment extends Fragment {

    /**
     * Each constant selects one button field in findButton.
     */
    public enum ToolBarButton {
        Delete,
        Forward,
        SaveToPhone,
        ShareOnFacebook
    }

    public interface ToolBarActionListener {
        void onDeleteClicked();
        void onForwardClicked();
        void onSaveClicked();
        void onShareClicked();
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private View toolBar;
    /**
     * Null when the XML attribute is absent; applyBackground then leaves the layout's own
     * background.
     */
    Drawable toolbarBackground;

    private ImageButton deleteButton;
    private ImageButton forwardButton;
    private ImageButton saveButton;
    private ImageButton shareButton;

    private ToolBarActionListener actionListener;
    ActivityResultListener activityResultListener;

    /**
     * -1 means "not given in XML" and keeps the layout's padding for that side. If onInflate never
     * runs, as when the fragment is added in code, these stay 0 and applyPadding sets all four
     * sides to 0.
     */
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;

    /**
     * Each click handler reads this field when clicked, so it can be set or cleared at any time;
     * null turns clicks into no-ops.
     */
    public void setActionListener(ToolBarActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setActivityResultListener(ActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    @android.support.annotation.NonNull
    private ImageButton findButton(ToolBarButton id) {
        switch(id) {
        case Delete:
            return deleteButton;

        case Forward:
            return forwardButton;

        case SaveToPhone:
            return saveButton;

        case ShareOnFacebook:
            return shareButton;

        default:
            throw new IllegalArgumentException("Wrong button id: " + id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

        // The TypedArray is recycled once the five values are read.
        final TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.ToolBarFragment);
        toolbarBackground = a.getDrawable(R.styleable.ToolBarFragment_toolbarBackground);
        // A default of -1 marks an attribute that was not set, which applyPadding tells apart from
        // a real 0.
        paddingLeft = a.getDimensionPixelSize(R.styleable.ToolBarFragment_paddingLeft, -1);
        paddingRight = a.getDimensionPixelSize(R.styleable.ToolBarFragment_paddingRight, -1);
        paddingTop = a.getDimensionPixelSize(R.styleable.ToolBarFragment_paddingTop, -1);
        paddingBottom = a.getDimensionPixelSize(R.styleable.ToolBarFragment_paddingBottom, -1);
        a.recycle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slidable_gallery_tool_bars_fragment, container, false);
        toolBar = view.findViewById(R.id.gallery_tool_bar);
        // Both run only after toolBar is found, since they write to it.
        applyBackground();
        applyPadding();

        deleteButton = (ImageButton)view.findViewById(R.id.sg_btn_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDeleteClicked();
                }
            }
        });

        forwardButton = (ImageButton)view.findViewById(R.id.sg_btn_forward);
        forwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onForwardClicked();
                }
            }
        });

        saveButton = (ImageButton)view.findViewById(R.id.sg_btn_save_to_phone);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSaveClicked();
                }
            }
        });

        shareButton = (ImageButton)view.findViewById(R.id.sg_btn_share_on_facebook);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onShareClicked();
                }
            }
        });

        return view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground() {
        if (toolbarBackground != null) {
            // View.setBackground needs API 16, which the annotation declares; it is called only
            // when XML gave a drawable.
            toolBar.setBackground(toolbarBackground);
        }
    }

    public void applyPadding() {
        // Example: paddingLeft -1 with 8px left padding in the layout keeps 8; paddingLeft 12
        // gives 12, and the same holds per side.
        int left = (paddingLeft >= 0) ? paddingLeft : toolBar.getPaddingLeft();
        int right = (paddingRight >= 0) ? paddingRight : toolBar.getPaddingRight();
        int top = (paddingTop >= 0) ? paddingTop : toolBar.getPaddingTop();
        int bottom = (paddingBottom >= 0) ? paddingBottom : toolBar.getPaddingBottom();

        toolBar.setPadding(left, top, right, bottom);
    }

    public void hideBar() {
        // INVISIBLE hides the bar but keeps its space in the layout.
        toolBar.setVisibility(View.INVISIBLE);
    }

    public void showBar() {
        toolBar.setVisibility(View.VISIBLE);
    }

    public void setButtonEnabled(ToolBarButton id, boolean enabled) {
        ImageButton button = findButton(id);
        // Only visible buttons change; a hidden or gone button keeps its alpha and enabled state.
        // Enabled buttons get alpha 0.9 and disabled ones 0.1.
        if (button.getVisibility() == View.VISIBLE) {
            button.setAlpha(enabled ? 0.9f : 0.1f);
            button.setEnabled(enabled);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on after the superclass call, and only when a result listener is set.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
