// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.narration.NarrationElementOutput: receives what a widget would narrate.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(String kind, Component text);
}
