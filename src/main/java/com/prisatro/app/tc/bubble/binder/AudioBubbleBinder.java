/*
 * Renders a voice-message bubble: onCreateBubble inflates the layout and keeps its play button,
 * progress bar and text view in fields, and the two onBindBubble overrides send a full bind to
 * bindAudio and a partial bind to updateAudio. bindAudio switches the button icon on the playing
 * state and sets the progress bar from the bubble's duration and play position. updateAudio takes
 * the flags it handles out of the caller's list and passes whatever is left to the base class.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.AudioBubble;

import java.util.List;

import me.tango.android.chat.history.binder.MaskBubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;

public class AudioBubbleBinder extends MaskBubbleBinder {

    private ProgressBar mProgress;
    private TextView mText;

    public AudioBubbleBinder(@NonNull Context context) {
        super(context);
    }

    private ImageView audioButton;

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, so the view is returned without being added to the
        // parent.
        View view = inflater.inflate(R.layout.history_audio_message, parent, false);

        audioButton = (ImageView)view.findViewById(R.id.tc_message_item_audio_btn);
        mProgress = (ProgressBar) view.findViewById(R.id.tc_message_item_audio_progress);
        mText = (TextView) view.findViewById(R.id.tc_message_item_audio_text);
        return view;
    }

    /**
     * Must run after onCreateBubble, because the view fields stay null until it has run.
     */
    public void bindAudio(@NonNull AudioBubble audio) {
        if (audio.isPlaying()) {
            audioButton.setImageResource(R.drawable.ic_stop_audio);
            mText.setText(audio.getAudioUrl());
        } else {
            audioButton.setImageResource(R.drawable.ic_play_orange);
            mText.setText(audio.getAudioPath());
        }
        // The duration becomes the bar's maximum and the play timestamp its current value, both
        // cast to int; for example, a duration of 30000 and a timestamp of 15000 fill half the
        // bar.
        mProgress.setMax((int)audio.getDuration());
        mProgress.setProgress((int)audio.getPlayTimestamp());
    }

    public void updateAudio(@NonNull AudioBubble audio, List<Object> flags) {
        // remove returns true only if the flag was in the list, so a full rebind happens only when
        // the playing state changed, and the flag leaves the list at the same time.
        if (flags.remove(ConversationChatUtils.ConversationFlag.AudioPlaying)) {
            bindAudio(audio);
        }
        // MediaId and Path flags are dropped without any change to the view, so they never reach
        // the base class.
        flags.remove(ConversationChatUtils.ConversationFlag.MediaId);
        flags.remove(ConversationChatUtils.ConversationFlag.Path);
        // The base class sees only flags that no step above consumed; if the list is now empty,
        // nothing more is rebound.
        if (flags.size() > 0) {
            super.onBindBubble(audio, flags);
        }
    }

    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        bindAudio((AudioBubble)bubble);
    }

    @Override
    public void onBindBubble(@NonNull MessageBubble bubble, List areaFlags) {
        updateAudio((AudioBubble)bubble, areaFlags);
    }
}
