package org.evvotor.b;

/**
 * Stand-in for the speech engine's exception: the engine is busy with an earlier speech.
 */
public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
