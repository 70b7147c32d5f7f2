package org.evvotor.b;

/**
 * Stand-in for the speech engine's exception: the engine can't be reached, here when espeak-ng
 * can't be run.
 */
public class d extends Exception {
    public d(String message, Throwable cause) {
        super(message, cause);
    }
}
