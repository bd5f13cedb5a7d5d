/*
 * Holds the output format plus optional video and audio settings, filled in through Builder.
 * videoCodec and audioCodec create or clear each sub-config. The other setters write into those
 * sub-configs, so they must come after a non-NONE codec call, or they dereference null.
 */
package com.prisatro.call_base.media;

public class RecorderConfig {
    public enum OutputFormat {
        MP4, // default
    }

    private OutputFormat outputFormat = OutputFormat.MP4;
    private VideoConfig videoConfig;
    private AudioConfig audioConfig;

    /**
     * Private so that instances come only from Builder.
     */
    private RecorderConfig() {
    }

    public OutputFormat getOutputFormat()
    {
        return outputFormat;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public static class Builder {
        private RecorderConfig config;

        public Builder() {
            config = new RecorderConfig();
        }

        /**
         * NONE leaves videoConfig null, which MediaCodecRecorder.start rejects. Any earlier
         * sub-config is replaced, so setWidth(1280) followed by videoCodec(AVC) leaves the width
         * at 640.
         */
        public Builder videoCodec(VideoConfig.VideoCodec videoCodec) {
            if (videoCodec != VideoConfig.VideoCodec.NONE) {
                config.videoConfig = new VideoConfig(videoCodec);
            } else {
                config.videoConfig = null;
            }
            return this;
        }

        /**
         * Like videoCodec, this replaces the whole audio sub-config, discarding earlier audio
         * setters.
         */
        public Builder audioCodec(AudioConfig.AudioCodec audioCodec) {
            if (audioCodec != AudioConfig.AudioCodec.NONE) {
                config.audioConfig = new AudioConfig(audioCodec);
            } else {
                config.audioConfig = null;
            }
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            config.videoConfig.frameRate = frameRate;
            return this;
        }

        public Builder setKeyFrameInterval(int keyFrameInterval) {
            config.videoConfig.keyFrameInterval = keyFrameInterval;
            return this;
        }

        public Builder setVideoBitrate(int videoBitrate) {
            config.videoConfig.bitrate = videoBitrate;
            return this;
        }

        public Builder setWidth(int width) {
            config.videoConfig.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            config.videoConfig.height = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.videoConfig.orientation = orientation;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            config.audioConfig.sampleRate = sampleRate;
            return this;
        }

        public Builder setChannels(int channels) {
            config.audioConfig.channels = channels;
            return this;
        }

        /**
         * The value is stored in channelConfig.
         */
        public Builder setAudioProfile(int audioProfile) {
            config.audioConfig.channelConfig = audioProfile;
            return this;
        }

        public Builder setAudioBitrate(int audioBitrate) {
            config.audioConfig.bitrate = audioBitrate;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so further builder calls change a
         * config already handed out.
         */
        public RecorderConfig build() {
            return config;
        }
    }
}
