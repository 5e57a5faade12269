// Stand-in for illiasringaddon's transfer screen (net.mcreator.garnerio.client.gui.TransferScreen), written from the
// add-on's TransferGuiHandler: EditBox fields power and player_name and a Transfer button sending TransferButtonMessage 0.
package net.mcreator.garnerio.client.gui;

import java.util.HashMap;

import net.mcreator.garnerio.IlliasringaddonMod;
import net.mcreator.garnerio.network.TransferButtonMessage;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class TransferScreen extends Screen {
    private final int x, y, z;
    EditBox power;
    EditBox player_name;

    public TransferScreen(BlockPos pos) {
        super(Component.m_237113_("Transfer"));
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        power = new EditBox(this.f_96547_, cx - 60, cy - 40, 120, 20, Component.m_237113_("power"));
        power.m_94199_(32);
        m_142416_(power);
        player_name = new EditBox(this.f_96547_, cx - 60, cy - 10, 120, 20, Component.m_237113_("player_name"));
        player_name.m_94199_(32);
        m_142416_(player_name);
        m_142416_(Button.m_253074_(Component.m_237113_("Transfer"), b -> transfer())
                .m_252987_(cx - 40, cy + 20, 80, 20).m_253136_());
    }

    private void transfer() {
        HashMap<String, String> textstate = new HashMap<>();
        textstate.put("textin:power", power.m_94155_());
        textstate.put("textin:player_name", player_name.m_94155_());
        IlliasringaddonMod.PACKET_HANDLER.sendToServer(new TransferButtonMessage(0, x, y, z, textstate));
    }
}
