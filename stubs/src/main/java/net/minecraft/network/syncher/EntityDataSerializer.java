// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.EntityDataSerializer: names the kind of a synched value.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
    private final String name;

    public EntityDataSerializer(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
