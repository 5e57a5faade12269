// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.GuiGraphics: draws nothing; records each call as a text line in RenderSystem.DRAWN.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Text without its section-sign formatting codes. */
    static String plain(String s) {
        return s == null ? "" : s.replaceAll("\u00A7.", "");
    }

    private static void text(String s, int x, int y) {
        RenderSystem.recordAt("text: " + plain(s), x, y);
    }

    private static void blit(ResourceLocation texture) {
        RenderSystem.record("blit: " + texture);
        RenderSystem.checkTexture(texture);
    }

    private static String itemId(ItemStack stack) {
        return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    /** drawString(Font, String, x, y, color, shadow) */
    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) {
        text(s, x, y);
        return x + font.m_92895_(s);
    }

    /** drawString(Font, Component, x, y, color, shadow) */
    public int m_280614_(Font font, Component c, int x, int y, int color, boolean shadow) {
        return m_280056_(font, c.getString(), x, y, color, shadow);
    }

    /** drawString(Font, FormattedCharSequence, x, y, color, shadow) */
    public int m_280649_(Font font, FormattedCharSequence seq, int x, int y, int color, boolean shadow) {
        return m_280056_(font, String.valueOf(seq), x, y, color, shadow);
    }

    /** drawCenteredString(Font, String, centreX, y, color) */
    public void m_280137_(Font font, String s, int x, int y, int color) {
        text(s, x - font.m_92895_(s) / 2, y);
    }

    /** drawCenteredString(Font, Component, centreX, y, color) */
    public void m_280653_(Font font, Component c, int x, int y, int color) {
        m_280137_(font, c.getString(), x, y, color);
    }

    /** fill(x1, y1, x2, y2, color): recorded as x,y,w,h */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        RenderSystem.record("fill: " + Math.min(x1, x2) + "," + Math.min(y1, y2) + "," + Math.abs(x2 - x1) + "," + Math.abs(y2 - y1));
    }

    /** blit(texture, x, y, u, v, w, h, texW, texH) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        blit(texture);
    }

    /** blit(texture, x, y, u, v, w, h) from a 256x256 texture */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
        blit(texture);
    }

    /** blit(texture, x, y, w, h, u, v, regionW, regionH, texW, texH): a region stretched to w x h */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int regionW, int regionH, int texW, int texH) {
        RenderSystem.recordAt("blit: " + texture, x, y); // drawn at a place, so `click N` can land on it
        RenderSystem.checkTexture(texture);
    }

    /** blit(x, y, z, w, h, sprite) */
    public void m_280159_(int x, int y, int z, int w, int h, TextureAtlasSprite sprite) {
        RenderSystem.recordAt("blit: sprite " + sprite.name, x, y);
        RenderSystem.checkTexture(sprite.texture);
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) RenderSystem.recordAt("item: " + itemId(stack), x, y);
    }

    /** renderItemDecorations: the count when more than one */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_41613_() != 1) RenderSystem.record("count: " + stack.m_41613_() + " " + itemId(stack));
    }

    /** renderTooltip(Font, ItemStack, x, y): the stack's name */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        RenderSystem.record("tooltip: " + plain(stack.m_41786_().getString()));
    }

    /** renderTooltip(Font, Component, x, y) */
    public void m_280557_(Font font, Component c, int x, int y) {
        RenderSystem.record("tooltip: " + plain(c.getString()));
    }

    /** renderComponentTooltip(Font, lines, x, y) */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        RenderSystem.record("tooltip: " + lines.stream().map(c -> plain(c.getString())).collect(Collectors.joining(" | ")));
    }
}
