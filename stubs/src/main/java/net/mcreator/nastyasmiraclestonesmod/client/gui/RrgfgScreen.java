// Stand-in for nastyas_miracle_stones_mod's Gimmi wish screen (net.mcreator.nastyasmiraclestonesmod.client.gui
// .RrgfgScreen), written from the add-on's RrgfgScreenMixin and GimmiWishScreenFix: six wish buttons and a cancel
// button whose handler is the seventh lambda of init (lambda$init$6, an instance lambda taking the Button).
// Keep init() the only method with lambdas and the buttons in this order.
package net.mcreator.nastyasmiraclestonesmod.client.gui;

import net.mcreator.nastyasmiraclestonesmod.NastyasMiracleStonesModMod;
import net.mcreator.nastyasmiraclestonesmod.network.RrgfgButtonMessage;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RrgfgScreen extends Screen {
    /** Wish i (button i) grants WISHES[i]'s miracle stone. */
    public static final String[] WISHES = {"ladybug", "cat", "fox", "butterfly", "bee", "turtle"};
    private final int x, y, z;

    public RrgfgScreen(int x, int y, int z) {
        super(Component.m_237113_("Gimmi wish"));
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    protected void m_7856_() {
        init();
    }

    /** Named init so its lambdas compile to lambda$init$0..6, the names the add-on's mixin targets. */
    private void init() {
        int left = this.f_96543_ / 2 - 60;
        int top = this.f_96544_ / 2 - 80;
        m_142416_(Button.m_253074_(Component.m_237113_("Wish: " + WISHES[0]), b -> press(0)).m_252987_(left, top, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Wish: " + WISHES[1]), b -> press(1)).m_252987_(left, top + 22, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Wish: " + WISHES[2]), b -> press(2)).m_252987_(left, top + 44, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Wish: " + WISHES[3]), b -> press(3)).m_252987_(left, top + 66, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Wish: " + WISHES[4]), b -> press(4)).m_252987_(left, top + 88, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Wish: " + WISHES[5]), b -> press(5)).m_252987_(left, top + 110, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("X"), b -> press(6)).m_252987_(left, top + 132, 120, 20).m_253136_());
    }

    private void press(int buttonID) {
        NastyasMiracleStonesModMod.PACKET_HANDLER.sendToServer(new RrgfgButtonMessage(buttonID, x, y, z));
        m_7379_();
    }
}
