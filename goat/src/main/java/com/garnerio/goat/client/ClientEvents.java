/*
 * Turns the mod's key bindings into server packets and screens on the client, once per tick in the
 * end phase. Each tick it adds the Dragon water-form lift and handles action 2. Then, only for
 * players holding at least one alliance ring, it edge-detects action 1, page cycling and action 3,
 * using static wasDown flags that carry each key's state between ticks. Action 1 and action 2 run
 * the first branch whose ring check and page check both pass, and canUse lets Gimmi holders
 * through every ring check. PAGES and ACTIONS pair each page value with the action number sent
 * when cycling to it.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.client.gui.DragonElementScreen;
import com.garnerio.goat.client.gui.DragonWaterAbilityScreen;
import com.garnerio.goat.client.gui.EffectSelectScreen;
import com.garnerio.goat.client.gui.FoodCreateScreen;
import com.garnerio.goat.client.gui.GimmiRingScreen;
import com.garnerio.goat.client.gui.LightLevelScreen;
import com.garnerio.goat.client.gui.MorphSelectScreen;
import com.garnerio.goat.client.gui.MouseCloneConfigScreen;
import com.garnerio.goat.client.gui.ShanhaiFormScreen;
import com.garnerio.goat.client.gui.SpeedLevelScreen;
import com.garnerio.goat.client.gui.TigerPowerScreen;
import com.garnerio.goat.client.gui.ToadAdaptationScreen;
import com.garnerio.goat.client.gui.WoolDyeScreen;
import com.garnerio.goat.network.ActivateGimmiWandPacket;
import com.garnerio.goat.network.ActivateGoatStaffPacket;
import com.garnerio.goat.network.AmokPacket;
import com.garnerio.goat.network.BullPacket;
import com.garnerio.goat.network.CrowPowerPacket;
import com.garnerio.goat.network.CyclePagePacket;
import com.garnerio.goat.network.DragonAbilityPacket;
import com.garnerio.goat.network.GivePigGiftPacket;
import com.garnerio.goat.network.GiveSyblimasiaPacket;
import com.garnerio.goat.network.GoatPageSyncPacket;
import com.garnerio.goat.network.HorsePortalPacket;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.MonkeyPacket;
import com.garnerio.goat.network.MousePacket;
import com.garnerio.goat.network.RabbitBurrowPacket;
import com.garnerio.goat.network.RabbitReturnPacket;
import com.garnerio.goat.network.RequestBarkListPacket;
import com.garnerio.goat.network.RequestRejoicingListPacket;
import com.garnerio.goat.network.RoosterAction3Packet;
import com.garnerio.goat.network.SnakePacket;
import com.garnerio.goat.network.SpiderCancelPacket;
import com.garnerio.goat.network.SpiderPacket;
import com.garnerio.goat.network.TigerPacket;
import com.garnerio.goat.network.ToadPacket;
import com.garnerio.goat.util.DragonModeManager;
import com.garnerio.goat.util.IlliasPowerpage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Key state seen on the previous tick; a press is acted on only when the key is down now and
     * this flag is false, so holding a key fires once.
     */
    private static boolean abilityWasDown = false;
    private static boolean cycleWasDown   = false;
    private static boolean action3WasDown = false;

    // Ring page values in cycle order
    private static final double[] PAGES = {
            GoatAllianceMod.GOAT_POWERPAGE, GoatAllianceMod.PIG_POWERPAGE, GoatAllianceMod.ROOSTER_POWERPAGE,
            GoatAllianceMod.DOG_POWERPAGE, GoatAllianceMod.DRAGON_POWERPAGE, GoatAllianceMod.PEACOCK_POWERPAGE,
            GoatAllianceMod.TIGER_POWERPAGE, GoatAllianceMod.SNAKE_POWERPAGE, GoatAllianceMod.HORSE_POWERPAGE,
            GoatAllianceMod.MOUSE_POWERPAGE, GoatAllianceMod.BULL_POWERPAGE, GoatAllianceMod.GIMMI_POWERPAGE,
            GoatAllianceMod.TOAD_POWERPAGE, GoatAllianceMod.SPIDER_POWERPAGE, GoatAllianceMod.RABBIT_POWERPAGE,
            GoatAllianceMod.MONKEY_POWERPAGE };
    // Action IDs matching ring index
    private static final int[] ACTIONS =
            { 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };

    // ── Ring-holder helpers ──────────────────────────────────────────────────

    private static boolean[] hasFlags(LocalPlayer p) {
        // The order matches PAGES and ACTIONS for the first 16 entries, so has[i] tells whether
        // the ring for PAGES[i] is held; the Shanhai Dragon and Crow flags at indexes 16 and 17
        // have no page entry.
        return new boolean[]{
                IlliasPowerpage.hasGoatAlliance(p),
                IlliasPowerpage.hasPigAlliance(p),
                IlliasPowerpage.hasRoosterAlliance(p),
                IlliasPowerpage.hasDogAlliance(p),
                IlliasPowerpage.hasDragonAlliance(p),
                IlliasPowerpage.hasPeacockAlliance(p),
                IlliasPowerpage.hasTigerAlliance(p),
                IlliasPowerpage.hasSnakeAlliance(p),
                IlliasPowerpage.hasHorseAlliance(p),
                IlliasPowerpage.hasMouseAlliance(p),
                IlliasPowerpage.hasBullAlliance(p),
                IlliasPowerpage.hasGimmiAlliance(p),
                IlliasPowerpage.hasToadAlliance(p),
                IlliasPowerpage.hasSpiderAlliance(p),
                IlliasPowerpage.hasRabbitAlliance(p),
                IlliasPowerpage.hasMonkeyAlliance(p),
                IlliasPowerpage.hasShanhaiDragonAlliance(p),
                IlliasPowerpage.hasCrowAlliance(p)
        };
    }

    /**
     * True when any of the 18 alliance flags is set; the tick handler uses it to decide whether
     * action 1, cycling and action 3 are read at all.
     */
    private static boolean anyRing(LocalPlayer p) {
        for (boolean b : hasFlags(p)) if (b) return true;
        return false;
    }

    /**
     * Page values are doubles, so a match allows a difference under 0.01 rather than requiring
     * exact equality.
     */
    private static boolean isOurPage(double page) {
        for (double pg : PAGES) if (Math.abs(page - pg) < 0.01) return true;
        return false;
    }

    // True if player owns the specific ring OR is a Gimmi holder (all rings)
    private static boolean canUse(LocalPlayer p, boolean hasSpecific) {
        return hasSpecific || IlliasPowerpage.hasGimmiAlliance(p);
    }

    // ── Page cycling ─────────────────────────────────────────────────────────

    private static void cycleNext(LocalPlayer player) {
        boolean[] has = hasFlags(player);
        // The page is matched against PAGES with the same 0.01 tolerance that isOurPage uses.
        double page = IlliasPowerpage.get(player);
        // Stays -1 when the current page matches no PAGES entry, which makes the search below
        // begin at index 0.
        int current = -1;
        for (int i = 0; i < PAGES.length; i++) {
            if (Math.abs(page - PAGES[i]) < 0.01) { current = i; break; }
        }
        // Search for next owned ring after current index; if none, send action 2
        int start = (current < 0) ? -1 : current;
        // Walks forward from the current page. For example, on the Rooster page (index 2) while
        // holding Rooster and Tiger, indexes 3 to 5 are skipped and index 6 sends action 8.
        // Holding only Rooster, the walk runs past index 15 and sends 2 instead, a value ACTIONS
        // never contains.
        for (int step = 1; step <= PAGES.length; step++) {
            int idx = start + step;
            if (idx >= PAGES.length) {
                ModNetwork.CHANNEL.sendToServer(new GoatPageSyncPacket(2));
                return;
            }
            if (has[idx]) {
                ModNetwork.CHANNEL.sendToServer(new GoatPageSyncPacket(ACTIONS[idx]));
                return;
            }
        }
        // Reached only when the page matched nothing and none of the first 16 flags is set,
        // because from any matched index the walk reaches the table end within 16 steps.
        ModNetwork.CHANNEL.sendToServer(new GoatPageSyncPacket(2));
    }

    private static void cycleFromZero(LocalPlayer player) {
        boolean[] has = hasFlags(player);
        for (int i = 0; i < has.length; i++) {
            if (has[i]) {
                ModNetwork.CHANNEL.sendToServer(new GoatPageSyncPacket(ACTIONS[i]));
                return;
            }
        }
    }

    // ── Action 1 ─────────────────────────────────────────────────────────────

    private static void onAbility(LocalPlayer player, Minecraft mc) {
        // Checked first, so a confused player gets only the message and no ability runs, whatever
        // page is active.
        if (IlliasPowerpage.isConfused(player)) {
            player.m_5661_(Component.m_237113_("§eYou are confused!"), true);
            return;
        }
        // Gimmi wand takes precedence when Gimmi page is active
        if (IlliasPowerpage.hasGimmiAlliance(player) && IlliasPowerpage.isGimmiPage(player)) {
            // Sneaking chooses between the screen and the packet here and in the Pig, Rooster,
            // Tiger, Mouse and Toad branches below.
            if (player.m_6144_()) {
                mc.m_91152_(new GimmiRingScreen());
            } else {
                ModNetwork.CHANNEL.sendToServer(new ActivateGimmiWandPacket());
            }
            return;
        }
        // Only the first branch whose ring check and page check both pass runs; if the page
        // matches no branch, the key does nothing.
        if (canUse(player, IlliasPowerpage.hasGoatAlliance(player))
                && IlliasPowerpage.isGoatPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new ActivateGoatStaffPacket());
        } else if (canUse(player, IlliasPowerpage.hasPigAlliance(player))
                && IlliasPowerpage.isPigPage(player)) {
            if (player.m_6144_()) {
                // Request the Rejoicing list from the server
                ModNetwork.CHANNEL.sendToServer(new RequestRejoicingListPacket());
            } else {
                ModNetwork.CHANNEL.sendToServer(new GivePigGiftPacket());
            }
        } else if (canUse(player, IlliasPowerpage.hasRoosterAlliance(player))
                && IlliasPowerpage.isRoosterPage(player)) {
            if (player.m_6144_()) {
                mc.m_91152_(new EffectSelectScreen());
            } else {
                ModNetwork.CHANNEL.sendToServer(new GiveSyblimasiaPacket());
            }
        } else if (canUse(player, IlliasPowerpage.hasDogAlliance(player))
                && IlliasPowerpage.isDogPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new RequestBarkListPacket());
        } else if (canUse(player, IlliasPowerpage.hasDragonAlliance(player))
                && IlliasPowerpage.isDragonPage(player)) {
            // Dragon and Shanhai Dragon open their screens with no sneak check.
            mc.m_91152_(new DragonElementScreen());
        } else if (canUse(player, IlliasPowerpage.hasPeacockAlliance(player))
                && IlliasPowerpage.isPeacockPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new AmokPacket());
        } else if (canUse(player, IlliasPowerpage.hasTigerAlliance(player))
                && IlliasPowerpage.isTigerPage(player)) {
            if (player.m_6144_()) {
                mc.m_91152_(new TigerPowerScreen());
            } else {
                ModNetwork.CHANNEL.sendToServer(new TigerPacket(0, 0));
            }
        } else if (canUse(player, IlliasPowerpage.hasSnakeAlliance(player))
                && IlliasPowerpage.isSnakePage(player)) {
            ModNetwork.CHANNEL.sendToServer(new SnakePacket(0));
        } else if (canUse(player, IlliasPowerpage.hasHorseAlliance(player))
                && IlliasPowerpage.isHorsePage(player)) {
            ModNetwork.CHANNEL.sendToServer(new HorsePortalPacket(0, "", 0.0, 0.0, 0.0));
        } else if (canUse(player, IlliasPowerpage.hasMouseAlliance(player))
                && IlliasPowerpage.isMousePage(player)) {
            if (player.m_6144_()) {
                mc.m_91152_(new MouseCloneConfigScreen());
            } else {
                ModNetwork.CHANNEL.sendToServer(new MousePacket(0, 0));
            }
        } else if (canUse(player, IlliasPowerpage.hasBullAlliance(player))
                && IlliasPowerpage.isBullPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new BullPacket());
        } else if (canUse(player, IlliasPowerpage.hasToadAlliance(player))
                && IlliasPowerpage.isToadPage(player)) {
            if (player.m_6144_()) {
                mc.m_91152_(new ToadAdaptationScreen());
            } else {
                ModNetwork.CHANNEL.sendToServer(new ToadPacket());
            }
        } else if (canUse(player, IlliasPowerpage.hasSpiderAlliance(player))
                && IlliasPowerpage.isSpiderPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new SpiderPacket());
        } else if (canUse(player, IlliasPowerpage.hasRabbitAlliance(player))
                && IlliasPowerpage.isRabbitPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new RabbitBurrowPacket(0, "", 0.0, 0.0, 0.0));
        } else if (canUse(player, IlliasPowerpage.hasMonkeyAlliance(player))
                && IlliasPowerpage.isMonkeyPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new MonkeyPacket());
        } else if (canUse(player, IlliasPowerpage.hasShanhaiDragonAlliance(player))
                && IlliasPowerpage.isShanhaiDragonPage(player)) {
            // Shanhai Dragon and Crow can be reached through this chain even though neither has an
            // entry in PAGES.
            mc.m_91152_(new ShanhaiFormScreen());
        } else if (canUse(player, IlliasPowerpage.hasCrowAlliance(player))
                && IlliasPowerpage.isCrowPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new CrowPowerPacket());
        }
    }

    // ── Action 2 ─────────────────────────────────────────────────────────────

    private static void onAction2(LocalPlayer player) {
        // Compares the full dimension id as text, and this branch comes first, so a player inside
        // the rabbit sphere always gets the return packet, whatever rings or page they have.
        boolean inSphere = player.m_9236_().m_46472_().m_135782_()
                .toString().equals("goatalliance:rabbit_sphere");
        if (inSphere) {
            ModNetwork.CHANNEL.sendToServer(new RabbitReturnPacket());
        } else if (canUse(player, IlliasPowerpage.hasRabbitAlliance(player))
                && IlliasPowerpage.isRabbitPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new RabbitReturnPacket());
        } else if (canUse(player, IlliasPowerpage.hasSpiderAlliance(player))
                && IlliasPowerpage.isSpiderPage(player)) {
            ModNetwork.CHANNEL.sendToServer(new SpiderCancelPacket());
        } else if (canUse(player, IlliasPowerpage.hasMouseAlliance(player))
                && IlliasPowerpage.isMousePage(player)) {
            // Differs from the action 1 Mouse packet only in its first argument, 2 instead of 0.
            ModNetwork.CHANNEL.sendToServer(new MousePacket(2, 0));
        } else if (canUse(player, IlliasPowerpage.hasDragonAlliance(player))
                && IlliasPowerpage.isDragonPage(player)) {
            // Water mode opens a screen to choose the ability; sneaking, or any other mode, sends
            // the tangibility packet directly.
            if (DragonClientState.isWater(player.m_20148_()) && !player.m_6144_()) {
                Minecraft.m_91087_().m_91152_(new DragonWaterAbilityScreen());
            } else {
                ModNetwork.CHANNEL.sendToServer(new DragonAbilityPacket(3));
            }
        }
    }

    // ── Main tick handler ────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in a start and an end phase; filtering to END runs the handler once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // With no player, a screen open, or key bindings not yet set up, no key is read. The
        // action 1 and cycle flags are cleared, so a key still held when the screen closes counts
        // as a new press on the next tick. The action 3 flag is left unchanged.
        if (mc.f_91074_ == null || mc.f_91080_ != null || ModKeybinds.ACTION_1 == null) {
            abilityWasDown = false;
            cycleWasDown   = false;
            return;
        }

        LocalPlayer player = mc.f_91074_;

        // Water form's lift while flying forward, scaled by water level: the client drives the
        // player's movement, so it is added here, as the server adds it from its own input.
        DragonClientState.Data dragon = DragonClientState.get(player.m_20148_());
        // For example, a water level of 10 adds 0.008 to the vertical velocity on every tick the
        // condition holds.
        if (dragon != null && dragon.mode == DragonModeManager.MODE_WATER && player.m_150110_().f_35935_ && player.f_20902_ > 0)
            player.m_20256_(player.m_20184_().m_82520_(0, dragon.water * 0.0008F, 0));

        // Check Action 2
        if (ModKeybinds.ACTION_2 != null && ModKeybinds.ACTION_2.m_90859_()) {
            // Handled before the ring check, so the rabbit sphere return also works for players
            // with no ring; action 2 is read through a different key query and has no wasDown
            // flag.
            onAction2(player);
        }

        // If player has no rings, skip keybind input
        if (!anyRing(player)) {
            // The flags still follow the keys here, so a key held while a ring is gained is not
            // taken as a fresh press.
            abilityWasDown = ModKeybinds.ACTION_1.m_90857_();
            cycleWasDown   = ModKeybinds.CYCLE_PAGE != null && ModKeybinds.CYCLE_PAGE.m_90857_();
            return;
        }

        // ── Action 1 pressed ────────────────────────────────────────────────
        boolean abilityDown = ModKeybinds.ACTION_1.m_90857_();
        // Fires on the tick the key goes down; holding it does nothing more until it is released.
        if (abilityDown && !abilityWasDown) {
            onAbility(player, mc);
        }
        abilityWasDown = abilityDown;

        // ── Cycle Page ──────────────────────────────────────────────────────
        if (ModKeybinds.CYCLE_PAGE == null) return;
        // A missing cycle binding returns just above, which also skips action 3. The packet
        // carries no page value, so this path does not choose the next page on the client.
        boolean cycleDown = ModKeybinds.CYCLE_PAGE.m_90857_();
        if (cycleDown && !cycleWasDown) {
            ModNetwork.CHANNEL.sendToServer(new CyclePagePacket());
        }
        cycleWasDown = cycleDown;

        // ── Action 3 (Rooster Abilities) ────────────────────────────────────
        boolean action3Down = ModKeybinds.ACTION_3 != null && ModKeybinds.ACTION_3.m_90857_();
        // Only Rooster or Gimmi holders. Sneaking opens the wool dye screen; otherwise values 3, 4,
        // 8 and 15 open a screen, other non-negative values activate directly, and negative values
        // do nothing.
        if (action3Down && !action3WasDown) {
            // Action 3 requires the Rooster or Gimmi alliance itself, not the Rooster page, unlike
            // the action 1 and action 2 branches.
            if (player != null && (IlliasPowerpage.hasRoosterAlliance(player) || IlliasPowerpage.hasGimmiAlliance(player))) {
                // Written by ClientGuiOpener.setRoosterAbility.
                int active = RoosterClientState.activeAbility;
                if (player.m_6144_()) {
                    mc.m_91152_(new WoolDyeScreen());
                } else if (active == 3) {
                    mc.m_91152_(new MorphSelectScreen());
                } else if (active == 4) {
                    mc.m_91152_(new LightLevelScreen());
                } else if (active == 8) {
                    mc.m_91152_(new SpeedLevelScreen());
                } else if (active == 15) {
                    mc.m_91152_(new FoodCreateScreen());
                } else if (active >= 0) {
                    // Sends ACTIVATE with 0; the active ability number itself is not passed.
                    ModNetwork.CHANNEL.sendToServer(new RoosterAction3Packet(RoosterAction3Packet.Mode.ACTIVATE, 0));
                }
            }
        }
        // Updated even when the holder check fails, so gaining the ring while the key is held does
        // not fire.
        action3WasDown = action3Down;
    }
}
