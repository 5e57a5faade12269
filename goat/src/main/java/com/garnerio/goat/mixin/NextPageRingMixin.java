/*
 * Takes over the ring's next-page key procedure for players holding at least one alliance from the
 * hasAnyOurs checks, replacing its page cycling with its own. buildAvailablePages lists the pages
 * of held alliances in OUR_PAGES order, then the pages of ORIGINAL items found in the inventory or
 * curio slots. The handler moves the stored page to the entry after the current one and cancels
 * the original. Players with none of those alliances fall through to the original procedure
 * unchanged.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.network.GimmiSelectPacket;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Cycles through the ring pages available to the player: our pages (10..27)
 * for each alliance held, followed by the original pages (1..8) for each
 * original alliance item carried in the inventory or a curio slot.
 * Before switching to one of our pages, clears any previously tracked
 * recipe-mode items from the player's inventory.
 */
@Mixin(
    targets = "net.mcreator.garnerio.procedures.NextPageRingPriNazhatiiKlavishiProcedure",
    remap = false
)
public class NextPageRingMixin {

    /**
     * Each row pairs an item registry ID with its page number as text. Row order is the order in
     * which those pages follow our pages in the cycle.
     */
    private static final String[][] ORIGINAL = {
        {"illiasringaddon:creation_alliance", "1"},
        {"illiasringaddon:destruction_alliance", "2"},
        {"illiasringaddon:transmission_alliance", "3"},
        {"illiasringaddon:illusion_alliance", "4"},
        {"illiasringaddon:action_alliance", "5"},
        {"illiasringaddon:protection_alliance", "6"},
        {"illiasringaddon:wolf_alliance", "7"},
        {"illiasringaddon:spirit_alliance", "8"},
    };

    /**
     * Position i must match position i of the has array in buildAvailablePages: page 10 goes with
     * the first check and 27 with the eighteenth. Reorder both lists together.
     */
    private static final double[] OUR_PAGES = {
            GoatAllianceMod.GOAT_POWERPAGE, GoatAllianceMod.PIG_POWERPAGE, GoatAllianceMod.ROOSTER_POWERPAGE,
            GoatAllianceMod.DOG_POWERPAGE, GoatAllianceMod.DRAGON_POWERPAGE, GoatAllianceMod.PEACOCK_POWERPAGE,
            GoatAllianceMod.TIGER_POWERPAGE, GoatAllianceMod.SNAKE_POWERPAGE,
            GoatAllianceMod.HORSE_POWERPAGE, GoatAllianceMod.MOUSE_POWERPAGE,
            GoatAllianceMod.BULL_POWERPAGE, GoatAllianceMod.GIMMI_POWERPAGE, GoatAllianceMod.TOAD_POWERPAGE,
            GoatAllianceMod.SPIDER_POWERPAGE, GoatAllianceMod.RABBIT_POWERPAGE, GoatAllianceMod.MONKEY_POWERPAGE,
            26.0, 27.0         // SHANHAI_DRAGON, CROW
    };

    /**
     * Runs at the start of the original execute. Every early return below leaves the original
     * procedure to run as usual; only the path that sets a new page cancels it.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void goatalliance$cycleOurPages(Entity entity, CallbackInfo ci) {
        if (!(entity instanceof Player player)) return;
        if (!hasAnyOurs(player)) return;

        List<Double> pages = buildAvailablePages(player);
        // Guards the modulo below against an empty list.
        if (pages.isEmpty()) return;

        double current = IlliasPowerpage.get(player);
        int idx = -1;
        for (int i = 0; i < pages.size(); i++) {
            // Pages are doubles, so a match allows a 0.01 tolerance rather than exact equality,
            // and the first match wins.
            if (Math.abs(current - pages.get(i)) < 0.01) { idx = i; break; }
        }
        // A current page missing from the list restarts at the first entry; otherwise the index
        // advances and wraps. Example: with pages [p1, p2, 3] and current p2, idx is 1 and next is
        // 2, so page 3. With current 3, (2 + 1) % 3 = 0 returns to p1.
        int next = (idx < 0) ? 0 : (idx + 1) % pages.size();
        double nextPage = pages.get(next);

        // Before switching to one of our pages, clean up previous recipe-mode items
        if (nextPage >= 9.5 && player instanceof ServerPlayer sp) {
            // Reached only for a server-side player and only for pages at or above 9.5, which the
            // ORIGINAL pages 1 to 8 never reach. Cycling onto an original page therefore leaves
            // tracked items in place.
            GimmiSelectPacket.clearPreviousGimmiItems(sp);
        }

        IlliasPowerpage.set(player, nextPage);
        // Cancelling keeps the original procedure from running after the page has been set here.
        ci.cancel();
    }

    /**
     * True as soon as any of the eighteen alliance checks passes, since the || chain stops at the
     * first true result.
     */
    private static boolean hasAnyOurs(Player player) {
        return IlliasPowerpage.hasGoatAlliance(player)
            || IlliasPowerpage.hasPigAlliance(player)
            || IlliasPowerpage.hasRoosterAlliance(player)
            || IlliasPowerpage.hasDogAlliance(player)
            || IlliasPowerpage.hasDragonAlliance(player)
            || IlliasPowerpage.hasPeacockAlliance(player)
            || IlliasPowerpage.hasTigerAlliance(player)
            || IlliasPowerpage.hasSnakeAlliance(player)
            || IlliasPowerpage.hasHorseAlliance(player)
            || IlliasPowerpage.hasMouseAlliance(player)
            || IlliasPowerpage.hasBullAlliance(player)
            || IlliasPowerpage.hasGimmiAlliance(player)
            || IlliasPowerpage.hasToadAlliance(player)
            || IlliasPowerpage.hasSpiderAlliance(player)
            || IlliasPowerpage.hasRabbitAlliance(player)
            || IlliasPowerpage.hasMonkeyAlliance(player)
            || IlliasPowerpage.hasShanhaiDragonAlliance(player)
            || IlliasPowerpage.hasCrowAlliance(player);
    }

    /**
     * The result lists held alliance pages in OUR_PAGES order, then original pages in ORIGINAL
     * order, and is empty if nothing qualifies.
     */
    private static List<Double> buildAvailablePages(Player player) {
        List<Double> pages = new ArrayList<>();

        boolean[] has = {
            IlliasPowerpage.hasGoatAlliance(player),
            IlliasPowerpage.hasPigAlliance(player),
            IlliasPowerpage.hasRoosterAlliance(player),
            IlliasPowerpage.hasDogAlliance(player),
            IlliasPowerpage.hasDragonAlliance(player),
            IlliasPowerpage.hasPeacockAlliance(player),
            IlliasPowerpage.hasTigerAlliance(player),
            IlliasPowerpage.hasSnakeAlliance(player),
            IlliasPowerpage.hasHorseAlliance(player),
            IlliasPowerpage.hasMouseAlliance(player),
            IlliasPowerpage.hasBullAlliance(player),
            IlliasPowerpage.hasGimmiAlliance(player),
            IlliasPowerpage.hasToadAlliance(player),
            IlliasPowerpage.hasSpiderAlliance(player),
            IlliasPowerpage.hasRabbitAlliance(player),
            IlliasPowerpage.hasMonkeyAlliance(player),
            IlliasPowerpage.hasShanhaiDragonAlliance(player),
            IlliasPowerpage.hasCrowAlliance(player),
        };
        for (int i = 0; i < OUR_PAGES.length; i++) {
            // The has array and OUR_PAGES both hold eighteen entries; a shorter has array would
            // throw here.
            if (has[i]) pages.add(OUR_PAGES[i]);
        }

        for (String[] row : ORIGINAL) {
            if (hasItem(player, row[0])) {
                // The page text is parsed here, so each ORIGINAL row must hold a valid number or
                // this throws NumberFormatException.
                pages.add(Double.parseDouble(row[1]));
            }
        }
        return pages;
    }

    private static boolean hasItem(Player player, String fullId) {
        Item item = ForgeRegistries.ITEMS
            .getValue(new ResourceLocation(fullId));
        // An ID whose lookup yields a null item counts as not carried.
        if (item == null) return false;
        // Checks the main inventory first and returns early on a hit, so curio slots are searched
        // only when that check fails. A player with no Curios inventory gives false through
        // orElse.
        if (player.m_150109_().m_36063_(new ItemStack(item))) return true;
        return CuriosApi.getCuriosInventory(player)
            .map(handler -> handler.findFirstCurio(s -> s.m_150930_(item)).isPresent())
            .orElse(false);
    }
}
