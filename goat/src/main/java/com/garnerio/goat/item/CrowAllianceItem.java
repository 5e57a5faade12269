/*
 * Curios item that toggles a crowmiraculous weapon in the player's inventory. The use handler
 * calls toggleCrowWeapon, which resolves the IDs in WEAPON_IDS against the item registry. If any
 * resolved weapon is in the inventory, it clears every matching slot. Otherwise it adds the item
 * for the first ID, and if m_36054_ refuses the stack, it passes the stack to m_36176_.
 * giveCrowWeapon only forwards to the toggle.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ItemNameColors;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CrowAllianceItem extends Item implements ICurioItem {
	// Try multiple known crow_miraculous weapon IDs; if absent show missing message
	private static final String[] WEAPON_IDS = new String[] {
			"crowmiraculous:crow_weapon",
			"crowmiraculous:crow_weapon_crook",
			"crowmiraculous:crow_weapon_orb",
	};

	public CrowAllianceItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		// Adds the translatable line to the list before the superclass adds its own entries.
		list.add(Component.m_237115_("item.goatalliance.crow_alliance.tooltip"));
		super.m_7373_(itemstack, world, list, flag);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);

		// The toggle runs only when f_46443_ is false, but the m_41524_ call with 10 and the
		// return below run either way.
		if (!world.f_46443_) {
			toggleCrowWeapon(entity);
		}

		entity.m_36335_().m_41524_(this, 10);
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	public static void toggleCrowWeapon(Player entity) {
		// IDs that resolve to null are skipped, so the set holds at most three items and the
		// inventory scan can test any variant with one lookup.
		Set<Item> weapons = new HashSet<>();
		for (String id : WEAPON_IDS) {
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
			if (item != null) weapons.add(item);
		}
		if (weapons.isEmpty()) {
			entity.m_5661_(Component.m_237115_("message.goatalliance.crow_weapon_missing"), true);
			return;
		}

		// Remove any weapon from inventory first
		boolean removed = false;
		// The loop clears every matching slot, not just the first. For example, weapons in slots 3
		// and 10 are both emptied, and one removal message is sent.
		for (int i = 0; i < entity.m_150109_().m_6643_(); i++) {
			ItemStack s = entity.m_150109_().m_8020_(i);
			if (!s.m_41619_() && weapons.contains(s.m_41720_())) {
				entity.m_150109_().m_6836_(i, ItemStack.f_41583_);
				removed = true;
			}
		}

		// A call that removed anything never gives a weapon, so repeated calls alternate between
		// removing and giving.
		if (removed) {
			entity.m_5661_(Component.m_237113_("§7Crow weapon removed"), true);
			return;
		}

		// Give primary weapon id if present
		Item primary = ForgeRegistries.ITEMS.getValue(new ResourceLocation(WEAPON_IDS[0]));
		if (primary == null) {
			entity.m_5661_(Component.m_237115_("message.goatalliance.crow_weapon_missing"), true);
			return;
		}
		ItemStack stack = new ItemStack(primary);
		if (!entity.m_150109_().m_36054_(stack)) {
			entity.m_36176_(stack, false);
		}
		// This message is sent whether the stack went into the inventory or through m_36176_.
		entity.m_5661_(Component.m_237113_("§eCrow weapon given"), true);
	}

	// Delegates to toggle
	public static void giveCrowWeapon(Player entity) {
		// Because this forwards to the toggle, calling it while a weapon is held removes the
		// weapon instead of giving one.
		toggleCrowWeapon(entity);
	}

	@Override
	public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
		// Always returns false, whatever the slot or stack.
		return false;
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		return ItemNameColors.colorize(stack, super.m_7626_(stack));
	}
}
