// Plain stand-in for the LAME MP3 encoder binding (com.czt.mp3recorder.util.LameUtil), which is native code that
// cannot be had here. It lets the recorder run but does NOT make MP3: encode() copies the samples out as raw
// 16-bit little-endian PCM (left channel), flush() and close() have nothing to add.
package com.czt.mp3recorder.util;

public class LameUtil {

    private static int inSampleRate;
    private static int outChannels;
    private static int outSampleRate;
    private static int outBitrate;
    private static int quality;

    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrateKbps, int lameQuality) {
        inSampleRate = inSamplerate;
        outChannels = inChannel;
        outSampleRate = outSamplerate;
        outBitrate = outBitrateKbps;
        quality = lameQuality;
    }

    /** Writes {@code samples} samples of {@code bufferLeft} into {@code mp3buf}; returns the bytes written. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int count = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < count; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return count * 2;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
