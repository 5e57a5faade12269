// Stand-in for crowmiraculous's power gate (net.mcreator.crowmiraculous.procedures.CrowPowerUseHelper), target of the
// add-on's CrowPowerUseHelperMixin: an active, grown crow without the detransform countdown has MAX_USES uses; the
// last use starts crow_detransform.
package net.mcreator.crowmiraculous.procedures;

import net.mcreator.crowmiraculous.init.CrowMiraculousModMobEffects;
import net.mcreator.crowmiraculous.network.CrowMiraculousModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class CrowPowerUseHelper {
    public static final int MAX_USES = 3;
    public static final int DETRANSFORM_TICKS = 20 * 60;

    public static boolean canUsePower(Player player) {
        if (player == null) return false;
        CrowMiraculousModVariables.PlayerVariables vars = CrowMiraculousModVariables.of(player);
        return vars.ActiveCrow && CrowGrowingUpProcedure.isGrown(player)
                && !player.m_21023_(CrowMiraculousModMobEffects.CROW_DETRANSFORM.get())
                && vars.CrowPowerUses < MAX_USES;
    }

    public static boolean tryUsePower(Player player) {
        if (!canUsePower(player)) return false;
        CrowMiraculousModVariables.PlayerVariables vars = CrowMiraculousModVariables.of(player);
        vars.CrowPowerUses += 1;
        if (vars.CrowPowerUses >= MAX_USES) {
            player.m_7292_(new MobEffectInstance(CrowMiraculousModMobEffects.CROW_DETRANSFORM.get(), DETRANSFORM_TICKS, 0, false, true, true));
        }
        vars.syncPlayerVariables(player);
        return true;
    }
}
