// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Block: a kind of block with its states and its item.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition: subclasses add their properties. */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) { this.defaultState = state; }

    /** defaultBlockState */
    public final BlockState m_49966_() { return defaultState; }

    /** getStateForPlacement */
    public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_(); }

    /** box: a shape from pixel coordinates (0..16). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** asItem */
    public Item m_5456_() { return Item.m_41439_(this); }

    /** getDescriptionId */
    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /** getName */
    public MutableComponent m_49954_() { return Component.m_237115_(m_7705_()); }

    // ---- plain block data read by the level ----
    public boolean isAir() { return f_60439_.air; }
    public boolean replaceable() { return f_60439_.air || f_60439_.replaceable; }
    public float destroyTime() { return f_60439_.destroyTime; }
    public FluidState fluidState() { return f_60439_.fluid == null ? FluidState.EMPTY : f_60439_.fluid.source(); }
    /** canBeReplaced(state, context): whether a placement may go into this block (air only here). */
    public boolean m_6864_(BlockState state, BlockPlaceContext ctx) { return state.m_60795_(); }

    /**
     * Game hook (getDrops): what breaking it drops by its loot table, data/<ns>/loot_tables/blocks/<path>.json
     * on the class path; no table, no drop. Item entries (the first that passes, per roll), set_count, and the
     * conditions survives_explosion (a block broken, not blown up) and block_state_property.
     */
    public List<ItemStack> drops(BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        Optional<Resource> res = id == null || f_60439_.noLootTable ? Optional.empty()
                : ResourceManager.DATA.m_213713_(new ResourceLocation(id.m_135827_(), "loot_tables/blocks/" + id.m_135815_() + ".json"));
        List<ItemStack> out = new ArrayList<>();
        if (res.isEmpty()) return out;
        try (Reader r = new InputStreamReader(res.get().m_215507_(), StandardCharsets.UTF_8)) {
            for (JsonElement p : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                if (!passes(pool, state)) continue;
                // Rolls must be a plain number here, and bonus_rolls is ignored; the game also
                // takes number providers such as uniform ranges, which make getAsInt throw.
                for (int roll = 0; roll < pool.get("rolls").getAsInt(); roll++) {
                    for (JsonElement e : pool.getAsJsonArray("entries")) {
                        JsonObject entry = e.getAsJsonObject();
                        // Other entry types, such as tag, alternatives or loot_table, are skipped
                        // without error, while the game expands them.
                        if (!entry.get("type").getAsString().equals("minecraft:item") || !passes(entry, state)) continue;
                        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
                        if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions")) {
                            JsonObject fn = f.getAsJsonObject();
                            if (!fn.get("function").getAsString().equals("minecraft:set_count")) throw new IllegalStateException("Unsupported loot function " + fn);
                            // The count must be a plain number and always replaces the stack's
                            // count; the game also takes number providers and an add flag.
                            if (passes(fn, state)) stack.m_41764_(fn.get("count").getAsInt());
                        }
                        out.add(stack);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the loot table of " + id, e);
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean passes(JsonObject part, BlockState state) {
        if (!part.has("conditions")) return true;
        for (JsonElement c : part.getAsJsonArray("conditions")) {
            JsonObject cond = c.getAsJsonObject();
            switch (cond.get("condition").getAsString()) {
                // This always passes, even for blocks that Level's explode breaks through
                // destroyBlock; in the game it passes with chance 1 over the explosion radius.
                case "minecraft:survives_explosion" -> {}
                case "minecraft:block_state_property" -> {
                    if (!cond.get("block").getAsString().equals(id())) return false;
                    for (Map.Entry<String, JsonElement> want : cond.getAsJsonObject("properties").entrySet()) {
                        boolean match = false;
                        for (Map.Entry<Property<?>, Comparable<?>> has : state.m_61148_().entrySet())
                            match |= has.getKey().m_61708_().equals(want.getKey())
                                    && ((Property) has.getKey()).m_6940_((Comparable) has.getValue()).equals(want.getValue().getAsString());
                        if (!match) return false;
                    }
                }
                default -> throw new IllegalStateException("Unsupported loot condition " + cond);
            }
        }
        return true;
    }

    public String id() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "unregistered" : id.toString();
    }

    @Override public String toString() { return "Block{" + id() + "}"; }
}
