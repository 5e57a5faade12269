// Stand-in for nastyas_miracle_stones_mod's action 2 key-release procedure (net.mcreator.nastyasmiraclestonesmod
// .procedures.Action2PriOtpuskaniiKlavishiProcedure), target of the add-on's ConfusionAction2ReleaseMixin: unless
// silenced, takes back the player's powers in play (their silence zones, the snake's saved point).
package net.mcreator.nastyasmiraclestonesmod.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.nastyasmiraclestonesmod.entity.ZoneofsilenceEntity;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class Action2PriOtpuskaniiKlavishiProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Player player) || !(world instanceof ServerLevel level)) return;
        if (NastyasProcedureHelper.silenced(player)) return;
        List<Entity> zones = new ArrayList<>();
        for (Entity e : level.m_8583_()) {
            if (e instanceof ZoneofsilenceEntity && player.m_20149_().equals(e.getPersistentData().m_128461_("Owner"))) zones.add(e);
        }
        zones.forEach(Entity::m_146870_);
        NastyasMiracleStonesModModVariables.MapVariables map = NastyasMiracleStonesModModVariables.MapVariables.get(world);
        boolean hadSave = map.hasSnakeSave();
        map.snake_save_x = 0;
        map.snake_save_y = 0;
        map.snake_save_z = 0;
        map.m_77762_();
        player.m_5661_(Component.m_237113_("Powers taken back: " + zones.size() + " zone(s)" + (hadSave ? ", saved point" : "")), true);
    }
}
