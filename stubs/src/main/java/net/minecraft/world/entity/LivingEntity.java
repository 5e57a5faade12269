// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.LivingEntity: health (synched), attributes, a real effect map
// (add posts MobEffectEvent.Applicable/Added; effects tick down and end at 0), hurt posting LivingAttackEvent/LivingHurtEvent,
// equipment, body/head rotation, and simple gravity/motion for non-player bodies.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    /** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    /** xxa (strafe), yya (up), zza (forward) input */
    public float f_20900_, f_20901_, f_20902_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected boolean dead;
    protected boolean jumping;
    @Nullable private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.SUPPLIERS.get(type);
        if (supplier == null) supplier = defaultAttributes().m_22265_();
        for (Map.Entry<Attribute, Double> e : supplier.baseValues().entrySet()) {
            attributes.put(e.getKey(), new AttributeInstance(e.getKey(), e.getValue()));
        }
        m_21153_(m_21233_());
    }

    /** The attributes used when the game holds no supplier for this entity's type. */
    protected AttributeSupplier.Builder defaultAttributes() { return m_21183_(); }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        // Only three attributes are given, fewer than Minecraft, which also adds armour, armour
        // toughness and more.
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    // ---- attributes / health ----
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    /** The attribute's value, 0 when the entity lacks it. */
    protected double attributeValue(Attribute attribute) {
        AttributeInstance a = m_21051_(attribute);
        return a == null ? 0.0 : a.m_22135_();
    }

    public float m_21223_() { return this.f_19804_.m_135370_(DATA_HEALTH); }

    public void m_21153_(float health) { this.f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(health, m_21233_()))); }

    public float m_21233_() { return (float) attributeValue(Attributes.f_22276_); }

    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }

    // ---- effects ----
    /** addEffect(instance, source): Applicable (DENY = refused), then Added, then stored or merged. */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(applicable);
        if (applicable.getResult() == Event.Result.DENY) return false;
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance));
        // The instance is stored without onEffectAdded, so no attribute modifiers apply, unlike
        // Minecraft.
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            return true;
        }
        return old.m_19558_(instance);
    }

    /** addEffect(instance) */
    public final boolean m_7292_(MobEffectInstance instance) { return m_147207_(instance, null); }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

    /** removeAllEffects */
    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    /** getActiveEffectsMap (the game copies it to the client) */
    public Map<MobEffect, MobEffectInstance> m_21221_() { return activeEffects; }

    /** tickEffects: each effect ticks, counts down and is removed at 0. */
    protected void m_21217_() {
        for (MobEffectInstance inst : activeEffects.values().toArray(new MobEffectInstance[0])) {
            // Ending effects just leave the map, with no MobEffectEvent.Expired and no modifier
            // removal, unlike Forge.
            if (!inst.tick(this) && activeEffects.get(inst.m_19544_()) == inst) activeEffects.remove(inst.m_19544_());
        }
    }

    // ---- damage ----
    /** hurt: LivingAttackEvent (cancel = none), LivingHurtEvent (cancel = none, amount may change), then health drops. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No damage cooldown, armour, absorption, LivingDamageEvent, knockback or sounds follow
        // here, unlike Minecraft's hurt.
        if (m_20147_() || m_213877_() || dead || m_9236_().f_46443_) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        if (source.m_7639_() instanceof LivingEntity attacker && attacker != this) lastHurtByMob = attacker;
        if (amount > 0.0F) m_21153_(m_21223_() - amount);
        if (m_21223_() <= 0.0F) m_6667_(source);
        return true;
    }

    /** die: marks dead; bodies other than players leave the level. */
    public void m_6667_(DamageSource source) {
        // Removal is immediate here, with no LivingDeathEvent, drops or death animation, unlike
        // Minecraft.
        if (dead) return;
        dead = true;
        m_142687_(RemovalReason.KILLED);
    }

    /** Game hook (respawn of the same object): alive again at full health. */
    public void revive() {
        dead = false;
        unsetRemoved();
        m_21153_(m_21233_());
    }

    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; }

    /** knockback: pushed away from (x, z) by strength, lessened by knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - attributeValue(Attributes.f_22278_);
        // No LivingKnockBackEvent is posted here, unlike Forge.
        if (strength <= 0.0) return;
        this.f_19864_ = true;
        Vec3 v = m_20184_();
        Vec3 d = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2.0 - d.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2.0 + strength) : v.f_82480_, v.f_82481_ / 2.0 - d.f_82481_);
    }

    /** hasLineOfSight: no solid block between the two eyes. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        // Samples every 0.1 block, any non-air block blocks sight, and there is no 128-block
        // limit, unlike Minecraft, which traces collision shapes and gives false beyond 128
        // blocks.
        Vec3 a = m_146892_(), b = other.m_146892_();
        double len = Math.sqrt(a.m_82557_(b));
        for (double d = 0; d < len; d += 0.1) {
            double t = d / len;
            BlockPos p = BlockPos.m_274561_(a.f_82479_ + (b.f_82479_ - a.f_82479_) * t, a.f_82480_ + (b.f_82480_ - a.f_82480_) * t, a.f_82481_ + (b.f_82481_ - a.f_82481_) * t);
            if (!m_9236_().m_8055_(p).m_60795_()) return false;
        }
        return true;
    }

    // ---- equipment ----
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** swing */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
    }

    // ---- rotation / input ----
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float rot) { this.f_20885_ = rot; }
    @Override public void m_5618_(float rot) { this.f_20883_ = rot; }
    /** setJumping */
    public void m_6862_(boolean jumping) { this.jumping = jumping; }

    // ---- tick ----
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        this.f_20884_ = f_20883_;
        this.f_20886_ = f_20885_;
        if (!m_9236_().f_46443_) m_21217_();
        double x0 = m_20185_(), z0 = m_20189_();
        m_8107_();
        double dx = m_20185_() - x0, dz = m_20189_() - z0;
        f_267362_.update((float) Math.sqrt(dx * dx + dz * dz));
    }

    /** aiStep: on the server, motion with gravity and block landing. */
    public void m_8107_() {
        // Client copies never move here, and strafe and forward input and movement speed are
        // ignored; Minecraft's aiStep runs on both sides and travels by input.
        if (m_9236_().f_46443_) return;
        if (jumping && m_20096_()) {
            m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
        }
        moveWithMotion();
    }

    // ---- save ----
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only Health is written here; active effects and attributes are not saved, unlike
        // Minecraft.
        tag.m_128350_("Health", m_21223_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
