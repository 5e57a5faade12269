// Stand-in for Minecraft 1.20.1 net.minecraft.util.FormattedCharSequence: a run of text ready to draw (Font's wrapped lines);
// an implementation's toString() is its text.
package net.minecraft.util;

public interface FormattedCharSequence {
}
