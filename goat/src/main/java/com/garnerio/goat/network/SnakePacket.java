/*
 * Handles a client request for the snake ability on the server thread. The handler gates on
 * ability use and may switch the player to the snake page. It then sets two persistent flags and
 * tries three ways to trigger another mod's "second chance" action: a reflectively called
 * procedure chosen by shouldRestore, a second procedure, and then a server command. Afterwards it
 * removes that mod's detransformation effect and sends a translated message if every attempt
 * failed. The reflective helpers catch their exceptions and return false, null or 0 instead, so a
 * missing class or field only changes which branch runs.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SnakePacket {

    private final int action;

    public SnakePacket(int action) {
        this.action = action;
    }

    /**
     * Writes the single int that decode reads back, so both sides must keep the same one-value
     * layout.
     */
    public static void encode(SnakePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.action);
    }

    public static SnakePacket decode(FriendlyByteBuf buf) {
        return new SnakePacket(buf.m_130242_());
    }

    public static void handle(SnakePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The lambda is queued to run later on the server thread, while setPacketHandled below
        // marks the packet handled at once.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Whether the player holds the snake alliance is passed in, and canUseAbility decides;
            // a refusal ends the handler without any message.
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasSnakeAlliance(player))) return;

            // The page is switched only for a snake-alliance holder who is not already on it, so a
            // player admitted by canUseAbility without that alliance keeps their current page.
            if (!IlliasPowerpage.isSnakePage(player) && IlliasPowerpage.hasSnakeAlliance(player)) {
                IlliasPowerpage.set(player, GoatAllianceMod.SNAKE_POWERPAGE);
            }

            CompoundTag data = player.getPersistentData();
            data.m_128379_("snake_power", true);
            data.m_128379_("snake_power_r", true);

            // The effect is stripped whatever the result, and the "need mod" message appears only
            // when all three trigger paths returned false.
            boolean ok = runSecondChance(player);
            stripSnakeDetrans(player);
            if (!ok) {
                player.m_5661_(Component.m_237115_("message.goatalliance.snake_need_mod"), true);
            }

            AllianceParticles.snake(player);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Coordinates are read once up front, so every fallback procedure receives the same position
     * even if an earlier attempt moved the player.
     */
    private static boolean runSecondChance(ServerPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        Level level = player.m_9236_();

        boolean restore = shouldRestore(player);
        String proc = restore
                ? "net.mcreator.nastyasmiraclestonesmod.procedures.SecondChanceUsesAgainProcedure"
                : "net.mcreator.nastyasmiraclestonesmod.procedures.SecondChanceFirstUseProcedure";

        // Only this first procedure path shows the green status text, which reads "restore" or
        // "point set" to match the branch chosen above.
        if (invoke(player, proc, level, x, y, z)) {
            player.m_5661_(Component.m_237113_(restore ? "§aSecond Chance: restore" : "§aSecond Chance: point set"), true);
            return true;
        }
        if (invoke(player, "net.mcreator.nastyasmiraclestonesmod.procedures.Action1SecondProcedureProcedure", level, x, y, z)) {
            return true;
        }

        // Last resort: run the action through a server command.
        try {
            // Without a server there is nothing to dispatch the command to, so this counts as
            // failure.
            if (player.m_20194_() == null) return false;
            player.m_20194_().m_129892_().m_230957_(
                    player.m_20203_().m_81325_(2).m_81324_(),
                    "nm_action action1");
            // This reports success whenever dispatching the command throws nothing.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * There are three independent checks in order, and the first true one wins; each has its own
     * try, so an exception in one falls through to the next. For example, an effect value of 81
     * means restore, while 80 moves on to the saved coordinates.
     */
    private static boolean shouldRestore(ServerPlayer player) {
        try {
            MobEffect sc = ForgeRegistries.MOB_EFFECTS.getValue(
                    new ResourceLocation("nastyas_miracle_stones_mod", "second_chance_for_mobs"));
            if (sc != null) {
                MobEffectInstance inst = player.m_21124_(sc);
                if (inst != null && inst.m_19557_() > 80) return true;
            }
        } catch (Exception ignored) {}
        try {
            Object map = getMapVariables(player.m_284548_());
            if (map != null) {
                Class<?> mapClass = map.getClass();
                double x = getDoubleField(mapClass, map, "snake_save_x");
                double y = getDoubleField(mapClass, map, "snake_save_y");
                double z = getDoubleField(mapClass, map, "snake_save_z");
                // getDoubleField returns 0 for a missing field, so absent fields read as "no save
                // point". A point saved at exactly 0,0,0 is also treated as unset.
                if (x != 0 || y != 0 || z != 0) return true;
            }
        } catch (Exception ignored) {}
        try {
            Object vars = getPlayerVariables(player);
            if (vars == null) return false;
            Class<?> vc = vars.getClass();
            double uses = getDoubleField(vc, vars, "number_of_times_powers_are_used");
            return uses > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Calls a static execute(LevelAccessor, double, double, double, Entity), which is why the
     * receiver is null. A missing class fails silently. Any other failure, such as a missing
     * method or an exception thrown inside the procedure, shows a red message.
     */
    private static boolean invoke(ServerPlayer player, String className, LevelAccessor level, double x, double y, double z) {
        try {
            Class<?> clazz = Class.forName(className);
            Method m = clazz.getMethod("execute",
                    LevelAccessor.class, double.class, double.class, double.class, Entity.class);
            m.invoke(null, level, x, y, z, player);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (Exception e) {
            // For an exception thrown inside the procedure, getCause holds the real error;
            // otherwise the caught exception itself is reported.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            // Only the simple class name is shown; for "a.b.Foo", lastIndexOf('.') + 1 cuts out
            // "Foo".
            player.m_5661_(Component.m_237113_("§c" + className.substring(className.lastIndexOf('.') + 1)
                    + ": " + cause.getClass().getSimpleName()
                    + (cause.getMessage() != null ? " - " + cause.getMessage() : "")), true);
            return false;
        }
    }

    /**
     * Reads the static capability field, calls getCapability reflectively, and unwraps the result
     * with orElse. An absent capability yields a freshly constructed PlayerVariables with its
     * default values rather than null.
     */
    private static Object getPlayerVariables(ServerPlayer player) {
        try {
            Class<?> varsClass = Class.forName("net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables");
            Object capability = varsClass.getField("PLAYER_VARIABLES_CAPABILITY").get(null);
            Method getCap = Entity.class.getMethod(
                    "getCapability", Class.forName("net.minecraftforge.common.capabilities.Capability"));
            Object lazy = getCap.invoke(player, capability);
            Method orElse = lazy.getClass().getMethod("orElse", Object.class);
            Class<?> pvClass = Class.forName("net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables$PlayerVariables");
            return orElse.invoke(lazy, pvClass.getConstructor().newInstance());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries the exact get(LevelAccessor) first. If that lookup or call fails, it invokes the first
     * public one-argument method named get, and returns null when there is none.
     */
    private static Object getMapVariables(ServerLevel level) {
        try {
            Class<?> mapClass = Class.forName("net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables$MapVariables");
            Method get = mapClass.getMethod("get", LevelAccessor.class);
            return get.invoke(null, level);
        } catch (Exception e) {
            // Fall back to any single-argument "get" method.
            try {
                Class<?> mapClass = Class.forName("net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables$MapVariables");
                for (Method m : mapClass.getMethods()) {
                    if (m.getName().equals("get") && m.getParameterCount() == 1) {
                        return m.invoke(null, level);
                    }
                }
                return null;
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    /**
     * Tries a public field, which may be inherited, then a declared non-public one made
     * accessible. A missing field and a value of 0 look the same to callers.
     */
    private static double getDoubleField(Class<?> c, Object inst, String name) {
        try {
            Field f = c.getField(name);
            return f.getDouble(inst);
        } catch (Exception e) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.getDouble(inst);
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    private static void stripSnakeDetrans(ServerPlayer player) {
        try {
            MobEffect fx = ForgeRegistries.MOB_EFFECTS.getValue(
                    new ResourceLocation("nastyas_miracle_stones_mod", "snake_detransformation"));
            // The effect is removed only when it is registered and the player currently has it.
            if (fx != null && player.m_21023_(fx)) player.m_21195_(fx);
        } catch (Exception ignored) {}
    }
}
