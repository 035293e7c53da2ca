/*
 * Empty marker type passed to InstanceFactory.create as the container an instance is built from.
 */
package components;

public interface DependencyContainer {
}
