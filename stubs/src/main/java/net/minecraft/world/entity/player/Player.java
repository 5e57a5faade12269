// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Player: a living entity with a game profile, an inventory
// (hands and armour are its slots), abilities, food, item cooldowns, the open container and the messages it was sent.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

public abstract class Player extends LivingEntity {
    /** Chat and action-bar lines this player was sent ("chat: ..." / "actionbar: ..."). */
    public final List<String> messages = new ArrayList<>();
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** containerMenu: the open container, null when none is open (the plain inventory is not a menu here). */
    @Nullable public AbstractContainerMenu f_36096_;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.gameProfile = new GameProfile(name);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    @Override
    protected AttributeSupplier.Builder defaultAttributes() { return m_36340_(); }

    public GameProfile m_36316_() { return gameProfile; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public ItemCooldowns m_36335_() { return cooldowns; }

    @Override
    public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }

    /** isCreative */
    public boolean m_7500_() { return abilities.f_35937_; }

    /** onUpdateAbilities: the abilities already live on this object. */
    public void m_6885_() {}

    /** sendSystemMessage */
    public void m_213846_(Component message) { messages.add("chat: " + message.getString()); }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add((actionBar ? "actionbar: " : "chat: ") + message.getString());
    }

    /** closeContainer */
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }

    // ---- equipment lives in the inventory ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
        inventory.m_6596_();
    }

    /** drop(stack, includeThrowerName): thrown from the eyes along the look; ItemTossEvent may cancel it. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_() || m_9236_().f_46443_) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_146892_().f_82480_ - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        Vec3 look = m_20154_();
        item.m_20334_(look.f_82479_ * 0.3, look.f_82480_ * 0.3 + 0.1, look.f_82481_ * 0.3);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this))) return null;
        m_9236_().m_7967_(item);
        return item;
    }

    /** attack: hits with the attack damage attribute plus the held item's attack damage additions. Forge first asks the
     *  main-hand item (onLeftClickEntity; true cancels the attack); a hurt living target is then passed to the item's hurtEnemy. */
    public void m_5706_(Entity target) {
        net.minecraft.world.item.ItemStack held = m_21205_();
        if (!held.m_41619_() && held.m_41720_().onLeftClickEntity(held, this, target)) return;
        double damage = attributeValue(Attributes.f_22281_);
        for (AttributeModifier m : m_21205_().m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) damage += m.m_22218_();
        }
        m_21011_(net.minecraft.world.InteractionHand.MAIN_HAND, false);
        boolean hurt = target.m_6469_(m_269291_().m_269075_(this), (float) damage);
        if (hurt && target instanceof LivingEntity living && !held.m_41619_()) held.m_41720_().m_7579_(held, living, this);
    }

    /** Creative (invulnerable) players take no damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.f_35934_) return false;
        return super.m_6469_(source, amount);
    }

    /** A dead player stays in the level until the game respawns it. */
    @Override
    public void m_6667_(DamageSource source) { dead = true; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }

    /** Players are moved by the game's commands, not by motion or gravity. */
    @Override
    public void m_8107_() {}

    /** onGround: a player placed by the game's commands stands on the ground when the block under its feet is not air. */
    @Override
    public boolean m_20096_() {
        return !m_9236_().m_8055_(net.minecraft.core.BlockPos.m_274561_(m_20185_(), m_20186_() - 0.001, m_20189_())).m_60795_();
    }
}
