package org.evvotor;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.evvotor.exceptions.BusyException;
import org.evvotor.exceptions.EngineUnreachableException;
import org.evvotor.exceptions.InvalidApiKeyException;

/**
 * Stand-in for the speech engine, the client of a text-to-speech server that can't be had here.
 * It speaks through Debian's espeak-ng, run as a process: "espeak-ng -v VOICE --stdout TEXT"
 * writes the speech as WAV bytes (16-bit mono PCM after a 44-byte header).
 */
public class SpeechEngine {
    // espeak-ng's language for a region and language word of a voice value, where espeak-ng has
    // that region, then for the language word alone.
    private static final String[][] LANGUAGES = {
            {"usenglish", "en-us"}, {"ukenglish", "en-gb"}, {"usspanish", "es-419"},
            {"chchinese", "cmn"}, {"hkchinese", "yue"}, {"brportuguese", "pt-br"},
            {"english", "en"}, {"spanish", "es"}, {"portuguese", "pt"}, {"japanese", "ja"},
            {"korean", "ko"}, {"hungarian", "hu"}, {"catalan", "ca"}, {"czech", "cs"},
            {"danish", "da"}, {"finnish", "fi"}, {"french", "fr"}, {"norwegian", "nb"},
            {"dutch", "nl"}, {"polish", "pl"}, {"italian", "it"}, {"turkish", "tr"},
            {"german", "de"}, {"russian", "ru"}, {"swedish", "sv"}};
    private static final int HEADER = 44;

    private SynthesisListener listener;
    private int streamType = AudioManager.STREAM_MUSIC;
    private String voice = "en-us+f3";
    private Thread speaking;

    public static SpeechEngine getInstance(Context context) throws InvalidApiKeyException {
        return new SpeechEngine();
    }

    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /**
     * Takes a voice value such as "usenglishfemale": a region, a language and a gender.
     */
    public void setVoice(String value) {
        boolean female = value.endsWith("female");
        String words = value.substring(0, value.length() - (female ? 6 : value.endsWith("male") ? 4 : 0));
        for (String[] language : LANGUAGES) {
            if (words.endsWith(language[0])) {
                voice = language[1] + (female ? "+f3" : "+m3");
                return;
            }
        }
    }

    /**
     * Speaks the text on a background thread, telling the listener started, then succeeded or
     * failed.
     */
    public synchronized void speak(String text) throws BusyException, EngineUnreachableException {
        if (speaking != null && speaking.isAlive()) {
            throw new BusyException("Busy with an earlier speech");
        }
        final Process process = start(text);
        speaking = new Thread(new Runnable() {

            @Override
            public void run() {
                play(process);
            }
        });
        speaking.start();
    }

    /**
     * The text's speech as WAV bytes.
     */
    public byte[] synthesize(String text) throws EngineUnreachableException {
        try {
            return speech(start(text));
        } catch (IOException | InterruptedException e) {
            throw new EngineUnreachableException("espeak-ng gave no speech", e);
        }
    }

    private Process start(String text) throws EngineUnreachableException {
        try {
            return new ProcessBuilder("espeak-ng", "-v", voice, "--stdout", text).start();
        } catch (IOException e) {
            throw new EngineUnreachableException("espeak-ng can't be run", e);
        }
    }

    private byte[] speech(Process process) throws IOException, InterruptedException {
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            wav.write(buffer, 0, n);
        }
        in.close();
        if (process.waitFor() != 0 || wav.size() <= HEADER) {
            throw new IOException("espeak-ng failed for voice " + voice);
        }
        return wav.toByteArray();
    }

    private void play(Process process) {
        try {
            byte[] wav = speech(process);
            int rate = ByteBuffer.wrap(wav, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            int bufferSize = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(streamType, rate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096), AudioTrack.MODE_STREAM);
            listener.onPlayStart();
            track.play();
            track.write(wav, HEADER, wav.length - HEADER);
            track.stop();
            track.release();
            listener.onPlaySuccessful();
        } catch (Exception e) {
            listener.onPlayFailed(e);
        }
    }
}
