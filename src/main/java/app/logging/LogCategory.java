/*
 * Declares four constants, in ordinal order: DEBUG, ERROR, CONFIGURATION, INTERCEPTOR_SETUP.
 */
package app.logging;

public enum LogCategory {
    DEBUG,
    ERROR,
    CONFIGURATION,
    INTERCEPTOR_SETUP
}
