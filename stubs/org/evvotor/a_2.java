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

/**
 * Stand-in for the speech engine, the client of a text-to-speech server that can't be had here.
 * It speaks through Debian's espeak-ng, run as a process: "espeak-ng -v VOICE --stdout TEXT"
 * writes the speech as WAV bytes (16-bit mono PCM after a 44-byte header).
 */
public class a_2 {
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

    private b_2 listener;
    private int streamType = AudioManager.STREAM_MUSIC;
    private String voice = "en-us+f3";
    private Thread speaking;

    public static a_2 a(Context context) throws org.evvotor.b.c {
        return new a_2();
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(int streamType) {
        this.streamType = streamType;
    }

    /**
     * Takes a voice value such as "usenglishfemale": a region, a language and a gender.
     */
    public void c(String value) {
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
    public synchronized void b(String text) throws org.evvotor.b.b, org.evvotor.b.d {
        if (speaking != null && speaking.isAlive()) {
            throw new org.evvotor.b.b("Busy with an earlier speech");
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
    public byte[] a(String text) throws org.evvotor.b.d {
        try {
            return speech(start(text));
        } catch (IOException | InterruptedException e) {
            throw new org.evvotor.b.d("espeak-ng gave no speech", e);
        }
    }

    private Process start(String text) throws org.evvotor.b.d {
        try {
            return new ProcessBuilder("espeak-ng", "-v", voice, "--stdout", text).start();
        } catch (IOException e) {
            throw new org.evvotor.b.d("espeak-ng can't be run", e);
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
            listener.b();
            track.play();
            track.write(wav, HEADER, wav.length - HEADER);
            track.stop();
            track.release();
            listener.d();
        } catch (Exception e) {
            listener.a(e);
        }
    }
}
