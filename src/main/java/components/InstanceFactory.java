/*
 * Builds one object from the DependencyContainer its caller passes in.
 */
package components;

public interface InstanceFactory {
    Object create(DependencyContainer container);
}
