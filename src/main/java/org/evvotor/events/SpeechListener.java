/*
 * Declares callbacks for start, progress position, error, end, pause and resume.
 */
package org.evvotor.events;

public interface SpeechListener {

  void onStart();
  void onProgress(int position);
  void onError(Exception e);
  void onEnd();
  void onPause();
  void onResume();
}
