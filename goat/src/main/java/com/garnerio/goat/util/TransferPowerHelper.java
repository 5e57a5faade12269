/*
 * Maps alliance power names to amplifier numbers 0 to 15, and from there to the matching ring
 * item, the specific transfer effect and the power page value. It then uses these lookups to
 * grant, query and clear power transfers on players. tryTransfer is the main path: it resolves the
 * name with ampForName and requires the holder to own the ring that itemForAmp returns. It then
 * picks targets by name, by "all" or by a villain-mask tag, and on each target clears earlier
 * transfers before adding the specific effect plus a generic POWER_TRANSFER effect whose amplifier
 * carries the amp. The query methods read back either form, so effectForAmp and the 0 to 15 loops
 * must stay in step.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.init.ModEffects;
import com.garnerio.goat.init.ModItems;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class TransferPowerHelper {
    /**
     * Power page value for each amp; tryTransfer reads it and passes it to IlliasPowerpage.set for
     * each target, and register fills it for amps 0 to 15.
     */
    public static final Map<Integer, Double> AMP_TO_PAGE = new HashMap<>();
    /**
     * Lookup names to amps. Keys are lowercase because ampForName lowercases its input with
     * Locale.ROOT, so a key with capitals could never be found. Several names can share one amp.
     */
    public static final Map<String, Integer> NAME_TO_AMP = new HashMap<>();
    public static final Map<Integer, Item> AMP_TO_ITEM = new HashMap<>();

    /** Used to detect akumatized / villain heads. */
    private static final TagKey<Item> VILLAIN_MASKS = ItemTags.create(new ResourceLocation("forge", "villains_masks"));

    private TransferPowerHelper() {
    }

    /**
     * Records one power's canonical name and page under its amp; a later call with the same name
     * or amp overwrites the earlier entry.
     */
    private static void register(int amp, String name, double page, Supplier<Item> item) {
        NAME_TO_AMP.put(name, amp);
        AMP_TO_PAGE.put(amp, page);
        AMP_TO_ITEM.put(amp, null);
    }
    static {
        // Amps run 0 to 15 without gaps, matching the switch arms of itemForAmp and effectForAmp
        // and the 0..15 loops below, so adding a power means extending all of them.
        register(0, "goat", GoatAllianceMod.GOAT_POWERPAGE, () -> ModItems.GOAT_ALLIANCE.get());
        register(1, "pig", GoatAllianceMod.PIG_POWERPAGE, () -> ModItems.PIG_ALLIANCE.get());
        register(2, "rooster", GoatAllianceMod.ROOSTER_POWERPAGE, () -> ModItems.ROOSTER_ALLIANCE.get());
        register(3, "dog", GoatAllianceMod.DOG_POWERPAGE, () -> ModItems.DOG_ALLIANCE.get());
        register(4, "dragon", GoatAllianceMod.DRAGON_POWERPAGE, () -> ModItems.DRAGON_ALLIANCE.get());
        register(5, "peacock", GoatAllianceMod.PEACOCK_POWERPAGE, () -> ModItems.PEACOCK_ALLIANCE.get());
        register(6, "tiger", GoatAllianceMod.TIGER_POWERPAGE, () -> ModItems.TIGER_ALLIANCE.get());
        register(7, "snake", GoatAllianceMod.SNAKE_POWERPAGE, () -> ModItems.SNAKE_ALLIANCE.get());
        register(8, "horse", GoatAllianceMod.HORSE_POWERPAGE, () -> ModItems.HORSE_ALLIANCE.get());
        register(9, "mouse", GoatAllianceMod.MOUSE_POWERPAGE, () -> ModItems.MOUSE_ALLIANCE.get());
        register(10, "bull", GoatAllianceMod.BULL_POWERPAGE, () -> ModItems.BULL_ALLIANCE.get());
        register(11, "gimmi", GoatAllianceMod.GIMMI_POWERPAGE, () -> ModItems.GIMMI_ALLIANCE.get());
        register(12, "toad", GoatAllianceMod.TOAD_POWERPAGE, () -> ModItems.TOAD_ALLIANCE.get());
        register(13, "spider", GoatAllianceMod.SPIDER_POWERPAGE, () -> ModItems.SPIDER_ALLIANCE.get());
        register(14, "rabbit", GoatAllianceMod.RABBIT_POWERPAGE, () -> ModItems.RABBIT_ALLIANCE.get());
        register(15, "monkey", GoatAllianceMod.MONKEY_POWERPAGE, () -> ModItems.MONKEY_ALLIANCE.get());
        // Extra lookup names for existing amps; amps 11, 12, 13 and 15 get none. Putting "rabbit"
        // again with 14 leaves the value registered above unchanged.
        NAME_TO_AMP.put("kozel", 0);
        NAME_TO_AMP.put("свинья", 1);
        NAME_TO_AMP.put("petuh", 2);
        NAME_TO_AMP.put("sobaka", 3);
        NAME_TO_AMP.put("drakon", 4);
        NAME_TO_AMP.put("pavlin", 5);
        NAME_TO_AMP.put("tigr", 6);
        NAME_TO_AMP.put("zmeya", 7);
        NAME_TO_AMP.put("loshad", 8);
        NAME_TO_AMP.put("mysh", 9);
        NAME_TO_AMP.put("byk", 10);
        NAME_TO_AMP.put("krolik", 14);
        NAME_TO_AMP.put("rabbit", 14);
    }

    /**
     * Returns the ring item for an amp by calling get() on the item entry at call time. Any amp
     * outside 0 to 15 yields null, which tryTransfer reports as an internal error.
     */
    public static Item itemForAmp(int amp) {
        return switch (amp) {
            case 0 -> ModItems.GOAT_ALLIANCE.get();
            case 1 -> ModItems.PIG_ALLIANCE.get();
            case 2 -> ModItems.ROOSTER_ALLIANCE.get();
            case 3 -> ModItems.DOG_ALLIANCE.get();
            case 4 -> ModItems.DRAGON_ALLIANCE.get();
            case 5 -> ModItems.PEACOCK_ALLIANCE.get();
            case 6 -> ModItems.TIGER_ALLIANCE.get();
            case 7 -> ModItems.SNAKE_ALLIANCE.get();
            case 8 -> ModItems.HORSE_ALLIANCE.get();
            case 9 -> ModItems.MOUSE_ALLIANCE.get();
            case 10 -> ModItems.BULL_ALLIANCE.get();
            case 11 -> ModItems.GIMMI_ALLIANCE.get();
            case 12 -> ModItems.TOAD_ALLIANCE.get();
            case 13 -> ModItems.SPIDER_ALLIANCE.get();
            case 14 -> ModItems.RABBIT_ALLIANCE.get();
            case 15 -> ModItems.MONKEY_ALLIANCE.get();
            default -> null;
        };
    }

    /**
     * Trims and lowercases before the lookup, so " Dog " becomes "dog" and returns 3. Null input
     * or an unknown name returns null rather than a default amp.
     */
    public static Integer ampForName(String power) {
        if (power == null) return null;
        return NAME_TO_AMP.get(power.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Specific transfer effect for the given amp, or {@code null}; the generic {@code POWER_TRANSFER}
     * effect is checked alongside in {@link #hasTransfer(Player, int)} and {@link #transferAmp(Player)}.
     * Amplifier map: goat=0, pig=1, rooster=2, dog=3, dragon=4, peacock=5, tiger=6,
     * snake=7, horse=8, mouse=9, bull=10, gimmi=11, toad=12, spider=13, rabbit=14, monkey=15.
     */
    public static MobEffect effectForAmp(int amp) {
        // Negative or above-15 amps fall to null, so hasTransfer then relies on the generic effect
        // alone.
        return switch (amp) {
            case 0 -> ModEffects.TRANSFER_GOAT.get();
            case 1 -> ModEffects.TRANSFER_PIG.get();
            case 2 -> ModEffects.TRANSFER_ROOSTER.get();
            case 3 -> ModEffects.TRANSFER_DOG.get();
            case 4 -> ModEffects.TRANSFER_DRAGON.get();
            case 5 -> ModEffects.TRANSFER_PEACOCK.get();
            case 6 -> ModEffects.TRANSFER_TIGER.get();
            case 7 -> ModEffects.TRANSFER_SNAKE.get();
            case 8 -> ModEffects.TRANSFER_HORSE.get();
            case 9 -> ModEffects.TRANSFER_MOUSE.get();
            case 10 -> ModEffects.TRANSFER_BULL.get();
            case 11 -> ModEffects.TRANSFER_GIMMI.get();
            case 12 -> ModEffects.TRANSFER_TOAD.get();
            case 13 -> ModEffects.TRANSFER_SPIDER.get();
            case 14 -> ModEffects.TRANSFER_RABBIT.get();
            case 15 -> ModEffects.TRANSFER_MONKEY.get();
            default -> null;
        };
    }

    /**
     * Whether the player currently has a specific transfer for {@code targetAmp} — from the matching
     * specific transfer effect or the generic {@code POWER_TRANSFER} effect with that amp.
     */
    public static boolean hasTransfer(Player player, int targetAmp) {
        // For amp 3, a player counts if it has either the dog transfer effect or the generic
        // effect at amplifier 3; a generic effect at any other amplifier does not count.
        MobEffect specific = effectForAmp(targetAmp);
        if (specific != null && player.m_21023_(specific)) return true;
        MobEffectInstance generic = player.m_21124_(ModEffects.POWER_TRANSFER.get());
        return generic != null && generic.m_19564_() == targetAmp;
    }

    /** Whether the player currently has any transfer at all (specific amps or the generic effect). */
    public static boolean hasAnyTransfer(Player player) {
        // The generic effect is checked first because one lookup covers every amp; the loop then
        // catches players who hold only a specific effect.
        if (player.m_21023_(ModEffects.POWER_TRANSFER.get())) return true;
        for (int amp = 0; amp <= 15; amp++) {
            MobEffect e = effectForAmp(amp);
            if (e != null && player.m_21023_(e)) return true;
        }
        return false;
    }

    /** The amplifier of the player's current transfer (specific or generic), or {@code null} if none. */
    public static Integer transferAmp(Player player) {
        // Specific effects win over the generic one and are scanned from 0 upward. For example, a
        // player with the dog effect (3) and a generic effect at amplifier 7 gets 3.
        for (int amp = 0; amp <= 15; amp++) {
            MobEffect e = effectForAmp(amp);
            if (e != null && player.m_21023_(e)) return amp;
        }
        MobEffectInstance generic = player.m_21124_(ModEffects.POWER_TRANSFER.get());
        return generic == null ? null : generic.m_19564_();
    }

    /** Remove the generic {@code POWER_TRANSFER} effect AND all specific transfer effects. */
    public static void clearAllTransfers(Player player) {
        // Removes all seventeen effects whether present or not. tryTransfer calls this on each
        // target before granting, so a target of that path never keeps two different transfers.
        player.m_21195_(ModEffects.POWER_TRANSFER.get());
        for (int amp = 0; amp <= 15; amp++) {
            MobEffect e = effectForAmp(amp);
            if (e != null) player.m_21195_(e);
        }
    }

    // ---- ring possession (inventory, hands OR Curios) — a power can only be transferred if the
    // sender physically holds the matching alliance ring ----

    /** Whether the player has the given alliance ring item anywhere (inventory, hands or Curios slot). */
    public static boolean playerHasRing(Player player, Item allianceItem) {
        // Checks three places in turn and stops at the first hit: the inventory by item, then the
        // main and off hand, then the first Curios slot holding the item. A player without a
        // Curios inventory counts as not having the ring there.
        if (allianceItem == null) return false;
        if (player.m_150109_().m_36063_(new ItemStack(allianceItem))) return true;
        if (player.m_21205_().m_150930_(allianceItem) || player.m_21206_().m_150930_(allianceItem)) return true;
        return CuriosApi.getCuriosInventory(player)
                .map(curios -> curios.findFirstCurio(s -> s.m_150930_(allianceItem)).isPresent())
                .orElse(false);
    }

    /** Removes exactly one matching alliance ring from the player (prefers Curios slot). */
    public static void removeOneRing(Player player, Item allianceItem) {
        if (allianceItem == null) return;
        // Uses a one-element array because the Curios lambda cannot assign a local variable; it
        // tells the inventory fallback whether a ring was already taken.
        final boolean[] removed = {false};
        CuriosApi.getCuriosInventory(player).ifPresent(curios ->
                curios.findFirstCurio(s -> s.m_150930_(allianceItem)).ifPresent(result -> {
                    result.stack().m_41774_(1);
                    removed[0] = true;
                })
        );
        if (removed[0]) return;
        // Fallback when no Curios slot held the ring: takes one from the first matching inventory
        // stack and stops. If no stack matches, nothing is removed.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            if (st.m_150930_(allianceItem)) {
                st.m_41774_(1);
                return;
            }
        }
    }

    /** Whether the entity currently wears a villain/akumatized mask (forge:villains_masks tag). */
    public static boolean isAkumatized(LivingEntity entity) {
        // An empty head slot returns false before the tag test.
        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        return !head.m_41619_() && head.m_204117_(VILLAIN_MASKS);
    }

    /**
     * Server-side transfer by name: applies the specific transfer effect AND the generic
     * {@code POWER_TRANSFER} effect on matching players. {@code targetName} is either an online player
     * name, {@code "all"} for every other player, or {@code "akumatized"} (or empty) to transfer to every
     * player wearing a {@code forge:villains_masks} item in its head slot.
     * Returns true if anyone received the transfer.
     */
    public static boolean tryTransfer(Player holder, String powerName, String targetName) {
        // Returns false on the logical client without any message; only the server side grants
        // effects.
        if (holder.m_9236_().f_46443_) return false;
        Integer amp = ampForName(powerName);
        if (amp == null) {
            msg(holder, "§cUnknown power: §f" + powerName + " §7(use names from the left list)");
            return false;
        }
        // Ring possession is checked here, but this method does not consume the ring.
        Item ring = itemForAmp(amp);
        if (ring == null) {
            msg(holder, "§cInternal error: no ring for " + powerName);
            return false;
        }
        if (!playerHasRing(holder, ring)) {
            msg(holder, "§cYou need the §f" + powerName + " §calliance ring (inventory, hand or Curios)!");
            return false;
        }

        // Null and blank targets both become an empty string, which selects the masked-player
        // mode.
        String want = targetName == null ? "" : targetName.trim();
        String wantLower = want.toLowerCase(Locale.ROOT);
        boolean modeAll = wantLower.equals("all");
        boolean modeAkuma = wantLower.isEmpty() || wantLower.equals("akumatized");

        boolean any = false;
        int checked = 0;
        for (Player other : holder.m_9236_().m_6907_()) {
            if (!(other instanceof ServerPlayer sp)) continue;

            String otherName = sp.m_36316_().getName();
            String otherDisplay = sp.m_7755_().getString();
            // Applies in explicit-name mode only. It matches the profile name or the display name
            // against the trimmed input, ignoring case; for example, target " Steve" matches a
            // profile named "steve".
            boolean nameMatch = !wantLower.isEmpty() && !modeAll && !modeAkuma
                    && (otherName.equalsIgnoreCase(want)
                    || otherDisplay.equalsIgnoreCase(want)
                    || otherName.equalsIgnoreCase(wantLower)
                    || otherDisplay.toLowerCase(Locale.ROOT).equals(wantLower));

            boolean akuma = isAkumatized(other);
            boolean isHolder = sp == holder;

            // In the "all" and masked modes nameMatch is always false, so the holder is skipped
            // there even when wearing a mask. The holder can only target itself by naming itself.
            if (isHolder) {
                // Sending to yourself only via explicit name
                if (!nameMatch && (modeAll || modeAkuma)) continue;
            }

            boolean targetOk;
            // Exactly one mode decides the target: everyone except the holder, players with a
            // villain mask on the head, or the named player.
            if (modeAll) targetOk = sp != holder;
            else if (modeAkuma) targetOk = akuma;
            else targetOk = nameMatch;

            if (!targetOk) continue;

            // Clearing first makes a new transfer replace any earlier one instead of stacking. The
            // specific effect has amplifier 0 and is visible with an icon. The generic effect is
            // hidden and carries the amp, so transferAmp and hasTransfer can read it back.
            clearAllTransfers(sp);
            MobEffect specific = effectForAmp(amp);
            if (specific != null) {
                sp.m_7292_(new MobEffectInstance(specific, -1, 0, false, true, true));
            }
            sp.m_7292_(new MobEffectInstance(ModEffects.POWER_TRANSFER.get(), -1, amp, false, false, false));
            // A missing page entry only skips the power page update; the transfer still counts.
            Double page = AMP_TO_PAGE.get(amp);
            if (page != null) IlliasPowerpage.set(sp, page);
            msg(sp, "§aYou received alliance power: §f" + powerName);
            any = true;
        }

        // Failure messages follow the mode. In name mode the holder also gets a list of the server
        // players in its own level, or "(none)".
        if (any) {
            msg(holder, "§aTransferred §f" + powerName + " §asuccessfully!");
        } else if (modeAkuma) {
            msg(holder, "§cNo akumatized players found (need forge:villains_masks on head).");
        } else if (modeAll) {
            msg(holder, "§cNo other players online.");
        } else {
            msg(holder, "§cPlayer §f" + want + " §cnot found / not online in this dimension.");
            StringBuilder sb = new StringBuilder("§7Online: ");
            boolean first = true;
            for (Player other : holder.m_9236_().m_6907_()) {
                if (!(other instanceof ServerPlayer sp)) continue;
                if (!first) sb.append("§8, ");
                sb.append("§f").append(sp.m_36316_().getName());
                first = false;
            }
            if (first) sb.append("§8(none)");
            msg(holder, sb.toString());
        }
        // True if at least one player received the effects.
        return any;
    }

    /**
     * Wraps the formatted string, section-sign color codes included, in a literal text component
     * sent to the player.
     */
    private static void msg(Player player, String text) {
        player.m_5661_(Component.m_237113_(text), false);
    }
}
