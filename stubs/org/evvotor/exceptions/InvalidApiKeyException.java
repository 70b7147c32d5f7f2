package org.evvotor.exceptions;

/**
 * Stand-in for the speech engine's exception: the engine could not be set up, which the real
 * engine raises for an invalid API key. The stand-in needs no key and never raises it.
 */
public class InvalidApiKeyException extends Exception {
}
