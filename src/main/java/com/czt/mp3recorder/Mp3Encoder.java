package com.czt.mp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Encodes the recorder's PCM buffers through LameUtil on its own thread and writes the result to a file.
 * Buffers handed to encode() are queued; each periodic notification of the AudioRecord drains the queue, and
 * finish() drains what is left, flushes the encoder, closes the file and ends the thread.
 */
public class Mp3Encoder extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {

    private static final int MSG_FINISH = 1;

    private final FileOutputStream os;
    private final byte[] mp3Buffer;
    private final List<short[]> tasks = new ArrayList<>();
    private Handler handler;

    public Mp3Encoder(File file, int bufferSize) throws FileNotFoundException {
        super("Mp3Encoder");
        this.os = new FileOutputStream(file);
        this.mp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
    }

    /** The handler of the encoding thread; start() must have been called. */
    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_FINISH) {
                        drain();
                        flushAndClose();
                        quit();
                    }
                }
            };
        }
        return handler;
    }

    /** Queues a copy of the first {@code readSize} samples. */
    public void encode(short[] rawData, int readSize) {
        synchronized (tasks) {
            tasks.add(Arrays.copyOf(rawData, readSize));
        }
    }

    public void finish() {
        getHandler().sendEmptyMessage(MSG_FINISH);
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        drain();
    }

    private void drain() {
        while (true) {
            short[] data;
            synchronized (tasks) {
                if (tasks.isEmpty()) {
                    return;
                }
                data = tasks.remove(0);
            }
            int encoded = LameUtil.encode(data, data, data.length, mp3Buffer);
            write(encoded);
        }
    }

    private void flushAndClose() {
        write(LameUtil.flush(mp3Buffer));
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LameUtil.close();
    }

    private void write(int length) {
        if (length > 0) {
            try {
                os.write(mp3Buffer, 0, length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
