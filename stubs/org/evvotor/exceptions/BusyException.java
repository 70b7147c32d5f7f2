package org.evvotor.exceptions;

/**
 * Stand-in for the speech engine's exception: the engine is busy with an earlier speech.
 */
public class BusyException extends Exception {
    public BusyException(String message) {
        super(message);
    }
}
