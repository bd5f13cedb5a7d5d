/*
 * Drives one combined photo and video request. On first creation it opens the gallery preview, the
 * fullscreen camera or the gallery picker, chosen from the params in that order of priority.
 * onActivityResult routes by request code and turns the returned DeviceMedia list, single
 * DeviceMedia or MediaResult into what the host's MediaResultListener receives under the request
 * id. It then schedules its own removal through commitWhenResumed. Error codes follow the other
 * pickers here: 1 for cancel and -1 for other failures.
 */
package com.prisatro.call_base.social.media_picker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.prisatro.app.tc.drawer.DrawerException;
import com.prisatro.app.tc.drawer.media.VideoMetadata;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.galleryx.GalleryImage;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.galleryx.TangoGalleryActivity;
import com.prisatro.call_base.social.galleryx.TangoGalleryPreviewActivity;
import com.prisatro.call_base.social.galleryx.TangoNewGalleryActivity;

import java.util.ArrayList;

import me.tango.android.chat.drawer.controller.photo.DrawerPhotoFullscreenMediaActivity;
import me.tango.android.media.DeviceMedia;
import me.tango.android.media.ui.FullscreenMediaActivity;

public class CombinedMediaFragment extends MediaPickerFragment<CombinedMediaPicker.CombinedMediaParams> {
    private final static int REQUEST_CODE_ACTIVITY = 1234;
    private final static int REQUEST_CODE_PREVIEW_ACTIVITY = 1235;
    /**
     * Camera results are told apart by this code and must also carry data. Without data they fall
     * through to the final branch.
     */
    private final static int REQUEST_CODE_CAMERA = 10101;

    private static final String TAG = "b";

    public static CombinedMediaFragment newInstance(CombinedMediaPicker.CombinedMediaParams params) {
        CombinedMediaFragment fragment = new CombinedMediaFragment();
        fragment.setParams(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            start();
        }
    }

    private void start() {
        GallerySelectionMediaResult selection = params.selection;

        // showPreview wins over launchCamera, so with both true only the preview opens.
        if (params.showPreview) {
            TangoUtils.startActivityForResultFromParent(this, TangoGalleryPreviewActivity.createIntent(selection, null, params.previewIndex, true, 0, getActivity()), REQUEST_CODE_PREVIEW_ACTIVITY);
        }
        else if (params.launchCamera) {
            final View hostView = getActivity().findViewById(android.R.id.content);
            new FullscreenMediaActivity.Launcher(getActivity(), DrawerPhotoFullscreenMediaActivity.class, new ArrayList<>())
                .setRequestCode(REQUEST_CODE_CAMERA)
                .setLaunchCamera(true)
                .setView(hostView)
                .launch();
        } else {
            // The flags decide which media kinds the gallery offers, and both may be allowed at
            // once.
            boolean allowImage = TangoGalleryActivity.isPickPhotoFlag(params.flags);
            boolean allowVideo = TangoGalleryActivity.isPickVideoFlag(params.flags);
            TangoUtils.startActivityForResultFromParent(this, TangoNewGalleryActivity.getStartIntent(getActivity(), selection, allowImage, allowVideo), REQUEST_CODE_ACTIVITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MediaResultListener resultListener = this.resultListener;
        String requestId = params.requestId;

        if (requestCode == REQUEST_CODE_ACTIVITY) {
            switch(resultCode) {
                case Activity.RESULT_OK: {
                    ArrayList<DeviceMedia> mediaList = data.getParcelableArrayListExtra("OUTPUT_EXTRA_MEDIAS");
                    final GallerySelectionMediaResult result = new GallerySelectionMediaResult();
                    // This stays null unless a video is seen. Each video overwrites it, so with
                    // several videos only the last one is kept.
                    VideoRecorder.VideoResult videoResult = null;

                    for (DeviceMedia media : mediaList) {
                        final long id = ContentUris.parseId(media.contentProviderUri());
                        switch (media.source()) {
                            // photo sources
                            case DeviceMedia.GALLERY_PICTURE:
                            case DeviceMedia.CAMERA_PICTURE:
                            case DeviceMedia.SHARE_PICTURE:
                                // Each image keeps its URI path and the numeric id that
                                // ContentUris parses from the last segment of the content provider
                                // URI.
                                result.addImage(new GalleryImage(media.uri().getPath(), id));
                                break;
                            // video sources
                            case DeviceMedia.GALLERY_VIDEO:
                            case DeviceMedia.CAMERA_VIDEO:
                                videoResult = new VideoRecorder.VideoResult();
                                if (media.uri() != null) {
                                    videoResult.path = media.uri().getPath();
                                    // A metadata failure is only logged, so the result still
                                    // carries the path, with rotation, size and duration left at
                                    // 0.
                                    try {
                                        VideoMetadata metadata = VideoMetadata.createFromUri(getContext(), media.uri());
                                        videoResult.rotation = metadata.getRotation();
                                        videoResult.width = metadata.getWidth();
                                        videoResult.height = metadata.getHeight();
                                        // Integer division by 1000, so for example 12500 becomes
                                        // 12.
                                        videoResult.duration = metadata.getDuration() / 1000;
                                    } catch (DrawerException e) {
                                        Log.e(TAG, "Could not get video data", e);
                                    }
                                }
                                break;
                        }

                    }
                    // Any video in the list wins: the video result is sent and the collected
                    // images are dropped.
                    if (videoResult != null) {
                        resultListener.deliverResult(requestId, videoResult);
                    } else {
                        resultListener.deliverResult(requestId, result);
                    }
                }
                break;
                case Activity.RESULT_CANCELED:
                    resultListener.deliverResult(requestId, new MediaResult(1));
                    break;
                default:
                    resultListener.deliverResult(requestId, new MediaResult(-1));
            }
        } else if (data != null && requestCode == REQUEST_CODE_CAMERA) {
            final GallerySelectionMediaResult result = new GallerySelectionMediaResult();

            // The camera returns a single DeviceMedia under an extra named after the camera
            // activity class.
            DeviceMedia media = data.getParcelableExtra("me.tango.android.chat.drawer.controller.photo.DrawerPhotoFullscreenMediaActivity");
            final long id = ContentUris.parseId(media.contentProviderUri());
            result.addImage(new GalleryImage(media.uri().getPath(), id));

            resultListener.deliverResult(requestId, result);
        } else if (requestCode == REQUEST_CODE_PREVIEW_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                // Only an OK result carries media. A cancel delivers 1 and any other result -1
                // before removal.
                resultListener.deliverResult(requestId, (MediaResult) data.getParcelableExtra("OUTPUT_EXTRA_MEDIARESULT"));
            } else {
                resultListener.deliverResult(requestId, new MediaResult(resultCode == Activity.RESULT_CANCELED ? 1 : -1));
            }
        } else {
            // Any other request code, including a camera result that has no data, is answered with
            // -1 before the superclass sees it.
            resultListener.deliverResult(requestId, new MediaResult(-1));
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Every branch reaches this call, so the fragment is removed once a result has been
        // delivered.
        commitWhenResumed();
    }
}
