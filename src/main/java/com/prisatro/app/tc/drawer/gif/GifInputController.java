/*
 * Drives the GIF tab of the chat drawer. It builds a GifDrawerView, and when a clip is picked it
 * downloads it as MP4 on an IO thread while the view's progress overlay shows. Back on the main
 * thread it wraps the file as a DeviceMedia and hands it to NewMessageController as a submitted
 * photo. Success and failure both hide the overlay, and failure shows a toast chosen by storage
 * availability. Every step uses gifView, so createContentView must run before getScrollableView,
 * which does not check it.
 */
package com.prisatro.app.tc.drawer.gif;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalnomex.core2.EventParams;
import com.zalnomex.core.e.MediaFormat;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.core.ClipDownloader;
import com.prisatro.app.R;
import com.prisatro.app.tc.NewMessageController;
import com.prisatro.call_base.TangoUtils;

import java.io.File;
import java.util.Collections;

import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerBase;
import me.tango.android.media.DeviceMedia;

public class GifInputController extends InputControllerBase {

    public interface GifClickListener {
        void onZalnomexClick(Zalnomex zalnomex);
    }

    private NewMessageController messageController;
    private GifDrawerView gifView;


    public GifInputController(NewMessageController messageController) {
        this.messageController = messageController;
    }

    @Override
    public void onActivated(@Nullable Class<? extends InputController> previousController) {
        // Each reactivation resets the picker list; before the content view exists there is
        // nothing to reset.
        if(gifView !=null) {
            gifView.reset();
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The picker writes its state into the base class's bundle, so both travel together.
        Bundle bundle = super.onSaveInstanceState();
        if(gifView != null) {
            gifView.saveInstanceState(bundle);
        }
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        if(gifView != null) {
            gifView.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public int getImageButtonResId() {
        return R.drawable.drawer_ic_gif;
    }

    @Override
    public View createContentView(final ViewGroup parent, @Nullable final FragmentManager fragmentManager) {
        gifView  = new GifDrawerView(parent.getContext());
        // The id must be set before showPicker, which uses it as the fragment container.
        gifView.setId(R.id.drawer_gif_content_view);
        gifView.setListeners(zalnomex -> onGifSelected(parent, zalnomex), mInputControllerListener);

        gifView.showPicker(fragmentManager);

        return gifView;
    }

    private void onGifSelected(ViewGroup parent, Zalnomex zalnomex) {
        Context context = parent.getContext();
        downloadGif(context, zalnomex);
    }

    @Override
    public void destroyContentView(FragmentManager fragmentManager) {
        super.destroyContentView(fragmentManager);
    }


    @Override
    public View getScrollableView() {
        return gifView.getScrollableView();
    }

    @Override
    protected int getTitleResId() {
        return R.string.drawer_zalnomex_title;
    }

    private void downloadGif(Context context, Zalnomex zalnomex) {
        // The key joins the format name and the clip's id with an underscore and only labels the
        // download attempt's event parameters.
        String gfyKey = MediaFormat.MP4.getName() + "_" + zalnomex.getGfyId();

        gifView.showProgress();
        ClipDownloader.getInstance().download(zalnomex, MediaFormat.MP4, new EventParams(Pair.create("InputControllerZalnomex-Download-Attempt", gfyKey))).
                subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(gifFile -> sendGif(context, zalnomex, gifFile), e -> onDownloadFailed(context, e));
    }

    private void sendGif(Context context, Zalnomex zalnomex, File gifFile) {
        // The downloaded file becomes the main content, with the clip's WebP URL attached as
        // alternative content.
        DeviceMedia media = createDeviceMedia(context, Uri.fromFile(gifFile), zalnomex.getWebPUrl());
        messageController.onPhotoSubmitted(context, Collections.singletonList(media));
        gifView.hideProgress();
    }

    private void onDownloadFailed(Context context, Throwable e) {
        showDownloadError(context);
        gifView.hideProgress();
    }

    private void showDownloadError(Context context) {
        if (com.zalnomex.core.e.StorageAvailability.getInstance().isAvailable()) {
            Toast.makeText(context, R.string.photo_share_fail_retry, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.alert_storage_low_tittle, Toast.LENGTH_SHORT).show();
        }
    }

    private DeviceMedia createDeviceMedia(Context context,  Uri mediaUri, String alternativeUrl) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, mediaUri);

        // The file must carry duration metadata; the string the retriever returns is parsed as
        // milliseconds without a null check.
        final long durationInMs =  Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        final String mimeType =  retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        long currentTime = System.currentTimeMillis();
        // The size is read from the URI's path, so the URI must be a file URI, as sendGif builds
        // it.
        long sizeFile = new File(mediaUri.getPath()).length();

        // Tagging the source as CUSTOM1 makes MediaScaleTask treat the clip as a video rather than
        // a gallery picture.
        return DeviceMedia.builder().uri(mediaUri).duration(durationInMs).fileSize(sizeFile).mimeType(mimeType).
                dateTaken(currentTime).alternativeContent(TangoUtils.listOf(new android.support.v4.util.Pair<>("image/webp", alternativeUrl))).source(DeviceMedia.CUSTOM1).build();

    }

    @Override
    public boolean isFullscreenSupported() {
        return true;
    }


}
