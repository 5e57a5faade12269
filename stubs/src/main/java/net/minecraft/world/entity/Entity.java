// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Entity: id, UUID, position, rotation, motion, size,
// synched data, persistent data, name, capabilities, save/load; ticks by counting and moving with its motion.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.annotations.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.getAndIncrement();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    /** xRotO: pitch at the start of the tick. */
    public float f_19860_;
    private Vec3 deltaMovement;
    private boolean onGround;
    /** fallDistance */
    public float f_19789_;
    /** tickCount */
    public int f_19797_;
    /** hurtMarked: motion changed and must be sent to the client. */
    public boolean f_19864_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private CompoundTag persistentData;
    private Component customName;
    private boolean customNameVisible, invisible, noGravity, invulnerable, sprinting, shiftKeyDown;
    private RemovalReason removalReason;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.deltaMovement = new Vec3(0, 0, 0);
        this.dimensions = type.m_20680_();
        this.eyeHeight = dimensions.f_20378_ * 0.85F;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    /** defineSynchedData */
    protected void m_8097_() {}

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> key) {}

    // ---- identity ----
    public int m_19879_() { return id; }
    /** setId (the client copy keeps the server id) */
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    /** Game hook: the client copy keeps the server's UUID. */
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String m_20149_() { return uuid.toString(); }
    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }
    /** Game hook: the level the entity now lives in. */
    public void setLevel(Level level) { this.level = level; }

    @Nullable
    public MinecraftServer m_20194_() { return level == null || level.f_46443_ ? null : MinecraftServer.INSTANCE; }

    // ---- position / rotation / motion ----
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** setPos */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** moveTo(Vec3) */
    public void m_20219_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    /** moveTo(x, y, z, yRot, xRot) */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19860_ = this.xRot;
    }
    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** teleportTo(level, ...): within its level a move; into another level a new entity of its type, made from its saved data, takes its place. */
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        if (level == this.level) { m_7678_(x, y, z, yRot, xRot); return true; }
        Entity moved = type.m_20615_(level);
        if (moved == null) return false;
        moved.m_20258_(m_20240_(new CompoundTag()));
        moved.m_7678_(x, y, z, yRot, xRot);
        m_142687_(RemovalReason.CHANGED_DIMENSION);
        level.m_7967_(moved);
        return true;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    /** getYHeadRot */
    public float m_6080_() { return 0.0F; }
    /** setYHeadRot */
    public void m_5616_(float rot) {}
    /** setYBodyRot */
    public void m_5618_(float rot) {}

    /** getLookAngle: unit vector from yaw and pitch. */
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        double h = Math.cos(p);
        return new Vec3(Math.sin(yw) * h, -Math.sin(p), Math.cos(yw) * h);
    }
    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, y + eyeHeight, z); }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    /** push */
    public void m_5997_(double dx, double dy, double dz) {
        m_20334_(deltaMovement.f_82479_ + dx, deltaMovement.f_82480_ + dy, deltaMovement.f_82481_ + dz);
        this.f_19864_ = true;
    }
    public boolean m_20096_() { return onGround; }

    /** Moves by the motion with gravity, blocked by non-air blocks and landing on them; then slows the motion. */
    protected void moveWithMotion() {
        // Only single block points are tested here (the feet point on each axis, the head point
        // when rising), unlike Minecraft, which collides the whole bounding box against block
        // shapes.
        double vx = deltaMovement.f_82479_, vy = deltaMovement.f_82480_, vz = deltaMovement.f_82481_;
        if (!noGravity) vy -= 0.08;
        if (!solidAt(x + vx, y, z)) x += vx; else vx = 0;
        if (!solidAt(x, y, z + vz)) z += vz; else vz = 0;
        double ny = y + vy;
        if (vy < 0 && solidAt(x, ny, z)) {
            y = Math.floor(ny) + 1.0;
            vy = 0;
            f_19789_ = 0;
        } else if (vy > 0 && solidAt(x, ny + dimensions.f_20378_, z)) {
            vy = 0;
        } else {
            if (vy < 0) f_19789_ -= (float) vy;
            y = ny;
        }
        onGround = vy <= 0 && solidAt(x, y - 0.001, z);
        double slow = onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(vx * slow, vy * 0.98, vz * slow);
        if (y < -128) m_146870_();
    }

    private boolean solidAt(double px, double py, double pz) {
        return !level.m_8055_(BlockPos.m_274561_(px, py, pz)).m_60795_();
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }

    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }

    // ---- size ----
    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public AABB m_20191_() {
        double w = dimensions.f_20377_ / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }
    /** Whether the segment from a to b passes through this entity's box grown by grow; the hit point or null. */
    @Nullable
    public Vec3 clipBox(Vec3 a, Vec3 b, double grow) {
        double w = dimensions.f_20377_ / 2.0 + grow;
        double[] lo = {x - w, y - grow, z - w}, hi = {x + w, y + dimensions.f_20378_ + grow, z + w};
        double[] p = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - a.f_82479_, b.f_82480_ - a.f_82480_, b.f_82481_ - a.f_82481_};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) {
                if (p[i] < lo[i] || p[i] > hi[i]) return null;
            } else {
                double ta = (lo[i] - p[i]) / d[i], tb = (hi[i] - p[i]) / d[i];
                t0 = Math.max(t0, Math.min(ta, tb));
                t1 = Math.min(t1, Math.max(ta, tb));
                if (t0 > t1) return null;
            }
        }
        return new Vec3(p[0] + d[0] * t0, p[1] + d[1] * t0, p[2] + d[2] * t0);
    }

    /** refreshDimensions: asks getDimensions, lets EntityEvent.Size change it, keeps the result. */
    public void m_6210_() {
        // The pose is always STANDING here, unlike Minecraft, which asks for the entity's current
        // pose.
        EntityEvent.Size event = new EntityEvent.Size(this, m_6972_(Pose.STANDING));
        MinecraftForge.EVENT_BUS.post(event);
        this.dimensions = event.getNewSize();
        this.eyeHeight = event.getNewEyeHeight();
    }

    // ---- flags ----
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_213877_() { return removalReason != null; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    /** isNoGravity */
    public boolean m_20068_() { return noGravity; }
    public boolean m_20147_() { return invulnerable; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }
    /** setShiftKeyDown (the game's sneak command) */
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }
    public boolean m_5833_() { return false; }
    /** isPushable */
    public boolean m_6094_() { return false; }
    /** canBeCollidedWith */
    public boolean m_5829_() { return false; }
    /** clearFire */
    public void m_20095_() {}
    /** isInWaterRainOrBubble: the block at the feet holds a fluid. */
    public boolean m_20070_() {
        // Any fluid at the feet counts here, lava too, and rain and bubble columns are never
        // checked, unlike Minecraft, which counts water, rain and bubble columns.
        return level != null && !level.m_8055_(m_20183_()).m_60819_().m_76178_();
    }

    // ---- names ----
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    public void m_6593_(@Nullable Component name) { this.customName = name; }
    /** hasCustomName / getCustomName (the game lists names) */
    public boolean m_8077_() { return customName != null; }
    @Nullable public Component m_7770_() { return customName; }
    public void m_20340_(boolean visible) { this.customNameVisible = visible; }

    // ---- data ----
    public SynchedEntityData m_20088_() { return f_19804_; }
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /**
     * The side is ignored here, unlike Forge, where each attached provider receives it.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return getCapability(cap);
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        if (cap == null) return LazyOptional.empty();
        Object inst = capabilities.computeIfAbsent(cap, c -> c.create(this));
        if (inst == null) {
            capabilities.remove(cap);
            return LazyOptional.empty();
        }
        T value = (T) inst;
        return LazyOptional.of(() -> value);
    }

    public DamageSources m_269291_() { return DamageSources.INSTANCE; }

    public CommandSourceStack m_20203_() { return new CommandSourceStack(this); }

    // ---- life ----
    /** tick */
    public void m_8119_() {
        // Only the old pitch and the tick count change here, unlike Minecraft's baseTick, which
        // also handles fire, fluids, portals and falling below the world.
        this.f_19860_ = xRot;
        this.f_19797_++;
    }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** handleEntityEvent */
    public void m_7822_(byte id) {}

    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    /** remove: marks removed and leaves the level's entity map. */
    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
        if (level != null) level.entities.remove(this.id, this);
    }

    /** Game hook: clears the removed mark (an entity moved to another level). */
    public void unsetRemoved() { this.removalReason = null; }

    /** spawnAtLocation */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.m_32010_(10);
        level.m_7967_(item);
        return item;
    }

    /** pick: the first non-air block along the look within range, or a miss. */
    public HitResult m_19907_(double range, float partialTicks, boolean fluids) {
        Vec3 from = m_146892_(), look = m_20154_();
        BlockPos last = null;
        // Steps 0.05 along the look and ignores fluids and partialTicks, unlike Minecraft, which
        // traces block shapes exactly and can stop at fluids when asked.
        for (double d = 0; d <= range; d += 0.05) {
            Vec3 p = from.m_82520_(look.f_82479_ * d, look.f_82480_ * d, look.f_82481_ * d);
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (pos.equals(last)) continue;
            if (!level.m_8055_(pos).m_60795_()) {
                return new BlockHitResult(p, faceHit(pos, last), pos, false);
            }
            last = pos;
        }
        Vec3 end = from.m_82520_(look.f_82479_ * range, look.f_82480_ * range, look.f_82481_ * range);
        // A miss always faces UP here, unlike Minecraft, which takes the face from the look
        // direction.
        return BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_));
    }

    /** The face of pos that was entered coming from the block prev. */
    protected static Direction faceHit(BlockPos pos, @Nullable BlockPos prev) {
        if (prev == null) return Direction.UP;
        int dx = prev.m_123341_() - pos.m_123341_(), dy = prev.m_123342_() - pos.m_123342_(), dz = prev.m_123343_() - pos.m_123343_();
        if (dy > 0) return Direction.UP;
        if (dy < 0) return Direction.DOWN;
        if (dx > 0) return Direction.EAST;
        if (dx < 0) return Direction.WEST;
        if (dz > 0) return Direction.SOUTH;
        return Direction.NORTH;
    }

    // ---- save / load ----
    /** save: writes the type id and the entity's data; false when removed. */
    public boolean m_20223_(CompoundTag tag) {
        // Any removal stops saving here, unlike Minecraft, where reasons such as UNLOADED_TO_CHUNK
        // still save.
        if (m_213877_()) return false;
        tag.m_128359_("id", String.valueOf(EntityType.m_20613_(type)));
        m_20240_(tag);
        return true;
    }

    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Position and rotation go under separate X, Y, Z, YRot and XRot keys and the name as
        // plain text, unlike Minecraft's Pos and Rotation lists and JSON name; motion, fall
        // distance, fire and air are not saved.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("Invisible", invisible);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invulnerable", invulnerable);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.m_128379_("CustomNameVisible", customNameVisible);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        if (tag.m_128403_("UUID")) this.uuid = tag.m_128342_("UUID");
        this.invisible = tag.m_128471_("Invisible");
        this.noGravity = tag.m_128471_("NoGravity");
        this.invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128441_("CustomName")) this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        this.customNameVisible = tag.m_128471_("CustomNameVisible");
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {}

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {}

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + Math.round(x * 100) / 100.0
                + ", y=" + Math.round(y * 100) / 100.0 + ", z=" + Math.round(z * 100) / 100.0 + "]";
    }

    /**
     * These reasons carry no destroy or save flags, unlike Minecraft's enum.
     */
    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
