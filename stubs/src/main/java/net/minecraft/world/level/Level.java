// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.Level: one dimension's blocks, block entities, entities and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    /** Every entity in this level by id, players included (Entity.remove takes itself out). */
    public final Map<Integer, Entity> entities = new LinkedHashMap<>();
    /** Placed blocks; positions not in the map hold air. */
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /** Positions sendBlockUpdated was called for: at its next sync the game sends their block entities' update packets, then clears it. */
    public final Set<BlockPos> changedBlocks = new LinkedHashSet<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected int minBuildHeight = -64;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_7654_() { return null; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public boolean m_46471_() { return raining; }
    public int m_141937_() { return minBuildHeight; }

    public <T> HolderGetter<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry) {
        @SuppressWarnings("unchecked")
        HolderGetter<T> r = (HolderGetter<T>) Registry.byKey((ResourceKey) registry);
        return r;
    }

    // ---- blocks ----
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : generated(pos);
    }

    /** The flat world's ground: stone below y 64, air above, where nothing else was set. */
    private static BlockState generated(BlockPos pos) {
        return (pos.m_123342_() < 64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** setBlock: stores the state; the old block's onRemove runs; an entity block gets its block entity. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state == generated(pos)) blocks.remove(pos); else blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity be = blockEntities.get(pos);
        if (be != null) {
            be.setBlockState(state);
        } else if (state.m_60734_() instanceof BaseEntityBlock eb) {
            be = eb.m_142194_(pos, state);
            if (be != null) m_151523_(be);
        }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        return true;
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity be) {
        BlockEntity old = blockEntities.put(be.m_58899_(), be);
        if (old != null && old != be) old.setRemoved();
        be.setLevel(this);
    }

    /** Game hook: takes the block entity at pos out of the level (onRemove of entity blocks). */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /** destroyBlock: turns the block to air; with drop, what its loot table drops falls as item entities. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) for (ItemStack stack : state.m_60734_().drops(state))
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** sendBlockUpdated: asks for the block entity there to send its update packet (getUpdatePacket) to clients. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        changedBlocks.add(pos.m_7949_());
    }

    public LevelChunk m_6325_(int x, int z) {
        return chunks.computeIfAbsent(((long) x << 32) | (z & 0xFFFFFFFFL), k -> new LevelChunk(this, x, z));
    }
    public LevelChunk m_46745_(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public LevelChunk m_46865_(BlockPos pos) { return m_46745_(pos); }
    /** Sync hook: the chunks this level holds. */
    public Collection<LevelChunk> chunks() { return chunks.values(); }
    /** hasChunk: whether the chunk has been loaded (touched) yet. */
    public boolean m_7232_(int x, int z) { return chunks.containsKey(((long) x << 32) | (z & 0xFFFFFFFFL)); }

    // ---- entities ----
    /** addFreshEntity: posts EntityJoinLevelEvent; unless cancelled the entity joins the map. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public Entity m_6815_(int id) { return entities.get(id); }

    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) out.add(p);
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    /** getEntities(type, box, filter): entities of exactly that type. */
    public List<Entity> m_142425_(EntityType<?> type, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e.m_6095_() == type && filter.test(e));
    }

    // ---- effects with no headless output ----
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_46796_(int type, BlockPos pos, int data) {}

    /** broadcastEntityEvent: the client copy of the entity handles the event (the game delivers it). */
    public void m_7605_(Entity entity, byte event) {
        if (f_46443_) entity.m_7822_(event);
        else entityEvents.add(Map.entry(entity, event));
    }
    /** Server entity events not yet delivered to the client side; the game drains it. */
    public final List<Map.Entry<Entity, Byte>> entityEvents = new ArrayList<>();

    /** explode: living entities near (x,y,z) are hurt and pushed away; unless the interaction is NONE, breakable blocks within radius break. */
    public void m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        if (f_46443_) return;
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2.0;
        DamageSource damage = DamageSources.INSTANCE.source(DamageTypes.EXPLOSION, source, source);
        for (LivingEntity e : m_45976_(LivingEntity.class, new AABB(center, center).m_82400_(reach))) {
            Vec3 away = e.m_20182_().m_82546_(center);
            double impact = 1.0 - away.m_82553_() / reach;
            if (impact <= 0) continue;
            e.m_6469_(damage, (float) (impact * radius * 4.0 + 1.0));
            e.m_20256_(e.m_20184_().m_82549_(away.m_82541_().m_82490_(impact)));
        }
        if (interaction == ExplosionInteraction.NONE) return;
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.m_274561_(x, y, z);
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-r, -r, -r), c.m_7918_(r, r, r))) {
            BlockState st = m_8055_(p);
            if (!st.m_60795_() && st.m_60800_(this, p) >= 0 && p.m_203198_(x, y, z) <= radius * radius) m_46961_(p, true);
        }
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    // ---- the game's tick ----
    /** One game tick: time moves, entities tick, block entities with a ticker tick, removed entities leave. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!e.m_213877_()) e.m_8119_();
        }
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof BaseEntityBlock eb) tickBlockEntity(eb, state, be);
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(BaseEntityBlock block, BlockState state, T be) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
    }
}
