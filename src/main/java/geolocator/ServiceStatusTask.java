/*
 * Keeps the host's MethodReply for the answer, and nothing else.
 */
package geolocator;

import plugin.MethodReply;

// Answers whether location services are enabled.
public final class ServiceStatusTask {
    public final MethodReply reply;

    public ServiceStatusTask(MethodReply reply) {
        this.reply = reply;
    }
}
