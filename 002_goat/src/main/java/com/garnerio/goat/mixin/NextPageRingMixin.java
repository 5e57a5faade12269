package com.garnerio.goat.mixin;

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
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

@Mixin(targets = "net.mcreator.garnerio.procedures.NextPageRingPriNazhatiiKlavishiProcedure", remap = false)
public class NextPageRingMixin {

	/**
	 * Base-mod rings and the page each one maps to. row[1] is parsed as a double when the page
	 * list is built.
	 */
	private static final String[][] ORIGINAL = {
			{"illiasringaddon:creation_alliance",    "1"},
			{"illiasringaddon:destruction_alliance", "2"},
			{"illiasringaddon:transmission_alliance","3"},
			{"illiasringaddon:illusion_alliance",    "4"},
			{"illiasringaddon:action_alliance",      "5"},
			{"illiasringaddon:protection_alliance",  "6"},
			{"illiasringaddon:wolf_alliance",        "7"},
			{"illiasringaddon:spirit_alliance",      "8"},
	};

	/**
	 * Entry i must line up with entry i of has[] in buildAvailablePages. Adding an alliance means
	 * inserting it at the same position in both.
	 */
	private static final double[] OUR_PAGES = {
			10.0, 11.0, 12.0,  // GOAT, PIG, ROOSTER
			13.0, 14.0, 15.0,  // DOG, DRAGON, PEACOCK
			16.0, 17.0,        // TIGER, SNAKE
			18.0, 19.0,        // HORSE, MOUSE
			20.0, 21.0, 22.0,  // BULL, GIMMI, TOAD
			23.0, 24.0, 25.0,  // SPIDER, RABBIT, MONKEY
			26.0, 27.0         // SHANHAI_DRAGON, CROW
	};

	/**
	 * Takes over page cycling only for players with at least one alliance from this mod; everyone
	 * else gets the original procedure unchanged.
	 */
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void goatalliance$cycleOurPages(Entity entity, CallbackInfo ci) {
		if (!(entity instanceof Player player)) return;

		boolean anyOurs = hasAnyOurs(player);
		if (!anyOurs) return;

		List<Double> pages = buildAvailablePages(player);
		if (pages.isEmpty()) return;

		double current = IlliasPowerpage.get(player);
		int idx = -1;
		for (int i = 0; i < pages.size(); i++) {
			// Pages are doubles, so they are matched within a tolerance rather than with ==.
			if (Math.abs(current - pages.get(i)) < 0.01) { idx = i; break; }
		}
		// An unknown current page starts at the first entry, and the last entry wraps around. With
		// pages [10, 27, 1]: current 27 goes to 1, current 1 goes to 10, current 5 goes to 10.
		int next = (idx < 0) ? 0 : (idx + 1) % pages.size();
		double nextPage = pages.get(next);

		// Очищаем предметы предыдущего Гими при переходе на любую из наших страниц (10 и выше)
		if (nextPage >= 9.5 && entity instanceof ServerPlayer sp) {
			GimmiSelectPacket.clearPreviousGimmiItems(sp);
		}

		// Cancelling after the set stops the original procedure from moving the page a second
		// time.
		IlliasPowerpage.set(player, nextPage);
		ci.cancel();
	}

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

	private static List<Double> buildAvailablePages(Player player) {
		List<Double> pages = new ArrayList<>();

		// Order must match OUR_PAGES index for index.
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

		// This mod's pages are added before the base-mod ones, so cycling passes through all of
		// them first.
		for (int i = 0; i < OUR_PAGES.length; i++) {
			if (has[i]) pages.add(OUR_PAGES[i]);
		}
		for (String[] row : ORIGINAL) {
			if (hasItem(player, row[0])) pages.add(Double.parseDouble(row[1]));
		}

		return pages;
	}

	private static boolean hasItem(Player player, String fullId) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(fullId));
		if (item == null) return false;
		// The main inventory is checked first, then the curio slots. A player without a curios
		// inventory counts as not holding the item.
		if (player.m_150109_().m_36063_(new ItemStack(item))) return true;
		return CuriosApi.getCuriosInventory(player)
				.map(h -> ((ICuriosItemHandler) h).findFirstCurio(s -> s.m_150930_(item)).isPresent())
				.orElse(false);
	}
}
