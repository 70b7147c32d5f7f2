package org.evvotor.exceptions;

/**
 * Stand-in for the speech engine's exception: the engine can't be reached, here when espeak-ng
 * can't be run.
 */
public class EngineUnreachableException extends Exception {
    public EngineUnreachableException(String message, Throwable cause) {
        super(message, cause);
    }
}
