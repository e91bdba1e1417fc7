/*
 * Records mono audio from the microphone at 44100 Hz and streams each read buffer to an Mp3Encoder
 * that writes outputFile. start2 sets the recording flag, runs prepare to size the buffer, create
 * the AudioRecord, initialise LameUtil and start the encoder, then starts a thread. That thread
 * reads, encodes and measures volume until stop clears the flag. It then releases the AudioRecord
 * and calls encoder.finish. The volatile flag is the only signal between the caller and that
 * thread.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {

    private static final PcmFormat DEFAULT_FORMAT = PcmFormat.PCM_16BIT;

    private AudioRecord audioRecord = null;
    private File outputFile;
    /**
     * Volatile so that a write from stop on the caller's thread is seen by the read loop, which
     * exits at its next check.
     */
    private volatile boolean recording = false;

    private short[] buffer;
    private int bufferSize;
    private Mp3Encoder encoder;
    private int volume;

    public Mp3Recorder(File outputFile) {
        this.outputFile = outputFile;
    }

    private void prepare() throws IOException {
        int frequency = 44100;

        bufferSize = AudioRecord.getMinBufferSize(frequency,AudioFormat.CHANNEL_IN_MONO,DEFAULT_FORMAT.getAudioFormat());

        int bytesPerFrame = DEFAULT_FORMAT.getBytesPerFrame();
        // The minimum buffer is converted to frames and rounded up to a multiple of 160, the same
        // period used for position notifications. For example, 1764 frames gives 1764 % 160 = 4,
        // so 156 frames are added to reach 1920, and bufferSize becomes 1920 frames times bytes
        // per frame.
        int frameCount = bufferSize / bytesPerFrame;

        // 帧数补齐为160的整数倍
        if (frameCount % 160 != 0) {
            frameCount = frameCount + (160 - frameCount % 160);
            bufferSize = frameCount * bytesPerFrame;
        }

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,frequency,AudioFormat.CHANNEL_IN_MONO,DEFAULT_FORMAT.getAudioFormat(),bufferSize);
        // The array gets bufferSize elements, and the read loop asks for exactly bufferSize shorts
        // per call.
        buffer = new short[bufferSize];

        LameUtil.init(44100, 1, 44100, 32, 7);
        encoder = new Mp3Encoder(outputFile, bufferSize);
        encoder.start();
        // Position updates go to the encoder as the listener, delivered on the encoder's own
        // handler rather than the reading thread.
        audioRecord.setRecordPositionUpdateListener(encoder, encoder.getHandler());
        audioRecord.setPositionNotificationPeriod(160);

    }

    public void start2() throws IOException {
        // A second call while recording returns at once without touching the running session.
        if (recording) {
            return;
        }
        // The flag is set before prepare, so a failure must reset it and release any AudioRecord
        // already created before rethrowing.
        recording = true;
        try {
            prepare();
        } catch (IOException e) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            recording = false;
            throw e;
        }
        audioRecord.startRecording();
        new Thread() {
            @Override
            public void run() {
                //设置线程优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (recording) {
                    int read = audioRecord.read(buffer, 0, bufferSize);
                    // A zero or negative result, meaning no data or an error code, is skipped and
                    // the loop reads again.
                    if (read > 0) {
                        encoder.encode(buffer,read);
                        computeVolume(buffer, read);
                    }
                }
                // Cleanup runs on the reading thread after the loop ends, and the encoder is
                // finished only after the AudioRecord has been released.
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                encoder.finish();
            }

            // Volume is the root mean square of the samples, truncated to int. For samples 3 and
            // -4: sum 25, divided by 2 gives 12.5, square root about 3.54, stored as 3.
            private void computeVolume(short[] audioData, int readSize) {
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    sum += audioData[i] * audioData[i];
                }
                if (readSize > 0) {
                    double amplitude = sum / readSize;
                    volume = (int) Math.sqrt(amplitude);
                }
            }
        }.start();
    }

    /**
     * Only clears the flag, so it returns before the reading thread has released the AudioRecord
     * or finished the file.
     */
    public void stop() {
        recording = false;
    }
}
