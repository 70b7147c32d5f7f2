package org.evvotor;

/**
 * Stand-in for the speech engine's listener (see SpeechEngine): playing cancelled, failed, started,
 * stopped and succeeded.
 */
public interface SynthesisListener {
    void onPlayCanceled();

    void onPlayFailed(Exception e);

    void onPlayStart();

    void onPlayStopped();

    void onPlaySuccessful();
}
