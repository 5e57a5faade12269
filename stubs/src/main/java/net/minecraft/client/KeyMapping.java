// Stand-in for Minecraft 1.20.1 net.minecraft.client.KeyMapping: a named key with a down state and a count of clicks not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** Every key mapping made, so the game can find one by name. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        ALL.add(this);
    }

    /** getName */
    public String m_90860_() {
        return name;
    }

    /** The game presses the key: one more click, and down. */
    public void click() {
        clickCount++;
        m_7249_(true);
    }

    /** The game lets the key go. */
    public void release() {
        m_7249_(false);
    }

    /** setDown (host mods override it) */
    public void m_7249_(boolean down) {
        this.down = down;
    }

    /** isDown */
    public boolean m_90857_() {
        return down;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
