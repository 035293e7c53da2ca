/*
 * A Scheduler subtype with one shared instance, created when the class first loads.
 */
package scheduling;

public final class IoScheduler extends Scheduler {
    public static final IoScheduler INSTANCE = new IoScheduler();
}
