/*
 * Immutable description of a property reference, implementing the PropertyHandle marker; all five
 * values are stored as given, and flags is not read here.
 */
package reflect;

import properties.PropertyHandle;

// A reference to a property: its receiver, owner class, name and signature.
public final class PropertyRef implements PropertyHandle {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public PropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
