// Stand-in for nastyas_miracle_stones_mod's action 1 key-release procedure (net.mcreator.nastyasmiraclestonesmod
// .procedures.Action1PriOtpuskaniiKlavishiProcedure), target of the add-on's ConfusionActionKeyMixin: unless silenced,
// uses the power of the miracle stone carried (snake: Second Chance, spider: silence zone, toad: camouflage) and
// starts that stone's detransformation countdown.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEntities;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModItems;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModMobEffects;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class Action1PriOtpuskaniiKlavishiProcedure {
    public static final int DETRANSFORMATION_TICKS = 20 * 60;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Player player) || !(world instanceof ServerLevel level)) return;
        if (NastyasProcedureHelper.silenced(player)) return;
        String stone;
        if (NastyasMiracleStonesModModItems.carries(player, "snake_miracle")) {
            stone = "snake";
            Action1SecondProcedureProcedure.execute(world, x, y, z, entity);
        } else {
            if (NastyasMiracleStonesModModItems.carries(player, "spider_miracle")) {
                stone = "spider";
                Entity zone = NastyasMiracleStonesModModEntities.ZONEOFSILENCE.get().m_20615_(level);
                if (zone == null) return;
                zone.m_7678_(x, y, z, 0, 0);
                zone.getPersistentData().m_128359_("Owner", player.m_20149_());
                level.m_7967_(zone);
                player.m_5661_(Component.m_237113_("Zone of silence"), true);
            } else if (NastyasMiracleStonesModModItems.carries(player, "toad_miracle")) {
                stone = "toad";
                NastyasProcedureHelper.give(player, NastyasMiracleStonesModModItems.item("toad_camo"));
                player.m_5661_(Component.m_237113_("Toad camouflage"), true);
            } else {
                player.m_5661_(Component.m_237113_("No miracle stone"), true);
                return;
            }
            NastyasMiracleStonesModModVariables.PlayerVariables vars = NastyasMiracleStonesModModVariables.of(player);
            vars.number_of_times_powers_are_used += 1;
            vars.syncPlayerVariables(player);
        }
        player.m_7292_(new MobEffectInstance(NastyasMiracleStonesModModMobEffects.effect(stone + "_detransformation"),
                DETRANSFORMATION_TICKS, 0, false, true, true));
    }
}
