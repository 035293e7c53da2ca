/*
 * Base scheduler type; it declares no state or behaviour of its own.
 */
package scheduling;

public class Scheduler {
}
