// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EntityType: a factory with a size and an id; creates and spawns entities.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /** Game hook: Minecraft's own types by path, for the game to register under "minecraft:". */
    public static final Map<String, EntityType<?>> VANILLA = new LinkedHashMap<>();

    /** ARMOR_STAND */
    public static final EntityType<ArmorStand> f_20529_ = vanilla("armor_stand", Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F));
    /** LIGHTNING_BOLT */
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    /** PLAYER: players are made by the game, never by the type. */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla("player", Builder.<net.minecraft.world.entity.player.Player>notSummonable(MobCategory.MISC).m_20699_(0.6F, 1.8F));
    /** SHEEP */
    public static final EntityType<net.minecraft.world.entity.animal.Sheep> f_20520_ = vanilla("sheep", Builder.<net.minecraft.world.entity.animal.Sheep>m_20704_(net.minecraft.world.entity.animal.Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F));
    /** ITEM */
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String id;
    private final boolean summonable;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String id, boolean summonable) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.id = id;
        this.summonable = summonable;
    }

    private static <T extends Entity> EntityType<T> vanilla(String path, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_("minecraft:" + path);
        VANILLA.put(path, type);
        return type;
    }

    /** create */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** spawn: creates the entity at the block's bottom centre and adds it to the level. */
    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T e = m_20615_(level);
        if (e == null) return null;
        e.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        level.m_7967_(e);
        return e;
    }

    /** canSummon */
    public boolean m_20654_() { return summonable; }

    /** getDimensions */
    public EntityDimensions m_20680_() { return dimensions; }

    /** getDescription: "entity.<namespace>.<path>" translated. */
    public Component m_20676_() { return Component.m_237115_("entity." + id.replace(':', '.')); }

    /** getKey: the registry name, else the id the type was built with. */
    public static ResourceLocation m_20613_(EntityType<?> type) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return key != null ? key : ResourceLocation.m_135820_(type.id);
    }

    /** create(CompoundTag, Level): the entity named by the tag's "id", loaded from the tag. */
    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
        ResourceLocation key = ResourceLocation.m_135820_(tag.m_128461_("id"));
        if (key == null) return Optional.empty();
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(key);
        if (type == null && "minecraft".equals(key.m_135827_())) type = VANILLA.get(key.m_135815_());
        if (type == null) return Optional.empty();
        Entity e = type.m_20615_(level);
        if (e == null) return Optional.empty();
        e.m_20258_(tag);
        return Optional.of(e);
    }

    @Override public String toString() { return "entity type " + id; }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean summonable = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** Game hook: a builder for types that commands cannot summon (the player). */
        public static <T extends Entity> Builder<T> notSummonable(MobCategory category) {
            Builder<T> b = new Builder<>(null, category);
            b.summonable = false;
            return b;
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** clientTrackingRange: the stand-in has no tracking distance. */
        public Builder<T> m_20702_(int range) { return this; }

        /** updateInterval: the game syncs every tick. */
        public Builder<T> m_20717_(int interval) { return this; }

        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, id, summonable);
        }
    }
}
