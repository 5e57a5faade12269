package com.garnerio.goat.client;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.TransferRequestPacket;
import com.garnerio.goat.util.TransferPowerHelper;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side forge handler for the TransferScreen: draws the alliance power list
 * on top of it, and when its Transfer button is clicked with a known power name,
 * sends a {@link TransferRequestPacket} in place of the button's own message.
 */
@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class TransferGuiHandler {

    /** {name, ARGB colour} rows shown in the power list. */
    private static final Object[][] POWERS = {
            {"goat", 0xFFC8C8C8}, {"pig", 0xFFFF99CC}, {"rooster", 0xFFE07020}, {"dog", 0xFFFFAA55},
            {"dragon", 0xFF8B0000}, {"peacock", 0xFF3366FF}, {"tiger", 0xFFE060A0}, {"snake", 0xFF4AA8C8},
            {"horse", 0xFFC07050}, {"mouse", 0xFF9A9A9A}, {"bull", 0xFF1A3A8C}, {"gimmi", 0xFFCC66FF},
            {"toad", 0xFF55CC55}, {"spider", 0xFFAA44DD}, {"rabbit", 0xFFF5F5F5}, {"monkey", 0xFFFFCC33},
    };

    /** Render the goatalliance power list (2 columns) on the TransferScreen. */
    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        // Matches by class-name substring, so any screen class whose full name contains
        // "TransferScreen" gets the overlay, with no compile-time dependency on that class.
        if (screen == null || !screen.getClass().getName().contains("TransferScreen")) return;
        GuiGraphics g = event.getGuiGraphics();
        Minecraft mc = Minecraft.m_91087_();
        // Two columns placed left of the screen centre.
        int leftCol = screen.f_96543_ / 2 - 210;
        int rightCol = screen.f_96543_ / 2 - 120;
        int top = screen.f_96544_ / 2 - 80;
        // Rounds up so an odd count still gets a row; with 16 entries this is 8.
        int rows = (POWERS.length + 1) / 2;
        // Dark backdrop so the text reads on top of the screen background.
        g.m_280509_(leftCol - 6, top - 16, rightCol + 70, top + 8 + rows * 11 + 10, 0x99000000);
        g.m_280056_(mc.f_91062_, "\u00A7dgoatalliance powers:", leftCol, top - 13, 0xFFAAFF, false);
        for (int i = 0; i < POWERS.length; i++) {
            String name = (String) POWERS[i][0];
            int color = (int) POWERS[i][1];
            // Even indices fill the left column and odd ones the right, so the list reads across
            // pairs before moving down.
            int x = (i % 2 == 0) ? leftCol : rightCol;
            // Rows are 11 pixels apart; index 5 lands in row 2, at top + 22.
            int y = top + (i / 2) * 11;
            g.m_280056_(mc.f_91062_, name, x, y, color, false);
        }
    }

    /** Scans the TransferScreen buttons on init; currently does nothing with them. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (screen == null || !screen.getClass().getName().contains("TransferScreen")) return;
        for (GuiEventListener l : screen.m_6702_()) {
            if (!(l instanceof Button btn)) continue;
            String label = btn.m_6035_().getString().toLowerCase();
            if (!label.contains("transfer")) continue;
        }
    }

    /**
     * On a left click of the Transfer button: read the power and player-name
     * fields, and if the power name is known, send a {@link TransferRequestPacket}.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onMouse(ScreenEvent.MouseButtonPressed.Pre event) {
        // Only the left button is handled; other buttons go through untouched.
        if (event.getButton() != 0 /* LEFT */) return;
        Screen screen = event.getScreen();
        if (screen == null || !screen.getClass().getName().contains("TransferScreen")) return;

        double mx = event.getMouseX();
        double my = event.getMouseY();
        boolean onTransferBtn = false;
        for (GuiEventListener w : screen.m_6702_()) {
            if (!(w instanceof Button b)) continue;
            String label = b.m_6035_().getString().toLowerCase();
            if (!label.contains("transfer")) continue;
            // Stops at the first matching button under the cursor; any button whose label contains
            // "transfer", in any case, counts.
            if (b.m_5953_(mx, my)) { onTransferBtn = true; break; }
        }
        if (!onTransferBtn) return;

        // Read the EditBox fields named "power" and "player_name" via reflection.
        String power = readEditBox(screen.getClass(), "power");
        String target = readEditBox(screen.getClass(), "player_name");
        // A field that can't be read becomes an empty string, so a missing power field takes the
        // empty-field message below.
        if (power == null) power = "";
        power = power.trim();
        if (target == null) target = "";
        target = target.trim();

        // Reports an empty power field to the player, who would otherwise get no feedback.
        if (power.isEmpty()) {
            Minecraft.m_91087_().f_91074_.m_5661_(
                Component.m_237113_(
                    "\u00A7c[goatalliance] Power field is empty"),
                false
            );
            return;
        }

        // The value is only used as a known-name check; the packet carries the name, not this
        // number.
        Integer amp = TransferPowerHelper.ampForName(power);
        if (amp == null) {
            // Unknown power name: send nothing.
            return;
        }

        // The target may be empty here; it is sent as is. The click stops here, so the button's
        // own message does not transfer a second time.
        ModNetwork.CHANNEL.sendToServer(new TransferRequestPacket(power, target));
        event.setCanceled(true);
        Minecraft.m_91087_().f_91074_.m_5661_(
            Component.m_237113_(
                "\u00A7d[goatalliance] Sending transfer: \u00A7f" + power
                + " \u00A77\u2192 \u00A7f" + (target.isEmpty() ? "Akumatized" : target)
            ),
            true
        );
    }

    /**
     * Returns the text of the EditBox field with this name, or null when no such field exists, it
     * isn't an EditBox, or no screen is open.
     */
    private static String readEditBox(Class<?> screenClass, String javaName) {
        // First try a static field of that name.
        try {
            Field f = screenClass.getDeclaredField(javaName);
            f.setAccessible(true);
            // get(null) works only for a static field; on an instance field it throws, and the
            // catch falls through to the instance lookup below.
            Object val = f.get(null);
            if (val instanceof EditBox eb) return eb.m_94155_();
        } catch (Throwable ignored) {}
        // Then try the field on the currently open screen instance.
        try {
            // Reads from the screen open right now, not the screen the event carried.
            Screen current = Minecraft.m_91087_().f_91080_;
            if (current == null) return null;
            // getDeclaredField sees only fields declared on this exact class, never inherited
            // ones, so an inherited field returns null.
            Field f = current.getClass().getDeclaredField(javaName);
            f.setAccessible(true);
            Object val = f.get(current);
            if (!(val instanceof EditBox eb)) return null;
            return eb.m_94155_();
        } catch (Throwable ignored) {}
        return null;
    }
}
