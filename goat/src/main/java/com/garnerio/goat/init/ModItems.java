/*
 * Declares the items the mod adds and queues each one for registration under the goatalliance
 * namespace through a single DeferredRegister. Each public static field pairs a registry name with
 * a supplier that builds the item. No item object exists until Forge fires the item registry event
 * for ITEMS; after that, the fields resolve to the live instances. Several suppliers read
 * ModBlocks fields, so item creation depends on those block entries being registered first. Groups
 * of entries share one Item.Properties chain, and many item classes back several registry names
 * that differ only in the name or in one constructor argument.
 */
package com.garnerio.goat.init;

import com.garnerio.goat.item.BallItem;
import com.garnerio.goat.item.BananaItem;
import com.garnerio.goat.item.BaseAllianceItem;
import com.garnerio.goat.item.BullAllianceItem;
import com.garnerio.goat.item.BybenItem;
import com.garnerio.goat.item.CartridgeItem;
import com.garnerio.goat.item.CaseForBotsItem;
import com.garnerio.goat.item.CrowAllianceItem;
import com.garnerio.goat.item.DiamondBallBotItem;
import com.garnerio.goat.item.DiamondBallMaskItem;
import com.garnerio.goat.item.DogAllianceItem;
import com.garnerio.goat.item.DragonAllianceItem;
import com.garnerio.goat.item.DragonSwordItem;
import com.garnerio.goat.item.FleshkaAndPcItem;
import com.garnerio.goat.item.FleshkaItem;
import com.garnerio.goat.item.GimmiAllianceItem;
import com.garnerio.goat.item.GimmiWandActiveItem;
import com.garnerio.goat.item.GimmiWandItem;
import com.garnerio.goat.item.GoatAllianceItem;
import com.garnerio.goat.item.GoatStaffActiveItem;
import com.garnerio.goat.item.GoatStaffItem;
import com.garnerio.goat.item.HorseAllianceItem;
import com.garnerio.goat.item.HorseHorseshoeItem;
import com.garnerio.goat.item.KalpochekItem;
import com.garnerio.goat.item.MonkeyAllianceItem;
import com.garnerio.goat.item.MonkeyStaffItem;
import com.garnerio.goat.item.MouseAllianceItem;
import com.garnerio.goat.item.MouseRopeItem;
import com.garnerio.goat.item.NotebookItem;
import com.garnerio.goat.item.OxHammerItem;
import com.garnerio.goat.item.PcItem;
import com.garnerio.goat.item.PeacockAllianceItem;
import com.garnerio.goat.item.PigAllianceItem;
import com.garnerio.goat.item.PigGiftItem;
import com.garnerio.goat.item.RabbitAllianceItem;
import com.garnerio.goat.item.RabbitUmbrellaItem;
import com.garnerio.goat.item.RoosterAllianceItem;
import com.garnerio.goat.item.RychkaItem;
import com.garnerio.goat.item.ShanhaiDragonAllianceItem;
import com.garnerio.goat.item.SimpleNamedItem;
import com.garnerio.goat.item.SnakeAllianceItem;
import com.garnerio.goat.item.SpiderAllianceItem;
import com.garnerio.goat.item.SyblimasiaItem;
import com.garnerio.goat.item.TigerAllianceItem;
import com.garnerio.goat.item.TigerBolasItem;
import com.garnerio.goat.item.TigerSphereItem;
import com.garnerio.goat.item.ToadAllianceItem;
import com.garnerio.goat.item.TrashCanItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields and no methods, so all of its work happens during static
 * initialization. The JVM runs the field initializers top to bottom the first time the class is
 * touched, and that queues every entry in ITEMS in declaration order. The class must be loaded,
 * and ITEMS attached to the mod event bus, before that bus fires registration; otherwise none of
 * these entries is created.
 */
public class ModItems {
    /**
     * The registry names passed to register below are bare paths, and DeferredRegister prefixes
     * them with the namespace given here, so "goat_alliance" becomes goatalliance:goat_alliance.
     * This field must stay the first declaration, because every later initializer calls
     * ITEMS.register and would find a null field if it were moved below them. Registering the same
     * path twice throws during class initialization, so each name here must stay unique.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "goatalliance");

    /**
     * Every ring entry, from this one through CROW_ALLIANCE, uses the same three-call Properties
     * chain: m_41487_(1), Rarity.EPIC and m_41486_(). Only the lambda is stored here. The
     * GoatAllianceItem is constructed when the registry event runs, and calling get() on this
     * field before then fails.
     */
    public static final RegistryObject<Item> GOAT_ALLIANCE = ITEMS.register("goat_alliance",
            () -> new GoatAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * The cartridge and base entries for this ring, further down, are built from the plain string
     * "pig", which is the same word that prefixes this registry name. All sixteen rings that have
     * counterparts follow that pattern.
     */
    public static final RegistryObject<Item> PIG_ALLIANCE = ITEMS.register("pig_alliance",
            () -> new PigAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> ROOSTER_ALLIANCE = ITEMS.register("rooster_alliance",
            () -> new RoosterAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> DOG_ALLIANCE = ITEMS.register("dog_alliance",
            () -> new DogAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * DRAGON_ALLIANCE and SHANHAI_DRAGON_ALLIANCE are separate classes and names, and only this
     * one has the "dragon" cartridge and base entries below.
     */
    public static final RegistryObject<Item> DRAGON_ALLIANCE = ITEMS.register("dragon_alliance",
            () -> new DragonAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> PEACOCK_ALLIANCE = ITEMS.register("peacock_alliance",
            () -> new PeacockAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * Tiger also has TIGER_BOLAS, its monarch twin and TIGER_SPHERE further down, each with a
     * dedicated class, unlike the cartridge and base entries, which share one class and are told
     * apart by a string.
     */
    public static final RegistryObject<Item> TIGER_ALLIANCE = ITEMS.register("tiger_alliance",
            () -> new TigerAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> SNAKE_ALLIANCE = ITEMS.register("snake_alliance",
            () -> new SnakeAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> HORSE_ALLIANCE = ITEMS.register("horse_alliance",
            () -> new HorseAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> MOUSE_ALLIANCE = ITEMS.register("mouse_alliance",
            () -> new MouseAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> BULL_ALLIANCE = ITEMS.register("bull_alliance",
            () -> new BullAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * The matching Gimmi wand pair further down is the only durable pair that passes 512 to
     * m_41503_ instead of 1561.
     */
    public static final RegistryObject<Item> GIMMI_ALLIANCE = ITEMS.register("gimmi_alliance",
            () -> new GimmiAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> TOAD_ALLIANCE = ITEMS.register("toad_alliance",
            () -> new ToadAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> SPIDER_ALLIANCE = ITEMS.register("spider_alliance",
            () -> new SpiderAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    public static final RegistryObject<Item> RABBIT_ALLIANCE = ITEMS.register("rabbit_alliance",
            () -> new RabbitAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * This is the last of the sixteen rings that have both a cartridge and a base item. The three
     * groups are not in the same order: monkey is tenth among the cartridges but last here and in
     * the base list. Match them by their key string, not by position.
     */
    public static final RegistryObject<Item> MONKEY_ALLIANCE = ITEMS.register("monkey_alliance",
            () -> new MonkeyAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    // Ring only, page 26; no cartridge or base item
    public static final RegistryObject<Item> SHANHAI_DRAGON_ALLIANCE = ITEMS.register("shanhai_dragon_alliance",
            () -> new ShanhaiDragonAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    // Ring only, page 27; no cartridge or base item
    public static final RegistryObject<Item> CROW_ALLIANCE = ITEMS.register("crow_alliance",
            () -> new CrowAllianceItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    // Унікальні предмети
    public static final RegistryObject<Item> GOAT_STAFF = ITEMS.register("goat_staff",
            () -> new GoatStaffItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * Staff-type items add a fourth call, m_41503_(1561), to the ring chain. Every entry in this
     * group, and each of its monarch and active variants below, passes that same 1561.
     */
    public static final RegistryObject<Item> BYBEN = ITEMS.register("byben",
            () -> new BybenItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * RychkaItem is the only class here whose constructor takes a boolean after the properties.
     * This entry and RYCHKA_MONARCH pass false, and the two _bare entries pass true, which gives a
     * two-by-two set of name and flag.
     */
    public static final RegistryObject<Item> RYCHKA = ITEMS.register("rychka",
            () -> new RychkaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561), false));

    /**
     * BALL and BALL_MONARCH are built with identical arguments, so nothing passed through this
     * constructor sets the monarch entry apart; only the registry name differs.
     */
    public static final RegistryObject<Item> BALL = ITEMS.register("ball",
            () -> new BallItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> DRAGON_SWORD = ITEMS.register("dragon_sword",
            () -> new DragonSwordItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * TIGER_BOLAS_MONARCH repeats this exact class and chain further down.
     */
    public static final RegistryObject<Item> TIGER_BOLAS = ITEMS.register("tiger_bolas",
            () -> new TigerBolasItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> HORSE_HORSESHOE = ITEMS.register("horse_horseshoe",
            () -> new HorseHorseshoeItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> MOUSE_ROPE = ITEMS.register("mouse_rope",
            () -> new MouseRopeItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * The block is fetched inside the supplier rather than at class load, because
     * ModBlocks.TRASH_CAN only holds a value once blocks are registered, which Forge does before
     * items. Moving get() out of the lambda would fail during static initialization. The
     * Properties object is left with nothing set.
     */
    public static final RegistryObject<Item> TRASH_CAN = ITEMS.register("trash_can",
            () -> new TrashCanItem(ModBlocks.TRASH_CAN.get(), new Item.Properties()));

    // Зошит
    public static final RegistryObject<Item> NOTEBOOK = ITEMS.register("notebook",
            () -> new NotebookItem(new Item.Properties()
                    .m_41487_(1)));

    // Флешка
    public static final RegistryObject<Item> FLESHKA = ITEMS.register("fleshka",
            () -> new FleshkaItem(new Item.Properties()
                    .m_41487_(16)));

    // ПК!
    public static final RegistryObject<Item> PC = ITEMS.register("pc",
            () -> new PcItem(new Item.Properties()
                    .m_41487_(1)));

    // Флешка с ПК!
    public static final RegistryObject<Item> FLESHKA_AND_PC = ITEMS.register("fleshka_and_pc",
            () -> new FleshkaAndPcItem(new Item.Properties()
                    .m_41487_(1)));

    /**
     * BANANA, PIG_GIFT and TIGER_SPHERE share the value 16 for m_41487_ and Rarity.RARE, with
     * neither m_41486_ nor m_41503_ in the chain.
     */
    public static final RegistryObject<Item> BANANA = ITEMS.register("banana",
            () -> new BananaItem(new Item.Properties()
                    .m_41487_(16)
                    .m_41497_(Rarity.RARE)));

    /**
     * This uses exactly the same chain as BANANA, and only the class differs.
     */
    public static final RegistryObject<Item> PIG_GIFT = ITEMS.register("pig_gift",
            () -> new PigGiftItem(new Item.Properties()
                    .m_41487_(16)
                    .m_41497_(Rarity.RARE)));

    /**
     * This is built as a plain Item with no subclass, so its behavior comes only from vanilla Item
     * and these properties. It is the only entry that uses Rarity.UNCOMMON.
     */
    public static final RegistryObject<Item> HAPPY = ITEMS.register("happy",
            () -> new Item(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> TIGER_SPHERE = ITEMS.register("tiger_sphere",
            () -> new TigerSphereItem(new Item.Properties()
                    .m_41487_(16)
                    .m_41497_(Rarity.RARE)));

    /**
     * OX_HAMMER, RABBIT_UMBRELLA and MONKEY_STAFF use the same four-call chain as the staff group
     * above, and each gets a _monarch twin below.
     */
    public static final RegistryObject<Item> OX_HAMMER = ITEMS.register("ox_hammer",
            () -> new OxHammerItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> RABBIT_UMBRELLA = ITEMS.register("rabbit_umbrella",
            () -> new RabbitUmbrellaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> MONKEY_STAFF = ITEMS.register("monkey_staff",
            () -> new MonkeyStaffItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    // Monarch and active variants
    public static final RegistryObject<Item> GOAT_STAFF_MONARCH = ITEMS.register("goat_staff_monarch",
            () -> new GoatStaffItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * The active staff is a separate class, GoatStaffActiveItem, rather than a flag on
     * GoatStaffItem. Both the plain and the monarch staff have an active entry, which gives four
     * goat-staff names over two classes.
     */
    public static final RegistryObject<Item> GOAT_STAFF_ACTIVE = ITEMS.register("goat_staff_active",
            () -> new GoatStaffActiveItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * This reuses GoatStaffActiveItem with the same chain as GOAT_STAFF_ACTIVE, so only the
     * registry name differs.
     */
    public static final RegistryObject<Item> GOAT_STAFF_MONARCH_ACTIVE = ITEMS.register("goat_staff_monarch_active",
            () -> new GoatStaffActiveItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * This has the same class and arguments as BYBEN, but it is a distinct registry entry, and its
     * supplier builds a separate instance.
     */
    public static final RegistryObject<Item> BYBEN_MONARCH = ITEMS.register("byben_monarch",
            () -> new BybenItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    /**
     * The flag is false, as for RYCHKA, so only the name separates these two entries.
     */
    public static final RegistryObject<Item> RYCHKA_MONARCH = ITEMS.register("rychka_monarch",
            () -> new RychkaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561), false));

    /**
     * The flag is true here. RYCHKA_MONARCH_BARE below pairs the monarch name with the same true
     * flag.
     */
    public static final RegistryObject<Item> RYCHKA_BARE = ITEMS.register("rychka_bare",
            () -> new RychkaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561), true));

    public static final RegistryObject<Item> RYCHKA_MONARCH_BARE = ITEMS.register("rychka_monarch_bare",
            () -> new RychkaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561), true));

    /**
     * This is the only entry that combines Rarity.RARE with m_41486_(), and it does not call
     * m_41503_.
     */
    public static final RegistryObject<Item> KALPOCHEK = ITEMS.register("kalpochek",
            () -> new KalpochekItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.RARE)
                    .m_41486_()));

    /**
     * This keeps the ring chain of m_41487_(1), Rarity.EPIC and m_41486_() without m_41503_, even
     * though it is not one of the alliance rings.
     */
    public static final RegistryObject<Item> SYBLIMASIA = ITEMS.register("syblimasia",
            () -> new SyblimasiaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * From here to TIGER_BOLAS_MONARCH, each entry reuses the class and the exact chain of its
     * base weapon under a _monarch name. All eleven weapons that pass 1561 get such a twin.
     */
    public static final RegistryObject<Item> BALL_MONARCH = ITEMS.register("ball_monarch",
            () -> new BallItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> DRAGON_SWORD_MONARCH = ITEMS.register("dragon_sword_monarch",
            () -> new DragonSwordItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> OX_HAMMER_MONARCH = ITEMS.register("ox_hammer_monarch",
            () -> new OxHammerItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> RABBIT_UMBRELLA_MONARCH = ITEMS.register("rabbit_umbrella_monarch",
            () -> new RabbitUmbrellaItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> MONKEY_STAFF_MONARCH = ITEMS.register("monkey_staff_monarch",
            () -> new MonkeyStaffItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> MOUSE_ROPE_MONARCH = ITEMS.register("mouse_rope_monarch",
            () -> new MouseRopeItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> HORSE_HORSESHOE_MONARCH = ITEMS.register("horse_horseshoe_monarch",
            () -> new HorseHorseshoeItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    public static final RegistryObject<Item> TIGER_BOLAS_MONARCH = ITEMS.register("tiger_bolas_monarch",
            () -> new TigerBolasItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(1561)));

    // Diamond ball blocks
    public static final RegistryObject<Item> DIAMOND_BALL_BLOCK = ITEMS.register("diamond_ball_block",
            () -> new BlockItem(ModBlocks.DIAMOND_BALL_BLOCK.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * The door, pass, block and both hall entries are BlockItem wrappers. Each takes its block
     * from ModBlocks inside the supplier and sets only Rarity.RARE.
     */
    public static final RegistryObject<Item> DIAMOND_BALL_DOOR = ITEMS.register("diamond_ball_door",
            () -> new BlockItem(ModBlocks.DIAMOND_BALL_DOOR.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> DIAMOND_BALL_PASS = ITEMS.register("diamond_ball_pass",
            () -> new BlockItem(ModBlocks.DIAMOND_BALL_PASS.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * Unlike its neighbours, this is not a BlockItem. DiamondBallMaskItem has a dedicated class,
     * passes 1 to m_41487_ and uses Rarity.EPIC.
     */
    public static final RegistryObject<Item> DIAMOND_BALL_MASK = ITEMS.register("diamond_ball_mask",
            () -> new DiamondBallMaskItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> DIAMOND_BALL_HALL_BLOCK = ITEMS.register("diamond_ball_hall_block",
            () -> new BlockItem(ModBlocks.DIAMOND_BALL_HALL_BLOCK.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * The slab gets a BlockItem like the full block. Its block must already exist in ModBlocks
     * when this supplier runs, or get() fails during item registration.
     */
    public static final RegistryObject<Item> DIAMOND_BALL_HALL_SLAB = ITEMS.register("diamond_ball_hall_slab",
            () -> new BlockItem(ModBlocks.DIAMOND_BALL_HALL_SLAB.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    // Diamond Ball Bot
    public static final RegistryObject<Item> DIAMOND_BALL_BOT = ITEMS.register("diamond_ball_bot",
            () -> new DiamondBallBotItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));

    // Case for Bots
    public static final RegistryObject<Item> CASE_FOR_BOTS = ITEMS.register("case_for_bots",
            () -> new CaseForBotsItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    // Gimmi Wand
    public static final RegistryObject<Item> GIMMI_WAND = ITEMS.register("gimmi_wand",
            () -> new GimmiWandItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(512)));

    /**
     * This mirrors GIMMI_WAND but uses GimmiWandActiveItem. Both pass 512 to m_41503_, while every
     * other entry that makes that call passes 1561.
     */
    public static final RegistryObject<Item> GIMMI_WAND_ACTIVE = ITEMS.register("gimmi_wand_active",
            () -> new GimmiWandActiveItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()
                    .m_41503_(512)));

    /**
     * DeferredRegister prefixes the registry name with the namespace, so this id becomes
     * goatalliance:monarch_ingot. The string handed to SimpleNamedItem, by contrast, is written
     * out in full with its own goatalliance segment, so it must be edited by hand if the namespace
     * changes.
     */
    public static final RegistryObject<Item> MONARCH_INGOT = ITEMS.register("monarch_ingot",
            () -> new SimpleNamedItem(new Item.Properties(), "item.goatalliance.monarch_ingot.tooltip"));

    // Cartridges
    public static final RegistryObject<Item> GOAT_CARTRIDGE = ITEMS.register("goat_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "goat"));
    /**
     * Cartridges get a fresh Properties object with nothing set and differ only in the key string,
     * which is the same word used in the matching ring name and base item.
     */
    public static final RegistryObject<Item> PIG_CARTRIDGE = ITEMS.register("pig_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "pig"));
    public static final RegistryObject<Item> DOG_CARTRIDGE = ITEMS.register("dog_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "dog"));
    public static final RegistryObject<Item> ROOSTER_CARTRIDGE = ITEMS.register("rooster_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "rooster"));
    public static final RegistryObject<Item> DRAGON_CARTRIDGE = ITEMS.register("dragon_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "dragon"));
    public static final RegistryObject<Item> PEACOCK_CARTRIDGE = ITEMS.register("peacock_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "peacock"));
    public static final RegistryObject<Item> TIGER_CARTRIDGE = ITEMS.register("tiger_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "tiger"));
    public static final RegistryObject<Item> SNAKE_CARTRIDGE = ITEMS.register("snake_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "snake"));
    public static final RegistryObject<Item> MOUSE_CARTRIDGE = ITEMS.register("mouse_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "mouse"));
    public static final RegistryObject<Item> MONKEY_CARTRIDGE = ITEMS.register("monkey_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "monkey"));
    public static final RegistryObject<Item> BULL_CARTRIDGE = ITEMS.register("bull_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "bull"));
    /**
     * Gimmi has a cartridge and a base item like the animal rings. The key string here is "gimmi",
     * matching gimmi_alliance.
     */
    public static final RegistryObject<Item> GIMMI_CARTRIDGE = ITEMS.register("gimmi_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "gimmi"));
    public static final RegistryObject<Item> TOAD_CARTRIDGE = ITEMS.register("toad_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "toad"));
    public static final RegistryObject<Item> SPIDER_CARTRIDGE = ITEMS.register("spider_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "spider"));
    public static final RegistryObject<Item> HORSE_CARTRIDGE = ITEMS.register("horse_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "horse"));
    /**
     * Rabbit is the last cartridge. The sixteen keys here are the same set the base list uses
     * below, only in another order.
     */
    public static final RegistryObject<Item> RABBIT_CARTRIDGE = ITEMS.register("rabbit_cartridge",
            () -> new CartridgeItem(new Item.Properties(), "rabbit"));

    /**
     * This uses SimpleNamedItem like MONARCH_INGOT but also passes 1 to m_41487_, which the ingot
     * leaves at the Properties default.
     */
    public static final RegistryObject<Item> LASER_SPHERE = ITEMS.register("laser_sphere",
            () -> new SimpleNamedItem(new Item.Properties().m_41487_(1), "item.goatalliance.laser_sphere.tooltip"));

    /**
     * This is block-backed like TRASH_CAN, but as a plain BlockItem with empty Properties.
     * ModBlocks.ALLIANCE_MAKER must be registered before this supplier runs.
     */
    public static final RegistryObject<Item> ALLIANCE_MAKER = ITEMS.register("alliance_maker",
            () -> new BlockItem(ModBlocks.ALLIANCE_MAKER.get(), new Item.Properties()));

    // Base alliance items
    public static final RegistryObject<Item> BASE_GOAT_ALLIANCE = ITEMS.register("base_goat_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "goat"));
    /**
     * Base items pass 1 to m_41487_ and set nothing else, plus the same key string as the matching
     * cartridge and ring.
     */
    public static final RegistryObject<Item> BASE_PIG_ALLIANCE = ITEMS.register("base_pig_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "pig"));
    public static final RegistryObject<Item> BASE_ROOSTER_ALLIANCE = ITEMS.register("base_rooster_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "rooster"));
    public static final RegistryObject<Item> BASE_DOG_ALLIANCE = ITEMS.register("base_dog_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "dog"));
    public static final RegistryObject<Item> BASE_DRAGON_ALLIANCE = ITEMS.register("base_dragon_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "dragon"));
    public static final RegistryObject<Item> BASE_PEACOCK_ALLIANCE = ITEMS.register("base_peacock_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "peacock"));
    public static final RegistryObject<Item> BASE_TIGER_ALLIANCE = ITEMS.register("base_tiger_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "tiger"));
    public static final RegistryObject<Item> BASE_SNAKE_ALLIANCE = ITEMS.register("base_snake_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "snake"));
    public static final RegistryObject<Item> BASE_HORSE_ALLIANCE = ITEMS.register("base_horse_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "horse"));
    public static final RegistryObject<Item> BASE_MOUSE_ALLIANCE = ITEMS.register("base_mouse_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "mouse"));
    public static final RegistryObject<Item> BASE_BULL_ALLIANCE = ITEMS.register("base_bull_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "bull"));
    public static final RegistryObject<Item> BASE_GIMMI_ALLIANCE = ITEMS.register("base_gimmi_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "gimmi"));
    public static final RegistryObject<Item> BASE_TOAD_ALLIANCE = ITEMS.register("base_toad_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "toad"));
    public static final RegistryObject<Item> BASE_SPIDER_ALLIANCE = ITEMS.register("base_spider_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "spider"));
    public static final RegistryObject<Item> BASE_RABBIT_ALLIANCE = ITEMS.register("base_rabbit_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "rabbit"));
    /**
     * Monkey closes the base list, which follows the order of the ring list rather than the
     * cartridge order above.
     */
    public static final RegistryObject<Item> BASE_MONKEY_ALLIANCE = ITEMS.register("base_monkey_alliance",
            () -> new BaseAllianceItem(new Item.Properties().m_41487_(1), "monkey"));
}
