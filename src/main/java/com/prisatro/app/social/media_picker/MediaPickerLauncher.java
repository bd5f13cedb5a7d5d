package com.prisatro.app.social.media_picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.R;
import com.prisatro.app.adapter.QuickActionAdapter;
import com.prisatro.app.social.DumbActivityManager;
import com.prisatro.app.social.FacebookInfoManager;
import com.prisatro.app.social.FacebookInfoManager.FacebookInfoCallbacks;
import com.prisatro.app.social.PostMenu;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media_picker.CombinedMediaPicker;
import com.prisatro.call_base.social.media_picker.MediaLauncher;
import com.prisatro.call_base.social.media_picker.PicturePicker;

/**
 * Launches the media pickers.
 *
 */
public class MediaPickerLauncher {
    /**
     * Returns false when no dialog was shown because the activity is marked dumb, and true once
     * the dialog is on screen.
     */
    public static boolean showPhotoSourceChooser(Context context,
                                                 FragmentManager fragmentManager,
                                                 final String resultCode,
                                                 boolean allowTakePhoto,
                                                 boolean quickAction,
                                                 FacebookInfoCallbacks facebookCallbacks) {
        // Quick-action mode shows icons only; any other mode shows titles as well.
        int showFlags = QuickActionAdapter.QuickAction.SHOW_ICON;
        if (!quickAction) {
            showFlags |= QuickActionAdapter.QuickAction.SHOW_TITLE;
        }

        // The choices value 448 differs from 192 only by bit 256, the value that
        // dispatchSourceSelection routes to the Facebook avatar upload.
        return showSourceDialog(context,
                                fragmentManager,
                                resultCode,
                                context.getString(R.string.social_choose_photo_source),
                                allowTakePhoto ? 448 : 192,
                                true,
                                null,
                                showFlags,
                                facebookCallbacks);
    }

    // Callback interface for listeners who want to get the cancel events
    public interface PickerCancelCallback {
        public void onPickerCancelled();
    }

    // Pick one photo from the gallery
    public static void startPicturePicker(String resultCode, FragmentManager fragmentManager,
                                          boolean enableGifSupport, String pictureName) {
        // Only the request id, output name and no editing after capture are set here;
        // enableGifSupport is not passed on.
        PicturePicker.PictureParams params = new PicturePicker.PictureParams(resultCode);
        params.editAfterCapture=false;
        params.outputName = pictureName;
        PicturePicker.show(params, fragmentManager);
    }

    private static boolean showSourceDialog(final Context context,
                                            final FragmentManager fragmentManager,
                                            final String resultCode,
                                            String title,
                                            int choices,
                                            final boolean enableGifSupport,
                                            final String outputName,
                                            int showFlag,
                                            final FacebookInfoCallbacks facebookCallbacks) {
        // If the activity is marked dumb, no dialog is built and the caller is told through the
        // false return.
        if (context instanceof Activity && DumbActivityManager.getInstance().isDumb((Activity)context)) {
            return false;
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        // PostMenu gets the choice flags; the value it reports for each row is passed to
        // dispatchSourceSelection.
        final PostMenu adapter = new PostMenu(context, choices, showFlag);
        // set an onclick listener, which dispatches the chosen source
        builder.setAdapter(adapter, (dialog, position) -> onSourceChosen(context, resultCode, adapter, fragmentManager, enableGifSupport, outputName, facebookCallbacks, dialog, position));

        AlertDialog alert = builder.create();
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal clears the dumb flag for the activity, whether an item was chosen
                // or the dialog was cancelled.
                if (context instanceof Activity) {
                    DumbActivityManager.getInstance().setDumbForActivity((Activity)context, false);
                }
            };
        });
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel, such as back or a touch outside, reaches the context only if it
                // implements PickerCancelCallback; the dismiss listener still runs after it.
                if (context instanceof PickerCancelCallback) {
                    ((PickerCancelCallback)context).onPickerCancelled();
                }
            }
        });
        alert.show();
        return true;
    }

    /**
     * This function dispatches the selection of source callback to the corresponding
     * MediaPicker dialog which gets requested.
     *
     * @param activity Activity requesting the dispatch of the media picker request.
     * @param resultCode Request id passed on to the chosen picker.
     * @param adapter The adapter used to put together the different sources the media picker
     *              can use to populate the content of the dialog.
     * @param fragmentManager Needed to display the MediaPickers as children fragments of the
     *                        activity which requested them.
     * @param enableGifSupport Sets whether we want to include support for Gif images or not
     * @param outputName Path indicating the name of the temporal file created for the photo
     * @param dialog The dialog which prompted this callback; dismissed afterwards.
     * @param position Indicating WHICH option from the list of options the user selected and triggered
     *                 this callback.
     */
    private static void onSourceChosen(Context activity, String resultCode,
                                       PostMenu adapter, FragmentManager fragmentManager,
                                       boolean enableGifSupport, String outputName,
                                       FacebookInfoCallbacks facebookCallbacks,
                                       final DialogInterface dialog, int position) {
        
        // Maps the row position back to the action value that the switch in
        // dispatchSourceSelection expects.
        int choice = adapter.getPriorityAt(position);
        dispatchSourceSelection(activity, resultCode, choice, fragmentManager, enableGifSupport, outputName, facebookCallbacks);
        // Dismissal comes after the picker is started, so the dismiss listener clears the dumb
        // flag only after dispatch.
        dialog.dismiss();
    }

    /**
     * Implements the actual logic to launch the corresponding Media Picker for the chosen source.
     *
     * @param activity Activity which prompted the creation of this Media Picker
     * @param resultCode Request id passed on to the chosen picker.
     * @param choice Which media picker has been triggered by the user.
     * @param fragmentManager Needed for the different MediaPickers to display itself as children of this fragment.
     * @param enableGifSupport Sets whether we want to include support for Gif images or not
     * @param outputName Path indicating the name of the temporal file created for the photo
     */
    private static void dispatchSourceSelection(Context activity, String resultCode, int choice,
                                                FragmentManager fragmentManager,
                                                boolean enableGifSupport,
                                                String outputName,
                                                FacebookInfoCallbacks facebookCallbacks) {
        // A choice value not listed here starts nothing, and the dialog is still dismissed.
        switch (choice) {
            case 64:
                startPicturePicker(resultCode, fragmentManager, enableGifSupport, outputName);
                break;
            case 128:
                MediaLauncher.takePhoto(resultCode, fragmentManager, enableGifSupport, outputName);
                break;
            case 4096:
                TextComposer.show(new TextComposer.TextParams(resultCode), fragmentManager);
                break;
            case 8192:
                MediaLauncher.recordVideo(resultCode, fragmentManager);
                break;
            case 2048:
                MusicPicker.show(new MusicPicker.MusicParams(resultCode), fragmentManager);
                break;
            case 256:
                // The context must be an Activity here, or the cast throws ClassCastException.
                FacebookInfoManager.uploadAvatarFromFacebook(facebookCallbacks, (Activity)activity);
                break;
                
        }
    }

    /**
     * Opens the combined media picker with the given mode.
     */
    public static void launchGalleryPicker(String code,
                                           GallerySelectionMediaResult result,
                                           int caption,
                                           FragmentManager fManager) {
        // The caption value is passed as the mode, with selection and editing off and style -1.
        startCombinedPicker(code, result, false, caption, false, -1, fManager);
    }

    public static void launchMediaPicker(String code, int style, FragmentManager fManager) {
        // Mode is the caller's style with bit 8 added, so a style of 2 gives mode 10; selection is
        // on and style is -1.
        startCombinedPicker(code, null, true, style | 8, false, -1, fManager);
    }

    /**
     * Opens the combined gallery picker with editing enabled and the given style.
     */
    public static void launchGalleryPickerWithSelection(String code,
                                                        GallerySelectionMediaResult result,
                                                        int style,
                                                        FragmentManager fManager) {
        // Mode is fixed at 4 and editing is on; the caller's value is passed as style, not as
        // mode.
        startCombinedPicker(code, result, false, 4,
                            true, style, fManager);
    }

    private static void startCombinedPicker(String code, GallerySelectionMediaResult result,
                                            boolean withSelection, int mode,
                                            boolean editingEnabled, int style,
                                            FragmentManager fManager) {
        CombinedMediaPicker.show(
                new CombinedMediaPicker.CombinedMediaParams(code, result, withSelection,
                                                            mode, editingEnabled, style),
                fManager);
    }
}
