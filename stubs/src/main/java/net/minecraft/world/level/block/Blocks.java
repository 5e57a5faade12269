// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Blocks: the vanilla blocks the mod names, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(air()));
    /** WATER */
    public static final Block f_49990_ = register("water", new Block(water()));
    /** LIGHT */
    public static final Block f_152480_ = register("light", new LightBlock(light()));
    /**
     * Of these builder calls, only hardness and the occlusion and loot flags are kept in this
     * stub. Minecraft also gives each of these blocks a map color and a sound here.
     */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5f, 6.0f)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5f)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6f)));
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0f)));
    public static final Block f_50050_ = register("oak_leaves", new Block(Properties.m_284310_().m_60978_(0.2f).m_60955_()));
    public static final Block f_50074_ = register("gold_block", new Block(Properties.m_284310_().m_60913_(3.0f, 6.0f)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0f, 3600000.0f).m_222994_()));
    // Further vanilla blocks the mod names; their ids here are their field names.
    public static final Block f_50203_ = register("f_50203_", new Block(Properties.m_284310_().m_60978_(1.5f)));
    public static final Block f_50375_ = register("f_50375_", new Block(Properties.m_284310_().m_60978_(1.5f)));
    public static final Block f_50272_ = register("f_50272_", new Block(Properties.m_284310_().m_60978_(1.5f)));
    public static final Block f_50257_ = register("f_50257_", new Block(Properties.m_284310_().m_60978_(1.5f)));
    public static final Block f_50258_ = register("f_50258_", new Block(Properties.m_284310_().m_60978_(1.5f)));
    public static final Block f_50542_ = register("f_50542_", new Block(Properties.m_284310_().m_60978_(1.5f)));
    public static final Block f_50681_ = register("f_50681_", new Block(Properties.m_284310_().m_60978_(1.5f)));

    private static Properties air() {
        Properties p = Properties.m_284310_().m_222994_().m_60955_();
        p.air = true;
        return p;
    }

    private static Properties water() {
        Properties p = Properties.m_284310_().m_60978_(100.0f).m_222994_().m_60955_();
        p.replaceable = true;
        p.fluid = Fluids.f_76193_;
        return p;
    }

    private static Properties light() {
        // The LEVEL-based light function is dropped by m_60953_ in this stub, so no block here
        // gives off light. In Minecraft, a light block shines at its LEVEL.
        Properties p = Properties.m_284310_().m_60913_(-1.0f, 3600000.8f).m_222994_().m_60955_().m_60953_(s -> s.m_61143_(LightBlock.f_153657_));
        p.replaceable = true;
        return p;
    }

    private static Block register(String id, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
