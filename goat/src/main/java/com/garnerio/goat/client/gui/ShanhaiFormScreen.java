/*
 * Shows a centred form picker: a 512-texel background drawn at 256 px, with eight 16 px logo
 * buttons placed by texel coordinates on it. Pressing an unlocked logo sends a
 * ShanhaiTransformPacket with the form's id to the server and closes the screen. The locked entry,
 * whose form is null, only shows a message to the local player. A click that no widget takes and
 * that lands outside the 128 px radius also closes the screen.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.ShanhaiTransformPacket;
import com.garnerio.goat.util.ShanhaiForm;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Form selection screen: a circular background centred on the screen with one
 * logo button per form. The locked logo only shows a message. A click outside
 * the circle that no button handles closes the screen.
 */
public class ShanhaiFormScreen extends Screen {
    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/shanhai_form_bg.png");
    private static final int GUI_SIZE = 256;
    private static final int BTN = 16;

    /**
     * Coordinates are each logo's centre in background texels, 0 to 512; the null form marks the
     * locked entry.
     */
    private static final Entry[] ENTRIES = {
            new Entry(ShanhaiForm.EAGLE, 224, 190, "textures/gui/shanhai_btn_eagle.png"),
            new Entry(ShanhaiForm.SNAKE, 308, 190, "textures/gui/shanhai_btn_snake.png"),
            new Entry(ShanhaiForm.MANTIS, 206, 242, "textures/gui/shanhai_btn_mantis.png"),
            new Entry(null /* locked */, 266, 242, "textures/gui/shanhai_btn_long.png"),
            new Entry(ShanhaiForm.MONKEY, 326, 242, "textures/gui/shanhai_btn_monkey.png"),
            new Entry(ShanhaiForm.HORSE, 224, 294, "textures/gui/shanhai_btn_horse.png"),
            new Entry(ShanhaiForm.BEAR, 266, 308, "textures/gui/shanhai_btn_bear.png"),
            new Entry(ShanhaiForm.TIGER, 308, 294, "textures/gui/shanhai_btn_tiger.png"),
    };

    /**
     * Top-left corner of the background, set alongside the buttons and read by the render
     * override.
     */
    private int guiLeft;
    private int guiTop;

    public ShanhaiFormScreen() {
        super(Component.m_237115_("gui.goatalliance.shanhai_title"));
    }

    @Override
    protected void m_7856_() {
        guiLeft = (this.f_96543_ - GUI_SIZE) / 2;
        guiTop = (this.f_96544_ - GUI_SIZE) / 2;
        // Entry positions are texels of the 512px background, which is drawn at
        // half size centred on the screen; each button is centred on its texel.
        final int cx = this.f_96543_ / 2;
        final int cy = this.f_96544_ / 2;
        for (Entry e : ENTRIES) {
            // Halves the texel offset from the 256 centre. Eagle on a 640x360 screen: cx=320,
            // (224-256)/2=-16, sx=320-16-8=296; texY 190 gives (190-256)/2=-33, sy=180-33-8=139.
            int sx = cx + Math.round((e.texX - 256.0F) * 256.0F / 512.0F) - BTN / 2;
            int sy = cy + Math.round((e.texY - 256.0F) * 256.0F / 512.0F) - BTN / 2;
            ResourceLocation tex = new ResourceLocation("goatalliance", e.texturePath);
            final ShanhaiForm form = e.form;
            // The press lambda captures these values, so each button holds its own form and lock
            // state.
            final boolean locked = form == null;
            m_142416_(new LogoButton(sx, sy, BTN, BTN, tex, locked, b -> {
                if (locked) {
                    // Either reference may be null, and then the locked press does nothing at all.
                    if (f_96541_ != null && f_96541_.f_91074_ != null) {
                        f_96541_.f_91074_.m_5661_(
                                Component.m_237115_("message.goatalliance.shanhai_not_worthy"), true);
                    }
                    return;
                }
                // form is non-null here, because the locked entry returned above.
                ModNetwork.CHANNEL.sendToServer(new ShanhaiTransformPacket(form.id));
                m_7379_();
            }));
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);
        // Blending is enabled only around the background draw; each button turns it on again for
        // its own draw.
        RenderSystem.enableBlend();
        // The whole 512x512 texture is drawn into a 256x256 area, the same half scale the button
        // layout assumes.
        g.m_280411_(BG, guiLeft, guiTop, GUI_SIZE, GUI_SIZE,
                0.0F, 0.0F, 512, 512, 512, 512);
        RenderSystem.disableBlend();
        super.m_88315_(g, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Close on an unhandled click outside the circle.
        double cx = this.f_96543_ / 2.0;
        double cy = this.f_96544_ / 2.0;
        double r = 128.0;
        double dx = mouseX - cx;
        double dy = mouseY - cy;
        boolean inside = dx * dx + dy * dy <= r * r;
        // Widgets get the click first, so a click handled by a button never closes the screen,
        // even outside the circle.
        boolean handled = super.m_6375_(mouseX, mouseY, button);
        if (!handled && !inside) {
            this.m_7379_();
            return true;
        }
        return handled;
    }

    private static final class Entry {
        final ShanhaiForm form;
        final int texX;
        final int texY;
        final String texturePath;

        Entry(ShanhaiForm form, int texX, int texY, String texturePath) {
            this.form = form;
            this.texX = texX;
            this.texY = texY;
            this.texturePath = texturePath;
        }
    }

    /** Renders the whole logo as the hitbox; softly accents on hover, dims when locked. */
    private static class LogoButton extends AbstractWidget {
        private final ResourceLocation texture;
        private final boolean locked;
        private final OnPress onPress;

        LogoButton(int x, int y, int w, int h, ResourceLocation texture, boolean locked, OnPress onPress) {
            super(x, y, w, h, Component.m_237119_());
            this.texture = texture;
            this.locked = locked;
            this.onPress = onPress;
        }

        @Override
        public void m_5716_(double mouseX, double mouseY) {
            // Every click that reaches the widget fires the callback, the locked logo included;
            // the callback decides what happens.
            this.onPress.onPress(this);
        }

        @Override
        protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
            RenderSystem.enableBlend();
            // Alpha is 1.0 when hovered and 0.92 otherwise, then times 0.85 when locked, so a
            // locked logo that isn't hovered draws at 0.782.
            float a = this.m_198029_() ? 1.0F : 0.92F;
            if (locked) a *= 0.85F;
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, a);
            // The full 32x32 logo texture is drawn into the 16x16 button bounds.
            g.m_280411_(texture, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_,
                    0.0F, 0.0F, 32, 32, 32, 32);
            // Colour is reset so later draws don't inherit this alpha.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }

        protected void m_168797_(NarrationElementOutput output) {
            this.m_168802_(output);
        }

        interface OnPress {
            void onPress(LogoButton button);
        }
    }
}
