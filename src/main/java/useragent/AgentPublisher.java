/*
 * Immutable record pairing a set of versions with a version registry.
 */
package useragent;

import java.util.Set;

public record AgentPublisher(Set versions, VersionRegistry registry) {
}
