/*
 * Toggles a peacock fan that is found by registry id rather than through ModItems. handle runs on
 * the server queue and accepts a sender who passes canUseAbility with the peacock alliance flag,
 * or who holds ModItems.PEACOCK_ALLIANCE in either hand, then calls giveFan. giveFan resolves
 * FAN_IDS into a set of items; if removeMatching clears any of them, it plays a sound and stops.
 * Otherwise it builds one PRIMARY stack, tries to add an enchantment looked up by reflection,
 * hands the stack over and plays a higher-pitched sound.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Выдача веера через реестр предметов.
 */
public class GivePeacockWeaponPacket {

    /**
     * Eleven ids: five open fans, five closed variants and one box. Holding any of them counts as
     * already having the weapon, so all of them are cleared on removal.
     */
    private static final String[] FAN_IDS = new String[] {
            "nastyas_miracle_stones_mod:peacock_fan_1",
            "nastyas_miracle_stones_mod:peacock_fan_2",
            "nastyas_miracle_stones_mod:peacock_fan_3",
            "nastyas_miracle_stones_mod:peacock_fan_4",
            "nastyas_miracle_stones_mod:peacock_fan_5",

            "nastyas_miracle_stones_mod:peacock_fan_1_closed",
            "nastyas_miracle_stones_mod:peacock_fan_2_closed",
            "nastyas_miracle_stones_mod:peacock_fan_3_closed",
            "nastyas_miracle_stones_mod:peacock_fan_4_closed",
            "nastyas_miracle_stones_mod:peacock_fan_5_closed",

            "nastyas_miracle_stones_mod:peacock_box_acces"
    };

    /**
     * Only this id is ever given. It is also the first entry of FAN_IDS, so a fan given here is
     * found and cleared by the next toggle.
     */
    private static final String PRIMARY = "nastyas_miracle_stones_mod:peacock_fan_1";

    public static void encode(GivePeacockWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GivePeacockWeaponPacket decode(FriendlyByteBuf buf) { return new GivePeacockWeaponPacket(); }

    public static void handle(GivePeacockWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // ✅ Проверка либо по PowerPage/передачу, либо по самому предмету альянса в руках
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasPeacockAlliance(player))
                    && !player.m_21205_().m_150930_(ModItems.PEACOCK_ALLIANCE.get())
                    && !player.m_21206_().m_150930_(ModItems.PEACOCK_ALLIANCE.get())) return;

            giveFan(player);
        });
        ctx.get().setPacketHandled(true);
    }

    public static void giveFan(Player player) {
        // The parameter is typed Player, so any instance that is not a ServerPlayer returns here
        // with nothing changed.
        if (!(player instanceof ServerPlayer sp)) return;

        Set<Item> fanItems = new HashSet<>();
        for (String id : FAN_IDS) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            // Ids that resolve to null are left out instead of failing the whole lookup.
            if (item != null) fanItems.add(item);
        }

        // toggle: если уже есть любой из веера — убираем
        if (removeMatching(player, fanItems)) {
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12016_, SoundSource.PLAYERS,
                    0.7f, 1.0f);

            player.m_5661_(Component.m_237113_("§7Peacock weapon removed"), true);
            return;
        }

        Item fanItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(PRIMARY));
        // If PRIMARY doesn't resolve (the registry answers air), nothing is given and only the
        // missing message is shown.
        if (fanItem == null || fanItem == Items.f_41852_) {
            player.m_5661_(Component.m_237115_("message.goatalliance.peacock_fan_missing"), true);
            return;
        }

        ItemStack fan = new ItemStack(fanItem);

        // попытка навесить зачарование MONARCH_WEAPON (если доступно)
        try {
            // The class is looked up by name through reflection. Any failure in this block, such
            // as a missing class, field or get method, is swallowed by the catch, and the fan is
            // then given without the enchantment.
            Class<?> enchInit = Class.forName("net.mcreator.garnerio.init.IlliasringaddonModEnchantments");
            Object regObj = enchInit.getField("MONARCH_WEAPON").get(null);
            Object ench = regObj.getClass().getMethod("get").invoke(regObj);

            if (ench instanceof Enchantment enchantment) {
                // The fan's current enchantment map is copied into a mutable HashMap, the
                // enchantment is put at level 1 (replacing any level it had) and the whole map is
                // written back.
                Map<Enchantment, Integer> map = new HashMap<>(EnchantmentHelper.m_44831_(fan));
                map.put(enchantment, 1);
                EnchantmentHelper.m_44865_(map, fan);
            }
        } catch (Throwable ignored) {}

        if (!player.m_150109_().m_36054_(fan)) {
            player.m_36176_(fan, false);
        }

        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_11889_, SoundSource.PLAYERS,
                0.7f, 1.4f);

        player.m_5661_(Component.m_237115_("message.goatalliance.peacock_fan_given"), true);
    }

    private static boolean removeMatching(Player player, Set<Item> items) {
        // An empty set returns false at once, so giveFan goes on to the give path.
        if (items.isEmpty()) return false;
        boolean removed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            // Matching uses set membership on each non-empty slot's item, so different fan
            // variants spread over several slots are all cleared in one pass.
            if (!st.m_41619_() && items.contains(st.m_41720_())) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                removed = true;
            }
        }
        return removed;
    }
}
