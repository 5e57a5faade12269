// Stand-in for illiasringaddon's key mappings (net.mcreator.garnerio.init.IlliasringaddonModKeyMappings): the host's
// next-page key, its power key and the key that opens the transfer screen; registered through RegisterKeyMappingsEvent.
package net.mcreator.garnerio.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.garnerio.IlliasringaddonMod;
import net.mcreator.garnerio.client.gui.TransferScreen;
import net.mcreator.garnerio.network.NextPageRingMessage;
import net.mcreator.garnerio.network.UsePowerMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class IlliasringaddonModKeyMappings {
    public static final KeyMapping NEXT_PAGE_RING = new KeyMapping("key.illiasringaddon.next_page_ring",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.illiasringaddon") {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) IlliasringaddonMod.PACKET_HANDLER.sendToServer(new NextPageRingMessage());
            wasDown = down;
        }
    };
    public static final KeyMapping USE_POWER = new KeyMapping("key.illiasringaddon.use_power",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.illiasringaddon") {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) IlliasringaddonMod.PACKET_HANDLER.sendToServer(new UsePowerMessage());
            wasDown = down;
        }
    };
    public static final KeyMapping TRANSFER = new KeyMapping("key.illiasringaddon.transfer",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_J, "key.categories.illiasringaddon") {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            Minecraft mc = Minecraft.m_91087_();
            if (down && !wasDown && mc.f_91074_ != null) {
                mc.m_91152_(new TransferScreen(mc.f_91074_.m_20183_()));
            }
            wasDown = down;
        }
    };

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(NEXT_PAGE_RING);
        event.register(USE_POWER);
        event.register(TRANSFER);
    }
}
