// Stand-in for illiasringaddon's transfer procedure (net.mcreator.garnerio.procedures.TransferPowerProcedure), target of
// the add-on's TransferPowerMixin: reads guistate "textin:power" / "textin:player_name", and when the holder carries
// that host ring, gives the named player the power (their page, the transfer effect) and tells both.
package net.mcreator.garnerio.procedures;

import java.util.HashMap;
import java.util.Locale;

import net.mcreator.garnerio.init.IlliasringaddonModItems;
import net.mcreator.garnerio.init.IlliasringaddonModMobEffects;
import net.mcreator.garnerio.network.IlliasringaddonModVariables;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class TransferPowerProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
        if (!(entity instanceof ServerPlayer holder) || guistate == null) return;
        String power = text(guistate.get("textin:power")).trim().toLowerCase(Locale.ROOT);
        String targetName = text(guistate.get("textin:player_name")).trim();
        int page = 0;
        for (int i = 0; i < IlliasringaddonModItems.PAGE_RINGS.length; i++) {
            if (IlliasringaddonModItems.PAGE_RINGS[i].equals(power + "_alliance")) page = i + 1;
        }
        if (page == 0) {
            holder.m_5661_(Component.m_237113_("Unknown power: " + power), false);
            return;
        }
        if (!IlliasringaddonModItems.carriesRing(holder, page)) {
            holder.m_5661_(Component.m_237113_("You do not carry the " + power + " alliance"), false);
            return;
        }
        ServerPlayer target = holder.f_8924_.m_6846_().m_11255_(targetName);
        if (target == null) {
            holder.m_5661_(Component.m_237113_("Player not found: " + targetName), false);
            return;
        }
        IlliasringaddonModVariables.PlayerVariables vars = IlliasringaddonModVariables.of(target);
        vars.powerpage = page;
        vars.syncPlayerVariables(target);
        String effectName = IlliasringaddonModMobEffects.PAGE_TRANSFER[page - 1];
        if (effectName != null) {
            target.m_7292_(new MobEffectInstance(IlliasringaddonModMobEffects.EFFECTS.get(effectName).get(), -1, 0, false, true, true));
        }
        holder.m_5661_(Component.m_237113_("Transferred " + power + " to " + target.m_36316_().getName()), false);
        target.m_5661_(Component.m_237113_("You received " + power + " from " + holder.m_36316_().getName()), false);
    }

    private static String text(Object value) {
        if (value == null) return "";
        if (value instanceof EditBox box) return box.m_94155_();
        return value.toString();
    }
}
