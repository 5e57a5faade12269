/*
 * Static entry points that open client screens or write client-side state holders, for use by
 * packet handlers. Screen methods replace whatever screen is showing, with two exceptions.
 * openHorsePortal refreshes a portal screen that is already open, and openSublimation refuses to
 * open while an ability is pending. The setter methods feed state read elsewhere: mimicRingId
 * gates BullPowerOverlay, and activeAbility decides what the action 3 key does in ClientEvents.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.client.gui.BarkListScreen;
import com.garnerio.goat.client.gui.HorsePortalScreen;
import com.garnerio.goat.client.gui.ItemSelectScreen;
import com.garnerio.goat.client.gui.MaskNameScreen;
import com.garnerio.goat.client.gui.NotebookScreen;
import com.garnerio.goat.client.gui.PrefNmRingScreen;
import com.garnerio.goat.client.gui.PrefNmWeaponScreen;
import com.garnerio.goat.client.gui.RabbitPortalScreen;
import com.garnerio.goat.client.gui.RejoicingListScreen;
import com.garnerio.goat.client.gui.SublimationScreen;
import com.garnerio.goat.network.BarkListPacket;
import com.garnerio.goat.network.HorsePortalListPacket;
import com.garnerio.goat.network.RejoicingListPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-only gateway for opening Screens from packet handlers. Keeping the
 *  {@code Minecraft} reference inside this {@code @OnlyIn(CLIENT)} class
 *  prevents the dedicated server from loading the Screen classes. */
@OnlyIn(Dist.CLIENT)
public final class ClientGuiOpener {
    private ClientGuiOpener() {}

    /**
     * The raw List is assigned to a typed list without a check, so callers must pass
     * BarkListPacket.Entry elements or a ClassCastException appears later when an element is read;
     * the same holds for the other list methods.
     */
    public static void openBarkList(List entries) {
        List<BarkListPacket.Entry> list = entries;
        Minecraft.m_91087_().m_91152_(new BarkListScreen(list));
    }

    public static void openHorsePortal(List entries) {
        List<HorsePortalListPacket.Entry> list = entries;
        Minecraft mc = Minecraft.m_91087_();
        // Updating the open screen in place keeps it showing instead of building a new one, for
        // example when a fresh list arrives while the player is browsing it.
        if (mc.f_91080_ instanceof HorsePortalScreen hps) {
            hps.setEntries(list);
        } else {
            mc.m_91152_(new HorsePortalScreen(list));
        }
    }

    public static void openRejoicing(List entries) {
        List<RejoicingListPacket.Entry> list = entries;
        Minecraft.m_91087_().m_91152_(new RejoicingListScreen(list));
    }

    public static void openRabbitPortal() {
        Minecraft.m_91087_().m_91152_(new RabbitPortalScreen());
    }

    public static void openPrefNmRing() {
        Minecraft.m_91087_().m_91152_(new PrefNmRingScreen());
    }

    public static void openPrefNmWeapon(String ringKey) {
        Minecraft.m_91087_().m_91152_(new PrefNmWeaponScreen(ringKey));
    }

    public static void openNotebook(ItemStack stack,
                                    InteractionHand hand) {
        Minecraft.m_91087_().m_91152_(
                new NotebookScreen(stack, hand));
    }

    public static void openSublimation() {
        // A non-negative pending ability blocks the screen and shows the translated message
        // instead, when a player exists; a negative value lets the screen open.
        if (RoosterClientState.pendingAbility >= 0) {
            if (Minecraft.m_91087_().f_91074_ != null)
                Minecraft.m_91087_().f_91074_.m_5661_(
                        Component.m_237115_("message.goatalliance.sub_already_selected"), true);
            return;
        }
        Minecraft.m_91087_().m_91152_(
                new SublimationScreen(false));
    }

    public static void openItemSelect() {
        Minecraft.m_91087_().m_91152_(
                new ItemSelectScreen());
    }

    public static void setGimmiMimic(String ringId) {
        // Null is stored as an empty string, so string comparisons such as the "bull" check in
        // BullPowerOverlay never see null.
        GimmiClientState.mimicRingId = ringId == null ? "" : ringId;
    }

    public static void setRoosterAbility(Integer active, Integer pending) {
        // These are the values that ClientEvents reads for action 3 and that openSublimation
        // checks.
        RoosterClientState.activeAbility  = active;
        RoosterClientState.pendingAbility = pending;
    }

    public static void requestWeapon(String key) {
        WeaponGiveClient.request(key);
    }

    public static void applyDragonState(UUID playerId, Integer mode, Integer water,
                                        Boolean hidden, Boolean shield) {
        DragonClientState.apply(playerId, mode, water, hidden, shield);
    }

    public static void applyMouseState(UUID playerId, Boolean active, Float scale) {
        MouseClientState.apply(playerId, active, scale);
    }

    public static void openMaskName(ItemStack stack,
                                    InteractionHand hand) {
        Minecraft.m_91087_().m_91152_(
                new MaskNameScreen(stack, hand));
    }
}
