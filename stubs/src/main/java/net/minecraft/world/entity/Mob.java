// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Mob: a living entity with goal lists, a target, a straight-line
// navigation and a look control; on the server its goals run each tick.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    @Nullable private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    @Override
    protected AttributeSupplier.Builder defaultAttributes() { return m_21552_(); }

    /** registerGoals */
    protected void m_8099_() {}

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }

    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /** setDropChance: mobs here drop no equipment when they die, so there is no chance to keep. */
    public void m_21409_(EquipmentSlot slot, float chance) {}
    /** setPersistenceRequired */
    public void m_21530_() {}
    /** setCanPickUpLoot */
    public void m_21553_(boolean can) {}
    /** setNoAi */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    /** removeWhenFarAway */
    public boolean m_6785_(double distanceToPlayer) { return true; }

    /** mobInteract: the game calls it when a player right-clicks the mob. */
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** doHurtTarget: hits with the attack damage attribute. */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().mobAttack(this), (float) attributeValue(Attributes.f_22281_));
    }

    @Override
    public void m_8107_() {
        if (!m_9236_().f_46443_ && !noAi) {
            f_21346_.tick();
            f_21345_.tick();
            navigation.tick();
        }
        super.m_8107_();
    }
}
