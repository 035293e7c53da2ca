/*
 * The host is answered either through success with a result or through error with a code, a
 * message and details.
 */
package plugin;

// The reply to a method call from the host.
public interface MethodReply {
    void success(Object result);

    void error(String code, String message, Object details);
}
