/*
 * Shows a normal and a monarch preview for one weapon and sends the player's pick to the server.
 * The constructor maps the raw id to a texture key and reads each PNG's real pixel size once. The
 * layout method places two fixed 120-pixel squares, and rendering and clicks test the same
 * squares. A left click in a square sends SetWeaponPrefPacket with 0 or 1 and opens
 * PrefNmRingScreen, which the back button also opens without sending anything.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.SetWeaponPrefPacket;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** Выбор нормального/монарх‑варианта оружия. Размеры берём из PNG. */
public class PrefNmWeaponScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance","textures/gui/pref_nm_menu.png");
    private static final int DRAW = 120; // нормализованный размер отрисовки кнопки/превью

    private final String weaponId;
    private final ResourceLocation texNormal;
    private final ResourceLocation texMonarch;

    /**
     * Real pixel sizes of the two PNGs; when a file can't be read they keep DRAW, so blitFit then
     * scales as for a 120x120 image.
     */
    private int texNW = DRAW, texNH = DRAW, texMW = DRAW, texMH = DRAW;

    private int left, top, panelW, panelH, imgY, x1, x2, drawW, drawH;

    public PrefNmWeaponScreen(String rawId) {
        super(Component.m_237115_("gui.goatalliance.pref_weapon_title"));
        this.weaponId = rawId;
        // "ox" and "bull" share the bull textures, and any unknown id shows the goat textures,
        // while weaponId keeps the raw id that goes into the packet.
        String key = switch (rawId) {
            case "goat" -> "goat";
            case "pig" -> "pig";
            case "rooster" -> "rooster";
            case "dog" -> "dog";
            case "dragon" -> "dragon";
            case "ox", "bull" -> "bull";
            case "rabbit" -> "rabbit";
            case "monkey" -> "monkey";
            case "mouse" -> "mouse";
            case "horse" -> "horse";
            case "tiger" -> "tiger";
            default -> "goat";
        };
        this.texNormal = new ResourceLocation("goatalliance", "textures/gui/btn_" + key + "_normal.png");
        this.texMonarch = new ResourceLocation("goatalliance", "textures/gui/btn_" + key + "_monarch.png");

        int[] sN = readSize(texNormal);
        int[] sM = readSize(texMonarch);
        this.texNW = sN[0]; this.texNH = sN[1];
        this.texMW = sM[0]; this.texMH = sM[1];
    }

    /**
     * Decodes the texture from the client's resource manager only to read width and height; a
     * missing resource or any exception gives {DRAW, DRAW}.
     */
    private static int[] readSize(ResourceLocation id) {
        try {
            ResourceManager rm = Minecraft.m_91087_().m_91098_();
            Optional<Resource> opt = rm.m_213713_(id);
            if (opt.isPresent()) {
                try (InputStream in = opt.get().m_215507_(); NativeImage img = NativeImage.m_85058_(in)) {
                    return new int[]{ img.m_84982_(), img.m_85084_() };
                }
            }
        } catch (Exception ignored) {}
        return new int[]{ DRAW, DRAW };
    }

    @Override protected void m_7856_() {
        this.m_169413_();
        // The panel is at most 420x260 and keeps an 8-pixel margin on smaller windows; an 854-wide
        // window gives panelW 420 and left 217.
        panelW = Math.min(420, this.f_96543_ - 16);
        panelH = Math.min(260, this.f_96544_ - 16);
        left   = (this.f_96543_  - panelW)/2;
        top    = (this.f_96544_ - panelH)/2;

        // Для строгого соответствия превью выбранным файлам, используем фиксированный размер отрисовки
        this.drawW = DRAW;
        this.drawH = DRAW;

        imgY = top + 40;
        // Squares are centred on the panel's first and third quarter: with left 217 and panelW
        // 420, x1 = 217 + 105 - 60 = 262 and x2 = 217 + 315 - 60 = 472.
        x1 = left + (panelW/4) - (drawW/2);
        x2 = left + (3*panelW/4) - (drawW/2);

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.pref_back"),
                        b -> this.f_96541_.m_91152_(new PrefNmRingScreen()))
                .m_252987_(left + (panelW-80)/2, top + panelH - 28, 80, 18).m_253136_());
    }

    /**
     * A non-positive size stretches the whole texture over the box; otherwise the smaller axis
     * ratio keeps proportions, so a 256x128 PNG in a 120 box gets s = 0.46875, is drawn 120x60 and
     * shifted down 30 to stay centred.
     */
    private void blitFit(GuiGraphics g, ResourceLocation tex, int x, int y, int box, int tw, int th) {
        if (tw <= 0 || th <= 0) { g.m_280163_(tex, x, y, 0, 0, box, box, box, box); return; }
        float s = Math.min((float)box / tw, (float)box / th);
        int dw = Math.max(1, Math.round(tw * s));
        int dh = Math.max(1, Math.round(th * s));
        int ox = x + (box - dw)/2;
        int oy = y + (box - dh)/2;
        // Вписываем текстуру в квадрат с сохранением пропорций
        g.m_280411_(tex, ox, oy, dw, dh, 0, 0, tw, th, tw, th);
    }

    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        this.m_280273_(g);
        // Region and texture size are both panelW x panelH, so the whole background PNG is
        // stretched over the panel.
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_/2, top + 12, 0xF0E0FF);

        // Подсветка при наведении, контуры чуть больше превью
        boolean hover1 = (mouseX >= x1 && mouseX < x1 + drawW && mouseY >= imgY && mouseY < imgY + drawH);
        boolean hover2 = (mouseX >= x2 && mouseX < x2 + drawW && mouseY >= imgY && mouseY < imgY + drawH);
        if (hover1) {
            g.m_280509_(x1 - 3, imgY - 3, x1 + drawW + 3, imgY + drawH + 3, 0x60FFFFFF);
        }
        if (hover2) {
            g.m_280509_(x2 - 3, imgY - 3, x2 + drawW + 3, imgY + drawH + 3, 0x60FFFFFF);
        }

        // Превью в фиксированном квадрате 120
        blitFit(g, texNormal, x1, imgY, drawW, texNW, texNH);
        blitFit(g, texMonarch, x2, imgY, drawW, texMW, texMH);

        g.m_280653_(this.f_96547_, Component.m_237115_("gui.goatalliance.weapon_normal"), x1 + drawW/2, imgY + drawH + 6, hover1 ? 0xFFFFFF : 0xC0C0C0);
        g.m_280653_(this.f_96547_, Component.m_237115_("gui.goatalliance.weapon_monarch"), x2 + drawW/2, imgY + drawH + 6, hover2 ? 0xE0B0FF : 0xC0A0D0);

        super.m_88315_(g, mouseX, mouseY, pt);
    }

    @Override public boolean m_6375_(double mx, double my, int button) {
        // Only the left button picks a variant, 0 for normal and 1 for monarch; returning true
        // stops the base screen from also handling the click.
        if (button == 0) {
            if (mx >= x1 && mx < x1 + drawW && my >= imgY && my < imgY + drawH) {
                ModNetwork.CHANNEL.sendToServer(new SetWeaponPrefPacket(weaponId, 0));
                this.f_96541_.m_91152_(new PrefNmRingScreen());
                return true;
            }
            if (mx >= x2 && mx < x2 + drawW && my >= imgY && my < imgY + drawH) {
                ModNetwork.CHANNEL.sendToServer(new SetWeaponPrefPacket(weaponId, 1));
                this.f_96541_.m_91152_(new PrefNmRingScreen());
                return true;
            }
        }
        // Clicks outside both squares, including the back button, go to the base screen.
        return super.m_6375_(mx, my, button);
    }

    @Override public boolean m_7043_(){ return false; }
}
