/*
 * Handles dragon alliance ability requests on the server. Each packet carries an action code and
 * an optional value. Once the sender passes canUseAbility with its dragon flag and isDragonPage,
 * the switch does one of several things: toggles or resets the mode kept by DragonModeManager,
 * strikes lightning, toggles tangibility, or forwards to a water skill. AllianceParticles.dragon
 * runs after the switch for every packet that passes the checks, including codes no case matches.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.DragonModeManager;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class DragonAbilityPacket {
    private final int action; // 0/1=toggle mode 1/2, 2=lightning, 3=toggle tangible, 4=reset mode, 10-14=water skills
    /**
     * Read only by action 13; the one-argument constructor sets it to 0.
     */
    private final int value;

    public DragonAbilityPacket(int action) {
        this(action, 0);
    }

    public DragonAbilityPacket(int action, int value) {
        this.action = action;
        this.value = value;
    }

    public static void encode(DragonAbilityPacket msg, FriendlyByteBuf buf) {
        // Written in the order decode reads them, action then value; Java evaluates constructor
        // arguments left to right.
        buf.m_130130_(msg.action);
        buf.m_130130_(msg.value);
    }

    public static DragonAbilityPacket decode(FriendlyByteBuf buf) {
        return new DragonAbilityPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(DragonAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasDragonAlliance(player))) return;
            if (!IlliasPowerpage.isDragonPage(player)) return;

            switch (msg.action) {
                case 0 -> {
                    // Example: mode 1 goes to 0, and any other mode, including 2, goes to 1. Case
                    // 1 does the same for mode 2.
                    if (DragonModeManager.getMode(player) == 1) {
                        DragonModeManager.setMode(player, 0);
                    } else {
                        DragonModeManager.setMode(player, 1);
                    }
                }
                case 1 -> {
                    if (DragonModeManager.getMode(player) == 2) {
                        DragonModeManager.setMode(player, 0);
                    } else {
                        DragonModeManager.setMode(player, 2);
                    }
                }
                case 2 -> { // LIGHTNING
                    ServerLevel level = player.m_284548_();
                    // The range of 48 matches the fallback distance used on a miss.
                    HitResult hit = player.m_19907_(48.0, 0f, false);
                    BlockPos targetPos;

                    if (hit.m_6662_() != HitResult.Type.MISS) {
                        targetPos = BlockPos.m_274446_(hit.m_82450_());
                    } else {
                        // On a miss, the target is the point 48 units from m_146892_ along
                        // m_20154_, so a bolt still lands when nothing is hit.
                        targetPos = BlockPos.m_274446_(
                                player.m_146892_().m_82549_(player.m_20154_().m_82490_(48.0))
                        );
                    }

                    LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                    // If no bolt is created, nothing is spawned, but the sound and message below
                    // still run.
                    if (bolt != null) {
                        bolt.m_20219_(Vec3.m_82539_(targetPos));
                        bolt.m_20879_(player);
                        level.m_7967_(bolt);
                    }
                    level.m_5594_(null, targetPos,
                            SoundEvents.f_12090_, SoundSource.WEATHER, 2.0f, 1.0f);
                    player.m_5661_(
                            Component.m_237115_("message.goatalliance.dragon_lightning"), true);
                }
                case 3 -> DragonModeManager.toggleTangible(player);
                case 4 -> DragonModeManager.setMode(player, 0);

                case 10 -> DragonModeManager.waterShot(player);

                case 11 -> DragonModeManager.waterStun(player);

                case 12 -> DragonModeManager.waterHide(player);

                case 13 -> {
                    // Values of 10 and above mark a movable shield; the remainder is the size
                    int v = msg.value;
                    // Examples: 13 gives a movable shield of size 3, and 7 gives a fixed shield of
                    // size 7. Values below 0 or from 20 up are ignored, so size ranges from 0 to
                    // 9.
                    if (v >= 0 && v < 20) {
                        boolean movable = v >= 10;
                        int size = movable ? v - 10 : v;
                        DragonModeManager.waterShield(player, size, movable);
                    }
                }

                case 14 -> DragonModeManager.clearWaterStates(player);
            }
            AllianceParticles.dragon(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
