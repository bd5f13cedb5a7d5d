/*
 * A fullscreen viewer for drawer media that lets the user send the shown item back to the caller
 * or edit it in an external app. The bottom bar's send button finishes with the current media as
 * the result. Gallery videos get a play overlay, cannot be zoomed, and open in an external player
 * when tapped. The edit menu item starts an external editor with a temporary output file, and a
 * successful edit result is reloaded into the viewer. The send button and the edit item become
 * visible only when the base class reports the media as ready.
 */
package me.tango.android.chat.drawer.controller.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;

import me.tango.android.Widgets;
import me.tango.android.chat.drawer.R;
import me.tango.android.media.DeviceMedia;
import me.tango.android.media.Media;
import com.prisatro.call_base.screens.picture.PictureStorage2;
import me.tango.android.media.ui.FullscreenMediaActivity;

public class DrawerPhotoFullscreenMediaActivity extends FullscreenMediaActivity {

    public static final int REQUEST_CODE_SEND_MEDIA = 10101;
    /**
     * The result extra key is this class's name. The send button stores the current media under it
     * with RESULT_OK.
     */
    public static final String EXTRA_MEDIA = DrawerPhotoFullscreenMediaActivity.class.getName();

    private static final String TAG = "DrawerPhotoFullscreenMediaActivity";
    /**
     * Request code for the editor started in onEditMedia. onActivityResult checks it to tell edit
     * results apart from others.
     */
    public static final int REQUEST_CODE_EDIT_MEDIA = 10102;

    private Toolbar mToolbar;
    private View mSendButton;
    private MenuItem mEditMenuItem;

    @Override
    protected Toolbar createToolbar(ViewGroup container) {
        // The toolbar takes the viewer's shader color, and its close icon behaves the same as the
        // back key.
        mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.photo_fullscreen_activity_toolbar, container, false);
        mToolbar.setBackgroundColor(getShaderColor());
        mToolbar.setNavigationIcon(R.drawable.ic_close);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        return mToolbar;
    }

    @Override
    protected View createBottomBar(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.photo_fullscreen_activity_bottombar, container, false);
        mSendButton = view.findViewById(R.id.chat_drawer_send_button);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever media page is shown at the moment of the click, then closes the
                // viewer.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_MEDIA, getCurrentMedia());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        return view;
    }

    @Override
    protected void onPageSelected(int position, @android.support.annotation.NonNull Media media) {
    }

    @Override
    @android.support.annotation.Nullable
    public Drawable getOverlayImage(@android.support.annotation.NonNull Media media) {
        Drawable drawable = null;
        // Only gallery videos get the play indicator. Every other media type returns null, meaning
        // no overlay.
        if (media instanceof DeviceMedia && ((DeviceMedia) media).source() == DeviceMedia.GALLERY_VIDEO) {
            drawable = getResources().getDrawable(R.drawable.ico_video_play_indicator);
        }
        return drawable;
    }

    @Override
    public boolean canZoom(@android.support.annotation.NonNull Media media) {
        boolean canZoom = super.canZoom(media);

        // Gallery videos are never zoomable, whatever the base class allows.
        if (media instanceof DeviceMedia && ((DeviceMedia) media).source() == DeviceMedia.GALLERY_VIDEO) {
            canZoom = false;
        }

        return canZoom;
    }

    @Override
    public void onTapPhoto(@android.support.annotation.NonNull Media media) {
        boolean videoHandled = false;

        // Open media in Play Video actions, if possible
        if (media instanceof DeviceMedia) {
            DeviceMedia deviceMedia = (DeviceMedia) media;
            // A gallery video opens in an external player. If no app can handle it, the error is
            // logged and the tap falls through to the base behavior.
            if (deviceMedia.source() == DeviceMedia.GALLERY_VIDEO) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, deviceMedia.contentProviderUri());
                    intent.setDataAndType(deviceMedia.contentProviderUri(), "video/*");
                    startActivity(intent);
                    videoHandled = true;
                } catch (ActivityNotFoundException exception) {
                    Widgets.Log.e(TAG, "Unable to open video player", exception);
                }
            }
        }

        if (!videoHandled) {
            super.onTapPhoto(media);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drawer_photo_fullscreen_menu, menu);
        mEditMenuItem = menu.findItem(R.id.edit_media);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        // The home item acts like back, the same as the toolbar's close icon.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            consumed = true;
        } else if (item.getItemId() == R.id.edit_media) {
            // Progress is shown before the editor starts. It is hidden again when no editor exists
            // or when the edit result is not a usable OK result.
            setProgressVisible(true);
            onEditMedia();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    private void onEditMedia() {
        try {
            Uri destUri = createResultUri();
            // Assumes the current page holds DeviceMedia, since the edit input is its publicUri.
            DeviceMedia media = (DeviceMedia) getCurrentMedia();
            Intent intent = new Intent(Intent.ACTION_EDIT);
            // Lets the editor read the media URI it is given.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(media.publicUri());
            // The editor is asked to write into a new temporary file. destUri is null if that file
            // could not be created.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, destUri);

            startActivityForResult(intent, REQUEST_CODE_EDIT_MEDIA);
        } catch (ActivityNotFoundException ex) {
            setProgressVisible(false);
            Widgets.Log.e(TAG, getString(R.string.drawer_photo_no_photo_editor_warning));
            Toast.makeText(this, getString(R.string.drawer_photo_no_photo_editor_warning), Toast.LENGTH_SHORT).show();
        }
    }

    private Uri createResultUri() {
        Uri destUri;
        try {
            // Any exception while creating the file is logged, and the method then returns null.
            File file = PictureStorage2.getTmpOutputPictureFile(this, "", true);
            destUri = Uri.fromFile(file);
            Widgets.Log.d(TAG, "Created temp path " + destUri);
        } catch (Exception e) {
            Widgets.Log.e(TAG, "createResultUri() exception caught during file creation:", e);
            destUri = null;
        }
        return destUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK edit result that carries a data URI is reloaded. That URI comes from the
        // editor's reply, not from the temporary destUri.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_EDIT_MEDIA && data != null && data.getData() != null) {
            Widgets.Log.d(TAG, "onActivityResult " + data.getData());
            reloadEditedPhoto(data.getData());
        } else {
            // For any other edit outcome, the progress started in onOptionsItemSelected is hidden.
            // All results are still passed to the base class.
            if (requestCode == REQUEST_CODE_EDIT_MEDIA) {
                setProgressVisible(false);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onMediaReady() {
        // Uses the send button and the edit item, so createBottomBar and onCreateOptionsMenu must
        // have run before the media is ready.
        super.onMediaReady();
        mSendButton.setVisibility(View.VISIBLE);
        mEditMenuItem.setVisible(true);
    }
}
