// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.Packet: a vanilla packet handled by a listener of type T.
package net.minecraft.network.protocol;

public interface Packet<T> {
    /** handle */
    void m_5797_(T listener);
}
