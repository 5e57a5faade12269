// Stand-in for Minecraft 1.20.1 net.minecraft.network.Connection: one player's network link (an identity only;
// packets travel through the channels in this one process).
package net.minecraft.network;

public class Connection {
}
