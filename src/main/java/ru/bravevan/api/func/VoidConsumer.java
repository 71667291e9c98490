package ru.bravevan.api.func;

/**
 * Represents an operation which don't accepts any input parameters and does not returns any result.
 */
public interface VoidConsumer {
    /**
     * Called with no arguments and returns nothing.
     */
    void call();
}
