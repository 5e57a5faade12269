/*
 * Shows a centered dialog that lets the player pick one of two variants of the weapon named by
 * weaponId, and sends the pick to the server. m_7856_ works out the panel position once. m_88315_
 * draws the panel and two buttons from that position, and m_6375_ repeats the same button geometry
 * for hit tests. A left click on either button sends a GiveWeaponChoicePacket over
 * ModNetwork.CHANNEL, then calls m_7379_. When WeaponChoice.pair returns null, the weapon name and
 * icons are skipped and clicks go to the parent.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.GiveWeaponChoicePacket;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.util.WeaponChoice;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class WeaponChoiceScreen extends Screen {
    private final String weaponId;
    private final WeaponChoice.Pair pair;

    /**
     * These stay 0 until m_7856_ runs, and both drawing and click tests read them.
     */
    private int left, top, w, h;

    public WeaponChoiceScreen(String weaponId) {
        super(Component.m_237115_("gui.goatalliance.weapon_choice_title"));
        this.weaponId = weaponId;
        this.pair = WeaponChoice.pair(weaponId);
    }

    @Override
    protected void m_7856_() {
        w = 280;
        h = 120;
        // Centers the panel. With f_96543_ = 480, left = (480 - 280) / 2 = 100; an odd leftover
        // rounds down.
        left = (this.f_96543_ - w) / 2;
        top = (this.f_96544_ - h) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);

        // panel
        g.m_280509_(left, top, left + w, top + h, 0xEE1A1020);
        g.m_280509_(left, top, left + w, top + 2, 0xFFAA55CC);
        g.m_280509_(left, top + h - 2, left + w, top + h, 0xFFAA55CC);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + 12, 0xF0E0FF);

        if (pair != null) {
            g.m_280137_(this.f_96547_, Component.m_237115_(pair.nameKey()).getString(), this.f_96543_ / 2, top + 28, 0xC0A0E0);
        }

        // These sizes and offsets are repeated in m_6375_ and must stay equal, or clicks will miss
        // the drawn buttons. With left = 100, b1x = 120 and b2x = 100 + 280 - 20 - 110 = 250,
        // leaving a 20-pixel gap.
        int bw = 110, bh = 36;
        int by = top + 52;

        int b1x = left + 20;
        int b2x = left + w - 20 - bw;

        // The hover ranges are half-open, so x = b1x + bw already misses the first button.
        boolean h1 = mouseX >= b1x && mouseX < b1x + bw && mouseY >= by && mouseY < by + bh;
        boolean h2 = mouseX >= b2x && mouseX < b2x + bw && mouseY >= by && mouseY < by + bh;

        g.m_280509_(b1x, by, b1x + bw, by + bh, h1 ? 0xAAFFFFFF : 0x55000000);
        g.m_280509_(b2x, by, b2x + bw, by + bh, h2 ? 0xAACC66FF : 0x55000000);

        // кайма
        g.m_280509_(b1x, by, b1x + bw, by + 2, 0xFF6688AA);
        g.m_280509_(b2x, by, b2x + bw, by + 2, 0xFFAA55CC);

        // иконки
        if (pair != null) {
            g.m_280480_(new ItemStack(pair.normal().get()), b1x + 8, by + 10);
            g.m_280480_(new ItemStack(pair.monarch().get()), b2x + 8, by + 10);
        }

        // подписи
        g.m_280056_(this.f_96547_, Component.m_237115_("gui.goatalliance.weapon_normal").getString(), b1x + 30, by + 14, 0xE0E8FF, false);
        g.m_280056_(this.f_96547_, Component.m_237115_("gui.goatalliance.weapon_monarch").getString(), b2x + 30, by + 14, 0xF0D0FF, false);

        // This runs after the custom drawing, so anything the parent draws lands above the panel.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Only button 0 is handled, and this screen sends nothing when WeaponChoice.pair found no
        // pair for weaponId.
        if (button == 0 && pair != null) {
            int bw = 110, bh = 36;
            int by = top + 52;

            int b1x = left + 20;
            int b2x = left + w - 20 - bw;

            if (mx >= b1x && mx < b1x + bw && my >= by && my < by + bh) {
                // Index 0 goes with the left button, labelled weapon_normal and showing
                // pair.normal(); index 1 goes with weapon_monarch.
                ModNetwork.CHANNEL.sendToServer(new GiveWeaponChoicePacket(weaponId, 0));
                this.m_7379_();
                return true;
            }
            if (mx >= b2x && mx < b2x + bw && my >= by && my < by + bh) {
                ModNetwork.CHANNEL.sendToServer(new GiveWeaponChoicePacket(weaponId, 1));
                this.m_7379_();
                return true;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7043_() { return false; }
}
