// Stand-in for nastyas_miracle_stones_mod's key mappings (net.mcreator.nastyasmiraclestonesmod.init
// .NastyasMiracleStonesModModKeyMappings). The add-on's ConfusionKeyMappingMixin targets the anonymous classes $5
// (action 1) and $6 (action 2), so the four keys before them stay declared first, in this order.
package net.mcreator.nastyasmiraclestonesmod.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.nastyasmiraclestonesmod.NastyasMiracleStonesModMod;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasKeyMessage;
import net.mcreator.nastyasmiraclestonesmod.network.NewAction1Message;
import net.mcreator.nastyasmiraclestonesmod.network.TestAction2KeyMessage;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class NastyasMiracleStonesModModKeyMappings {
    private static final String CATEGORY = "key.categories.nastyas_miracle_stones_mod";

    // $1
    public static final KeyMapping WISH = new KeyMapping("key.nastyas_miracle_stones_mod.wish",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_U, CATEGORY) {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new NastyasKeyMessage(NastyasKeyMessage.WISH));
            wasDown = down;
        }
    };
    // $2
    public static final KeyMapping REVEAL_GIMMI = new KeyMapping("key.nastyas_miracle_stones_mod.reveal_gimmi",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_I, CATEGORY) {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new NastyasKeyMessage(NastyasKeyMessage.REVEAL_GIMMI));
            wasDown = down;
        }
    };
    // $3
    public static final KeyMapping SECOND_CHANCE = new KeyMapping("key.nastyas_miracle_stones_mod.second_chance",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O, CATEGORY) {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new NastyasKeyMessage(NastyasKeyMessage.SECOND_CHANCE));
            wasDown = down;
        }
    };
    // $4
    public static final KeyMapping TOAD_POWER = new KeyMapping("key.nastyas_miracle_stones_mod.toad_power",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_P, CATEGORY) {
        private boolean wasDown;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new NastyasKeyMessage(NastyasKeyMessage.TOAD_POWER));
            wasDown = down;
        }
    };
    // $5: press and release of action 1 (the release runs Action1PriOtpuskaniiKlavishiProcedure)
    public static final KeyMapping ACTION_1 = new KeyMapping("key.nastyas_miracle_stones_mod.action_1",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY) {
        private boolean wasDown;
        private long pressedAt;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) {
                pressedAt = System.currentTimeMillis();
                NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new NewAction1Message(0, 0));
            } else if (!down && wasDown) {
                NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new NewAction1Message(1, (int) (System.currentTimeMillis() - pressedAt)));
            }
            wasDown = down;
        }
    };
    // $6: press (TestAction2Procedure) and release (Action2PriOtpuskaniiKlavishiProcedure) of action 2
    public static final KeyMapping ACTION_2 = new KeyMapping("key.nastyas_miracle_stones_mod.action_2",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, CATEGORY) {
        private boolean wasDown;
        private long pressedAt;

        @Override
        public void m_7249_(boolean down) {
            super.m_7249_(down);
            if (down && !wasDown) {
                pressedAt = System.currentTimeMillis();
                NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new TestAction2KeyMessage(0, 0));
            } else if (!down && wasDown) {
                NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new TestAction2KeyMessage(1, (int) (System.currentTimeMillis() - pressedAt)));
            }
            wasDown = down;
        }
    };

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(WISH);
        event.register(REVEAL_GIMMI);
        event.register(SECOND_CHANCE);
        event.register(TOAD_POWER);
        event.register(ACTION_1);
        event.register(ACTION_2);
    }
}
