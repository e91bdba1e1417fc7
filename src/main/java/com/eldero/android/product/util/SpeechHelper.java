/*
 * Splits a text into sentence chunks and queues them on one TextToSpeech engine, each tagged with
 * its index as the utterance id. The progress listener records the chunk being read, so pause
 * stops the engine and resume queues again from that chunk, repeating it whole. Calls made before
 * the engine is ready only set state; the init callback then starts from the current chunk if
 * speaking is still wanted.
 */
package com.eldero.android.product.util;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a text aloud with the platform's TextToSpeech. The text is spoken sentence by sentence, so pause() can stop
 * and resume() go on from the sentence that was being read.
 */
public class SpeechHelper {

    /**
     * A text with no stop for 200 characters is cut there, so one chunk never exceeds 200
     * characters before trimming.
     */
    private static final int MAX_CHUNK = 200;

    private TextToSpeech tts;
    private final List<String> chunks = new ArrayList<>();
    private volatile int current;
    private volatile boolean ready;
    private volatile boolean started;
    private volatile boolean speaking;

    public SpeechHelper(Activity activity) {
        tts = new TextToSpeech(activity.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.CHINESE);
                ready = true;
                if (speaking) {
                    speakFrom(current);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                current = Integer.parseInt(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                // Only the end of the last chunk while not paused resets the state, so a
                // completion reported during a pause leaves resume able to go on.
                if (Integer.parseInt(utteranceId) == chunks.size() - 1 && speaking) {
                    started = false;
                    speaking = false;
                    current = 0;
                }
            }

            @Override
            public void onError(String utteranceId) {
                // An error counts as completion, so a failure on the last chunk still ends the
                // reading.
                onDone(utteranceId);
            }
        });
    }

    /** True from speak() until the text has been read to its end (or released), paused or not. */
    public boolean isStarted() {
        return started;
    }

    /** True while started and not paused. */
    public boolean isSpeaking() {
        return speaking;
    }

    public void speak(String text) {
        chunks.clear();
        split(text == null ? "" : text);
        if (chunks.isEmpty()) {
            return;
        }
        current = 0;
        started = true;
        speaking = true;
        if (ready) {
            speakFrom(0);
        }
    }

    public void pause() {
        if (!speaking) {
            return;
        }
        speaking = false;
        tts.stop();
    }

    public void resume() {
        if (!started || speaking) {
            return;
        }
        speaking = true;
        if (ready) {
            speakFrom(current);
        }
    }

    public void release() {
        started = false;
        speaking = false;
        tts.stop();
        // After shutdown the engine cannot speak again; a new SpeechHelper is needed.
        tts.shutdown();
    }

    private void speakFrom(int index) {
        for (int i = index; i < chunks.size(); i++) {
            // FLUSH on the first chunk drops whatever the engine still held; the remaining chunks
            // are appended behind it.
            tts.speak(chunks.get(i), i == index ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null,
                    String.valueOf(i));
        }
    }

    private void split(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c);
            // "你好。今天呢" gives "你好。" here and "今天呢" from the final add; whitespace-only pieces are
            // dropped by add.
            if ("。！？；!?;\n".indexOf(c) >= 0 || sb.length() >= MAX_CHUNK) {
                add(sb);
            }
        }
        add(sb);
    }

    private void add(StringBuilder sb) {
        String s = sb.toString().trim();
        if (!s.isEmpty()) {
            chunks.add(s);
        }
        sb.setLength(0);
    }
}
