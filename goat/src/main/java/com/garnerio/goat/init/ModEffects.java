/*
 * Registers the mod's mob effects in one DeferredRegister under goatalliance. CONFUSION and
 * POWER_TRANSFER are built by their no-argument constructors. Sixteen further entries are each a
 * separate AllianceTransferEffect that differs only in the hex int passed to its constructor.
 * Every supplier runs at effect registration, so an effect object exists only from then on, and
 * its RegistryObject can be read only after that.
 */
package com.garnerio.goat.init;

import com.garnerio.goat.effect.AllianceTransferEffect;
import com.garnerio.goat.effect.ConfusionEffect;
import com.garnerio.goat.effect.PowerTransferEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "goatalliance");

    /**
     * The constructor references act as suppliers, so ConfusionEffect and PowerTransferEffect are
     * instantiated by the registry rather than at class load.
     */
    public static final RegistryObject<MobEffect> CONFUSION = EFFECTS.register("confusion", ConfusionEffect::new);
    public static final RegistryObject<MobEffect> POWER_TRANSFER = EFFECTS.register("power_transfer", PowerTransferEffect::new);

    /**
     * The transfer entries cover the same sixteen names as the base alliances in ModCreativeTabs,
     * without SHANHAI_DRAGON and CROW. Each registry path is transfer_ plus the lower-case name,
     * so TRANSFER_GOAT becomes goatalliance:transfer_goat. Each lambda creates a fresh instance,
     * so no two entries share an effect object.
     */
    public static final RegistryObject<MobEffect> TRANSFER_GOAT = EFFECTS.register("transfer_goat",
            () -> new AllianceTransferEffect(0xC8C8C8));
    public static final RegistryObject<MobEffect> TRANSFER_PIG = EFFECTS.register("transfer_pig",
            () -> new AllianceTransferEffect(0xff99cc));
    public static final RegistryObject<MobEffect> TRANSFER_ROOSTER = EFFECTS.register("transfer_rooster",
            () -> new AllianceTransferEffect(0xe07020));
    public static final RegistryObject<MobEffect> TRANSFER_DOG = EFFECTS.register("transfer_dog",
            () -> new AllianceTransferEffect(0xffaa55));
    public static final RegistryObject<MobEffect> TRANSFER_DRAGON = EFFECTS.register("transfer_dragon",
            () -> new AllianceTransferEffect(0x8b0000));
    public static final RegistryObject<MobEffect> TRANSFER_PEACOCK = EFFECTS.register("transfer_peacock",
            () -> new AllianceTransferEffect(0x3366ff));
    public static final RegistryObject<MobEffect> TRANSFER_TIGER = EFFECTS.register("transfer_tiger",
            () -> new AllianceTransferEffect(0xe060a0));
    public static final RegistryObject<MobEffect> TRANSFER_SNAKE = EFFECTS.register("transfer_snake",
            () -> new AllianceTransferEffect(0x4aa8c8));
    public static final RegistryObject<MobEffect> TRANSFER_HORSE = EFFECTS.register("transfer_horse",
            () -> new AllianceTransferEffect(0xc07050));
    public static final RegistryObject<MobEffect> TRANSFER_MOUSE = EFFECTS.register("transfer_mouse",
            () -> new AllianceTransferEffect(0x9a9a9a));
    public static final RegistryObject<MobEffect> TRANSFER_BULL = EFFECTS.register("transfer_bull",
            () -> new AllianceTransferEffect(0x1a3a8c));
    public static final RegistryObject<MobEffect> TRANSFER_GIMMI = EFFECTS.register("transfer_gimmi",
            () -> new AllianceTransferEffect(0xcc66ff));
    public static final RegistryObject<MobEffect> TRANSFER_TOAD = EFFECTS.register("transfer_toad",
            () -> new AllianceTransferEffect(0x55cc55));
    public static final RegistryObject<MobEffect> TRANSFER_SPIDER = EFFECTS.register("transfer_spider",
            () -> new AllianceTransferEffect(0xaa44dd));
    public static final RegistryObject<MobEffect> TRANSFER_RABBIT = EFFECTS.register("transfer_rabbit",
            () -> new AllianceTransferEffect(0xf5f5f5));
    /**
     * All sixteen constructor arguments in this list are distinct values; a new transfer entry
     * follows the same pattern of its own name and its own hex int.
     */
    public static final RegistryObject<MobEffect> TRANSFER_MONKEY = EFFECTS.register("transfer_monkey",
            () -> new AllianceTransferEffect(0xffcc33));
}
