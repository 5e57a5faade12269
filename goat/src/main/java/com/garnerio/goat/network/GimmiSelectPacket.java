/*
 * Handles a client's choice of mimic ring on the server. The packet carries only a ring id string;
 * handle runs on the server thread, checks that the sender has the Gimmi alliance and that pageFor
 * knows the id, then clears earlier gifts and transfer effects, stores the page and id, grants the
 * ring's transfer effect and weapon, and answers the same player with a GimmiSyncPacket. Items
 * granted through giveTracked or trackGiven are recorded by full registry id in a list in the
 * player's persistent data. clearPreviousGimmiItems reads that list to strip those items from the
 * inventory and equipped Curios slots before the next mimic is applied.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

public class GimmiSelectPacket {
	/** Track items given here so we can remove them when switching mimics. */
	public static final String TAG_GIMMI_ITEMS = "goatalliance_gimmi_given";

	public final String ringId;

	public GimmiSelectPacket(String ringId) {
		// A null id becomes the empty string, which pageFor maps to -1, so handle ends without
		// changing anything.
		this.ringId = ringId == null ? "" : ringId;
	}

	public static void encode(GimmiSelectPacket msg, FriendlyByteBuf buf) {
		// The bound of 32 is shared with decode and with GimmiSyncPacket; all of them must keep
		// the same value or the two sides will disagree on the string.
		buf.m_130072_(msg.ringId, 32);
	}

	public static GimmiSelectPacket decode(FriendlyByteBuf buf) {
		return new GimmiSelectPacket(buf.m_130136_(32));
	}

	public static void handle(GimmiSelectPacket msg, Supplier<NetworkEvent.Context> ctx) {
		// The work is queued rather than run inline, so the sender and their data are read and
		// changed on the thread that owns them.
		ctx.get().enqueueWork(() -> {
			ServerPlayer player = ctx.get().getSender();
			if (player == null)
				return;

			if (!IlliasPowerpage.hasGimmiAlliance(player))
				return;

			// Unknown ids are rejected before any state changes, for example "creation" gives page
			// 1 and continues, while "cat" gives -1 and returns with the old mimic, items and
			// effects left in place.
			double page = pageFor(msg.ringId);
			if (page < 0)
				return;

			/* Remove items from the previous mimic first */
			clearPreviousGimmiItems(player);

			// The page and mimic id are written only after the old gifts and effects are gone;
			// clearing must stay ahead of giveWeapon, or the new weapon would be tracked and then
			// removed by that same clear.
			IlliasPowerpage.set(player, page);
			// Stores the selected ring id under its own key in persistent data, next to the
			// tracking list.
			player.getPersistentData().m_128359_("goatalliance_gimmi_mimic", msg.ringId);
			applyOriginalTransferEffect(player, msg.ringId);

			/* Give the weapon for the selected mimic */
			giveWeapon(player, msg.ringId);

			// Sound, message, sync packet and particles are feedback only and come after all state
			// is committed.
			player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.9f, 1.2f);
			player.m_5661_(Component.m_237110_("message.goatalliance.gimmi_selected", msg.ringId), true);
			// The sync goes only to the sender, so other clients are not told which mimic is
			// active.
			ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new GimmiSyncPacket(msg.ringId));
			AllianceParticles.gimmi(player);
		});
		// The packet is marked handled at once, before the queued work has run.
		ctx.get().setPacketHandled(true);
	}

	/**
	 * Removes every item that was tracked as a Gimmi gift from the player's
	 * inventory and clears the tracking tag so it starts fresh on next mimic.
	 */
	public static void clearPreviousGimmiItems(ServerPlayer player) {
		// Transfer effects are cleared before the empty-list check, so a mimic that gave no
		// tracked items still loses its effect.
		clearOriginalTransferEffects(player);
		ListTag list = player.getPersistentData().m_128437_(TAG_GIMMI_ITEMS, 8);
		if (list.isEmpty())
			return;

		// Ids are copied into a set so each slot is checked with one lookup instead of a scan of
		// the list.
		Set<String> ids = new HashSet<>();
		for (int i = 0; i < list.size(); i++)
			ids.add(list.m_128778_(i));

		/* Remove from main inventory */
		Inventory inv = player.m_150109_();
		// Every slot holding a tracked item is emptied whole, whatever its count; with
		// "goatalliance:banana" tracked, both the 8 given bananas and any other banana stack are
		// removed.
		for (int i = 0; i < inv.m_6643_(); i++) {
			ItemStack st = inv.m_8020_(i);
			if (st.m_41619_())
				continue;
			// The key is turned into the same namespace:path string form that trackGiven stores,
			// so the two can be compared.
			ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(st.m_41720_());
			if (key != null && ids.contains(key.toString()))
				inv.m_6836_(i, ItemStack.f_41583_);
		}

		/* Remove from equipped Curios slots */
		CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
			// Only equipped Curios slots are searched, and this step is skipped if the player has
			// no Curios inventory.
			IItemHandlerModifiable equipped = handler.getEquippedCurios();
			for (int i = 0; i < equipped.getSlots(); i++) {
				ItemStack st = equipped.getStackInSlot(i);
				if (st.m_41619_())
					continue;
				ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(st.m_41720_());
				if (key != null && ids.contains(key.toString()))
					equipped.setStackInSlot(i, ItemStack.f_41583_);
			}
		});

		// The tag is removed only when the list was non-empty, so the next mimic starts with no
		// tracked ids.
		player.getPersistentData().m_128473_(TAG_GIMMI_ITEMS);
	}

	/** Adds a full item id to the tracking list. */
	private static void trackGiven(ServerPlayer player, String fullId) {
		// Duplicates are found by a linear scan; the list stays small because ids are cleared on
		// each switch.
		ListTag list = player.getPersistentData().m_128437_(TAG_GIMMI_ITEMS, 8);
		for (int i = 0; i < list.size(); i++)
			if (list.m_128778_(i).equals(fullId)) return; // already tracked
		list.add(StringTag.m_129297_(fullId));
		// The list is written back under the same key after the add so the stored tag holds the
		// new entry.
		player.getPersistentData().m_128365_(TAG_GIMMI_ITEMS, list);
	}

	/**
	 * Maps a ring id to its power page: the eight base rings use fixed pages 1 to 8 and the animal
	 * rings use constants from GoatAllianceMod. Any other id, including the empty string, gives
	 * -1, which handle treats as rejection.
	 */
	private static double pageFor(String id) {
		return switch (id) {
			case "creation" -> 1;
			case "destruction" -> 2;
			case "transmission" -> 3;
			case "illusion" -> 4;
			case "action" -> 5;
			case "protection" -> 6;
			case "wolf" -> 7;
			case "spirit" -> 8;
			case "goat" -> GoatAllianceMod.GOAT_POWERPAGE;
			case "pig" -> GoatAllianceMod.PIG_POWERPAGE;
			case "rooster" -> GoatAllianceMod.ROOSTER_POWERPAGE;
			case "dog" -> GoatAllianceMod.DOG_POWERPAGE;
			case "dragon" -> GoatAllianceMod.DRAGON_POWERPAGE;
			case "peacock" -> GoatAllianceMod.PEACOCK_POWERPAGE;
			case "tiger" -> GoatAllianceMod.TIGER_POWERPAGE;
			case "snake" -> GoatAllianceMod.SNAKE_POWERPAGE;
			case "horse" -> GoatAllianceMod.HORSE_POWERPAGE;
			case "mouse" -> GoatAllianceMod.MOUSE_POWERPAGE;
			case "bull" -> GoatAllianceMod.BULL_POWERPAGE;
			case "toad" -> GoatAllianceMod.TOAD_POWERPAGE;
			case "spider" -> GoatAllianceMod.SPIDER_POWERPAGE;
			case "rabbit" -> GoatAllianceMod.RABBIT_POWERPAGE;
			case "monkey" -> GoatAllianceMod.MONKEY_POWERPAGE;
			default -> -1;
		};
	}

	/**
	 * Grants the player the transfer effect of the selected ring.
	 * Duration is infinite; it is cleared again on switch.
	 */
	private static void applyOriginalTransferEffect(ServerPlayer player, String ringId) {
		// Clearing first keeps at most one transfer effect on the player; ids without an entry
		// below, such as "transmission" or any animal ring, end up with none.
		clearOriginalTransferEffects(player);
		String effectId = switch (ringId) {
			case "creation" -> "illiasringaddon:creationtransfer";
			case "destruction" -> "illiasringaddon:destructiontransfer";
			case "illusion" -> "illiasringaddon:illusiontransfer";
			case "action" -> "illiasringaddon:beetransfer";
			case "protection" -> "illiasringaddon:turtletransfer";
			case "wolf" -> "illiasringaddon:wolftransfer";
			case "spirit" -> "illiasringaddon:spirit_transfer";
			default -> null;
		};
		if (effectId == null)
			return;

		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(effectId));
		// If the turtle effect is not registered under turtletransfer, the turtle_transfer
		// spelling is tried as well.
		if (effect == null && "illiasringaddon:turtletransfer".equals(effectId)) {
			effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("illiasringaddon:turtle_transfer"));
		}

		// A missing effect is reported to the player by its id, and nothing is granted.
		if (effect == null) {
			player.m_5661_(Component.m_237113_("§cTransfer effect not found: " + effectId), false);
			return;
		}
		player.m_7292_(new MobEffectInstance(effect, -1, 0, false, true, true));
	}

	/**
	 * Removes the original-owner transfer effects for all rings so players don't
	 * carry multiple "original" markers simultaneously.
	 */
	private static void clearOriginalTransferEffects(ServerPlayer player) {
		// Both turtle spellings are listed so the effect is removed whichever one was granted.
		String[] ids = {
			"illiasringaddon:creationtransfer",
			"illiasringaddon:destructiontransfer",
			"illiasringaddon:illusiontransfer",
			"illiasringaddon:beetransfer",
			"illiasringaddon:turtletransfer",
			"illiasringaddon:turtle_transfer",
			"illiasringaddon:wolftransfer",
			"illiasringaddon:spirit_transfer"
		};
		for (String id : ids) {
			MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
			// Ids that are not registered give null and are skipped, as are effects the player
			// does not have.
			if (effect != null && player.m_21023_(effect))
				player.m_21195_(effect);
		}
	}

	/** Give the original item for the selected ring. */
	private static void giveWeapon(ServerPlayer player, String id) {
		// Gifts take three paths: giveTracked, which records the item for clearPreviousGimmiItems;
		// the Give*WeaponPacket helpers; or a helper plus a manual trackGiven, as for peacock. An
		// id with no case gives nothing.
		switch (id) {
			case "creation" -> giveTracked(player, "nastyas_miracle_stones_mod:yoyo_classic", 1);
			case "destruction" -> giveTracked(player, "nastyas_miracle_stones_mod:cat_staff_black", 1);
			case "illusion" -> giveTracked(player, "nastyas_miracle_stones_mod:flute_rena_rouge", 1);
			case "transmission" -> giveTracked(player, "nastyas_miracle_stones_mod:butterfly_cane_hawkmoth", 1);
			case "action" -> giveTracked(player, "nastyas_miracle_stones_mod:bee_spinning_top_1", 1);
			case "wolf" -> giveTracked(player, "nastyas_miracle_stones_mod:wolf_spear", 1);
			case "spirit" -> giveTracked(player, "nastyas_miracle_stones_mod:spirit_ball", 1);
			case "protection" -> giveTracked(player, "nastyas_miracle_stones_mod:turtle_shield_1", 1);
			// For goat, dog, dragon, horse and bull, toggle removes the item if the player already
			// holds one and gives one only if none was removed.
			case "goat" -> GiveGoatWeaponPacket.toggle(player);
			case "pig" -> {
				giveTracked(player, "goatalliance:pig_gift", 1);
				GivePigWeaponPacket.toggle(player);
			}
			case "rooster" -> GiveRoosterWeaponPacket.toggle(player);
			case "dog" -> GiveDogWeaponPacket.toggle(player);
			case "dragon" -> GiveDragonWeaponPacket.toggle(player);
			case "peacock" -> {
				GivePeacockWeaponPacket.giveFan(player);
				// The fan is handed out by GivePeacockWeaponPacket, so its id is tracked here for
				// clearPreviousGimmiItems to find.
				trackGiven(player, "nastyas_miracle_stones_mod:peacock_fan_1");
			}
			case "tiger" -> GiveTigerWeaponPacket.toggle(player);
			case "horse" -> GiveHorseWeaponPacket.toggle(player);
			case "mouse" -> GiveMouseWeaponPacket.toggle(player);
			case "rabbit" -> GiveRabbitWeaponPacket.toggle(player);
			case "monkey" -> {
				GiveMonkeyWeaponPacket.toggle(player);
				giveTracked(player, "goatalliance:banana", 8);
			}
			case "bull" -> GiveBullWeaponPacket.toggle(player);
			case "toad" -> GiveToadWeaponPacket.give(player, "nastyas_miracle_stones_mod:toad_sword");
			case "snake" -> GiveSnakeWeaponPacket.give(player, "nastyas_miracle_stones_mod:snake_lyre_1");
			case "spider" -> giveTracked(player, "nastyas_miracle_stones_mod:spider_fan", 1);
		}
	}

	/** Gives an item and records its id so it can be cleaned up on next switch. */
	private static void giveTracked(ServerPlayer player, String fullId, int count) {
		// An id that does not resolve gives nothing and is not tracked.
		Item item = resolve(fullId);
		if (item == null)
			return;
		ItemStack st = new ItemStack(item, count);
		// When the inventory call returns false the stack goes to the fallback call, and the id is
		// tracked either way.
		if (!player.m_150109_().m_36054_(st))
			player.m_36176_(st, false);
		trackGiven(player, fullId);
	}

	/**
	 * Looks the id up in the Forge item registry first and then in the built-in one; a result that
	 * is null or equal to Items.f_41852_ counts as not found, and null is returned.
	 */
	private static Item resolve(String fullId) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(fullId));
		if (item == null || item == Items.f_41852_)
			item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(fullId));
		return (item == null || item == Items.f_41852_) ? null : item;
	}
}
