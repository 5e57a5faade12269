/*
 * Spawns two entities beside a player, tracks a timed suppression window per player, removes those
 * spawns and certain entity types nearby, and runs the first available procedure class by
 * reflection. callOpenWish spawns whatever is missing within 48 blocks, opens a 60-second window,
 * then tries three procedure classes in turn until one runs. cleanupNear removes marked spawns
 * within 48 blocks and, while the window is open, entities of the listed types. Windows live only
 * in an in-memory concurrent map keyed by player UUID.
 */
package com.garnerio.goat.util;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public final class GimmiEventHelper {
    private GimmiEventHelper() {}

    private static final ResourceLocation GIMMI = new ResourceLocation("nastyas_miracle_stones_mod", "gimmi");
    private static final ResourceLocation SIGIL = new ResourceLocation("nastyas_miracle_stones_mod", "gimmi_sigil");
    private static final Set<ResourceLocation> SUPPRESS = Set.of(
            new ResourceLocation("nastyas_miracle_stones_mod", "plagg_sad"),
            new ResourceLocation("nastyas_miracle_stones_mod", "tikki_sad"),
            new ResourceLocation("nastyas_miracle_stones_mod", "plagg"),
            new ResourceLocation("nastyas_miracle_stones_mod", "tikki"),
            new ResourceLocation("nastyas_miracle_stones_mod", "revealed_plagg"),
            new ResourceLocation("nastyas_miracle_stones_mod", "revealed_tikki")
    );

    /**
     * Values are end ticks on the player's level clock. An entry is removed only by
     * shouldSuppressKwami once it has expired.
     */
    private static final Map<UUID, Long> SUPPRESS_UNTIL = new ConcurrentHashMap<>();

    public static void markSession(ServerPlayer sp, int ticksDuration) {
        long now = sp.m_9236_().m_46467_();
        SUPPRESS_UNTIL.put(sp.m_20148_(), now + ticksDuration);
    }

    public static boolean shouldSuppressKwami(ServerPlayer sp) {
        Long until = SUPPRESS_UNTIL.get(sp.m_20148_());
        if (until == null) return false;
        // Strictly greater, so the end tick itself still counts: marked at 100 for 1200 gives true
        // through 1300 and false from 1301, when the entry is dropped.
        if (sp.m_9236_().m_46467_() > until) {
            SUPPRESS_UNTIL.remove(sp.m_20148_());
            return false;
        }
        return true;
    }

    public static boolean isSuppressedType(Entity e) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
        return id != null && SUPPRESS.contains(id);
    }

    // --- спавн и уборка ---

    public static void ensureGimmiNear(ServerPlayer sp) {
        ServerLevel level = sp.m_284548_();
        spawnIfMissing(level, sp, GIMMI, sp.m_20183_().m_7918_(1, 0, 1));
        spawnIfMissing(level, sp, SIGIL, sp.m_20183_().m_7918_(-1, 0, 1));
    }

    private static void spawnIfMissing(ServerLevel level, ServerPlayer sp, ResourceLocation id, BlockPos pos) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) return;

        for (Entity e : level.m_8583_()) {
            // Squared distance, so 48 * 48 = 2304 means 48 blocks. Any entity of that type in
            // range stops the spawn, even one this code did not create.
            if (type.equals(e.m_6095_()) && e.m_20280_(sp) < 48 * 48) return;
        }

        try {
            Entity created = type.m_262496_(level, pos, MobSpawnType.TRIGGERED);
            if (created != null) {
                created.m_20242_(true);
                created.m_6842_(true);
                // This marker is what cleanupNear looks for to remove the entity later.
                created.getPersistentData().m_128379_("goatalliance_spawned_gimmi", true);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void cleanupNear(ServerPlayer sp) {
        ServerLevel level = sp.m_284548_();
        for (Entity e : level.m_8583_()) {
            // Only entities within 48 blocks are considered.
            if (e.m_20280_(sp) > 48 * 48) continue;
            if (e.getPersistentData().m_128471_("goatalliance_spawned_gimmi")) {
                e.m_146870_();
                continue;
            }
            // Called once per entity, so an expired window may be dropped during the loop and stop
            // suppressing the remaining entities.
            if (shouldSuppressKwami(sp) && isSuppressedType(e)) {
                e.m_146870_();
            }
        }
    }

    // --- Wish: по очереди пробуем процедуры GimmiRevealing, OpenGimmi2, OpenGimmi1 ---

    public static void callOpenWish(ServerPlayer sp) {
        ensureGimmiNear(sp);
        markSession(sp, 20 * 60);
        // Each step runs only when the one before it found no class or no usable execute method,
        // or failed.
        if (invoke("net.mcreator.nastyasmiraclestonesmod.procedures.GimmiRevealingProcedure", sp)) return;
        if (invoke("net.mcreator.nastyasmiraclestonesmod.procedures.OpenGimmi2Procedure", sp)) return;
        invoke("net.mcreator.nastyasmiraclestonesmod.procedures.OpenGimmi1Procedure", sp);
    }

    /**
     * Returns true after the first declared execute method with a supported shape is called. A
     * missing class or no match gives false. Any other throwable, including one thrown by the
     * procedure itself, is printed and also gives false, so the caller moves on to the next class.
     */
    private static boolean invoke(String className, ServerPlayer sp) {
        try {
            Class<?> cls = Class.forName(className);

            // ищем execute(...) c сигнатурами:
            // (LevelAccessor, double, double, double, Entity) ИЛИ (Entity)
            for (Method m : cls.getDeclaredMethods()) {
                if (!m.getName().equals("execute")) continue;
                m.setAccessible(true);
                Class<?>[] pt = m.getParameterTypes();

                Object[] args = null;
                // Only the first and last parameter types are checked. If the middle three do not
                // accept doubles, the call throws and the method returns false.
                if (pt.length == 5
                        && LevelAccessor.class.isAssignableFrom(pt[0])
                        && Entity.class.isAssignableFrom(pt[4])) {
                    args = new Object[]{sp.m_9236_(), sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp};
                } else if (pt.length == 1 && Entity.class.isAssignableFrom(pt[0])) {
                    args = new Object[]{sp};
                }

                if (args != null) {
                    m.invoke(null, args);
                    return true;
                }
            }
            return false; // нет совместимой сигнатуры
        } catch (ClassNotFoundException cnf) {
            return false; // процедуры нет
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }
}
