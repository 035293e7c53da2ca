/*
 * Single-constant enum that signals completion with no payload.
 */
package results;

public enum Completion { DONE }
