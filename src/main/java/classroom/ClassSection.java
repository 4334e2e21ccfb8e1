/*
 * Named sections of a class, from MESSAGES to BEHAVIOR; ordinal values follow the declared order.
 */
package classroom;

public enum ClassSection {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR
}
