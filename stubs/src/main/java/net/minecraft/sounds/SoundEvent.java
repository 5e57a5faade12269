// Stand-in for Minecraft 1.20.1 net.minecraft.sounds.SoundEvent: a named sound (never played headless).
package net.minecraft.sounds;

public class SoundEvent {
    private final String name;
    public SoundEvent(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
