// Stand-in for Forge net.minecraftforge.common.capabilities.Capability: a named kind of per-object data, made by a factory.
package net.minecraftforge.common.capabilities;

import java.util.function.Function;

public class Capability<T> {
    private final Function<Object, T> factory;

    /** The factory gives the instance for an object, or null when the capability does not attach to it. */
    public Capability(Function<Object, T> factory) {
        this.factory = factory;
    }

    /** A new instance for that owner, or null when it does not attach to it (owners keep what this gives). */
    public T create(Object owner) {
        return factory.apply(owner);
    }
}
