// Stand-in for Minecraft 1.20.1 net.minecraft.core.registries.BuiltInRegistries: the one registry per kind.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only these nine registries exist here, each a plain map that never freezes; the game has many
 * more, such as fluids and particle types.
 */
public final class BuiltInRegistries {
    /** BLOCK */
    public static final Registry<Block> f_256975_ = new Registry<>(Registries.f_256747_, null);
    /** ITEM (unknown ids give air) */
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_, "minecraft:air");
    /** BLOCK_ENTITY_TYPE */
    public static final Registry<BlockEntityType<?>> f_257049_ = new Registry<>(Registries.f_256922_, null);
    /** ENTITY_TYPE */
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(Registries.f_256939_, null);
    /** MENU */
    public static final Registry<MenuType<?>> f_256818_ = new Registry<>(Registries.f_256798_, null);
    /** MOB_EFFECT */
    public static final Registry<MobEffect> f_256974_ = new Registry<>(Registries.f_256929_, null);
    /** ENCHANTMENT */
    public static final Registry<Enchantment> f_256876_ = new Registry<>(Registries.f_256762_, null);
    /** CREATIVE_MODE_TAB */
    public static final Registry<CreativeModeTab> f_279662_ = new Registry<>(Registries.f_279569_, null);
    /** SOUND_EVENT */
    public static final Registry<SoundEvent> f_256894_ = new Registry<>(Registries.f_256840_, null);

    static {
        // The vanilla items (air first) go into the item registry as soon as registries exist.
        try {
            Class.forName("net.minecraft.world.item.Items");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private BuiltInRegistries() {}
}
