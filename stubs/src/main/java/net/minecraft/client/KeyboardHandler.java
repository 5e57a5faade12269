// Stand-in for Minecraft 1.20.1 net.minecraft.client.KeyboardHandler: only the clipboard, kept as a string.
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    /** getClipboard */
    public String m_90876_() { return clipboard; }

    /** setClipboard */
    public void m_90911_(String s) { clipboard = s; }
}
