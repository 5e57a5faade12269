// Stand-in for crowmiraculous's item registry (net.mcreator.crowmiraculous.init.CrowMiraculousModItems): the three crow
// weapons the add-on names by registry id; a weapon answers only a grown crow (CrowGrowingUpProcedure.isGrown).
package net.mcreator.crowmiraculous.init;

import net.mcreator.crowmiraculous.procedures.CrowGrowingUpProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CrowMiraculousModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "crowmiraculous");

    public static final RegistryObject<Item> CROW_WEAPON = REGISTRY.register("crow_weapon", CrowWeaponItem::new);
    public static final RegistryObject<Item> CROW_WEAPON_CROOK = REGISTRY.register("crow_weapon_crook", CrowWeaponItem::new);
    public static final RegistryObject<Item> CROW_WEAPON_ORB = REGISTRY.register("crow_weapon_orb", CrowWeaponItem::new);

    public static class CrowWeaponItem extends Item {
        public CrowWeaponItem() {
            super(new Item.Properties().m_41487_(1));
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            boolean grown = CrowGrowingUpProcedure.isGrown(player);
            if (!level.f_46443_) player.m_5661_(Component.m_237113_(grown ? "The crow weapon answers" : "Only a grown crow can wield this"), true);
            return grown ? InteractionResultHolder.m_19092_(stack, level.f_46443_) : InteractionResultHolder.m_19100_(stack);
        }
    }
}
