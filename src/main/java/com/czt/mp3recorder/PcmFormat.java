/*
 * Pairs each PCM sample format with its size in bytes per frame and its AudioFormat encoding
 * constant, both read through the getters below.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;

/**
 * The PCM sample formats the recorder can read from AudioRecord.
 */
public enum PcmFormat {
    /**
     * A 16-bit sample takes two bytes, hence the 2.
     */
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private final int bytesPerFrame;
    private final int audioFormat;

    PcmFormat(int bytesPerFrame, int audioFormat) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }

    public int getBytesPerFrame() {
        return bytesPerFrame;
    }

    public int getAudioFormat() {
        return audioFormat;
    }
}
