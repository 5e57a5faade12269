// Stand-in for crowmiraculous's key mappings (net.mcreator.crowmiraculous.init.CrowMiraculousModKeyMappings): the crow
// action key, which sends CrowAction1Message; registered through RegisterKeyMappingsEvent.
package net.mcreator.crowmiraculous.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.crowmiraculous.CrowMiraculousMod;
import net.mcreator.crowmiraculous.network.CrowAction1Message;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class CrowMiraculousModKeyMappings {
    public static final KeyMapping CROW_ACTION_1 = new KeyMapping("key.crowmiraculous.action_1",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "key.categories.crowmiraculous") {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) CrowMiraculousMod.PACKET_HANDLER.sendToServer(new CrowAction1Message());
            wasDown = down;
        }
    };

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(CROW_ACTION_1);
    }
}
