/*
 * Applies one named rooster ability to the sending player on the server. A client sends an ability
 * id string, and handle checks that the sender has the rooster alliance and is on the rooster
 * page. A switch on the id then sets flight fields, teleports, restores health or food, clears
 * effects, or applies potion effects. Each branch ends in msg, which gives text and sound
 * feedback. An id that matches no case does nothing, yet the packet is still marked handled.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class CustomAbilityPacket {
    /**
     * Key matched against the case labels in handle; encode and decode cap it at 32 characters.
     */
    private final String abilityId;

    public CustomAbilityPacket(String abilityId) {
        this.abilityId = abilityId;
    }

    public static void encode(CustomAbilityPacket msg, FriendlyByteBuf buf) {
        // The 32 here is the same limit decode passes, so the two must change together.
        buf.m_130072_(msg.abilityId, 32);
    }

    public static CustomAbilityPacket decode(FriendlyByteBuf buf) {
        return new CustomAbilityPacket(buf.m_130136_(32));
    }

    private static void msg(ServerPlayer p, Component text) {
        // Sends the text with the true flag, then plays SoundEvents.f_144243_ at the player's
        // block position on the PLAYERS source, at volume 0.6 and pitch 1.2.
        p.m_5661_(text, true);
        p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.6f, 1.2f);
    }

    public static void handle(CustomAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // Unlike the bull and dragon packets, this gate checks hasRoosterAlliance directly
            // rather than going through canUseAbility.
            if (!IlliasPowerpage.hasRoosterAlliance(player)) return;
            if (!IlliasPowerpage.isRoosterPage(player)) return;

            switch (msg.abilityId) {
                case "flight" -> {
                    // Sets the same two fields that "clear" resets, then calls m_6885_, which is
                    // the sequence "clear" reverses.
                    player.m_150110_().f_35936_ = true;
                    player.m_150110_().f_35935_ = true;
                    player.m_6885_();
                    msg(player, Component.m_237115_("message.goatalliance.ability.flight"));
                }
                case "nofall" -> {
                    // Zeroes f_19789_, then applies f_19591_ for 3600 ticks, which is 3 minutes at
                    // 20 ticks per second, with visible false. "slow_falling" gives the same
                    // effect with visible true.
                    player.f_19789_ = 0f;
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 3600, 0, false, false, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.nofall"));
                }
                case "tp_forward" -> {
                    // Example: standing at (0, 64, 0) with look normalized to (1, 0, 0), dest is
                    // (25, 64, 0). Normalizing first keeps the jump at 25 blocks whatever the
                    // length of the vector from m_20154_.
                    Vec3 look = player.m_20154_().m_82541_();
                    Vec3 dest = player.m_20182_().m_82549_(look.m_82490_(25.0));
                    player.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
                    // f_19789_ is zeroed after each teleport, as in nofall.
                    player.f_19789_ = 0f;
                    // The position is read after the move, so the sound plays at the destination.
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    msg(player, Component.m_237115_("message.goatalliance.ability.tp_forward"));
                }
                case "tp_up" -> {
                    // Adds 40 to the second coordinate and keeps the other two, then applies
                    // f_19591_ for 400 ticks, which is 20 seconds.
                    player.m_6021_(player.m_20185_(), player.m_20186_() + 40, player.m_20189_());
                    player.f_19789_ = 0f;
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 400, 0, false, false, true));
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.2f);
                    msg(player, Component.m_237115_("message.goatalliance.ability.tp_up"));
                }
                case "heal" -> {
                    player.m_21153_(player.m_21233_());
                    player.m_20095_();
                    msg(player, Component.m_237115_("message.goatalliance.ability.heal"));
                }
                case "feed" -> {
                    FoodData food = player.m_36324_();
                    food.m_38705_(20);
                    food.m_38717_(20f);
                    msg(player, Component.m_237115_("message.goatalliance.ability.feed"));
                }
                case "clear" -> {
                    // m_21219_ runs in every game mode, but the flight fields are cleared only in
                    // SURVIVAL and ADVENTURE. In any other mode, flight set by "flight" stays.
                    player.m_21219_();
                    if (player.f_8941_.m_9290_() == GameType.SURVIVAL
                            || player.f_8941_.m_9290_() == GameType.ADVENTURE) {
                        player.m_150110_().f_35936_ = false;
                        player.m_150110_().f_35935_ = false;
                        player.m_6885_();
                    }
                    msg(player, Component.m_237115_("message.goatalliance.ability.clear"));
                }
                case "speed_burst" -> {
                    // All three effects last 900 ticks, or 45 seconds. Amplifiers are zero-based,
                    // so 4 and 2 give levels 5 and 3. f_19593_ is the same effect "dolphin" gives
                    // for 3600 ticks.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 900, 4, false, true, true));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 900, 2, false, true, true));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 900, 0, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.speed_burst"));
                }
                case "invis" -> {
                    // 1800 ticks is 90 seconds.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 1800, 0, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.invis"));
                }
                case "night_vision" -> {
                    // 12000 ticks is 10 minutes; unlike the next two 12000-tick effects, this one
                    // is applied with visible false.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 12000, 0, false, false, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.night_vision"));
                }
                case "fire_res" -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 12000, 0, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.fire_res"));
                }
                case "water_breath" -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 12000, 0, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.water_breath"));
                }
                case "strength" -> {
                    // Amplifier 3 is level 4, lasting 3600 ticks; "resistance" uses the same
                    // numbers.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3600, 3, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.strength"));
                }
                case "resistance" -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3600, 3, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.resistance"));
                }
                case "regeneration" -> {
                    // 1800 ticks at amplifier 3, which is level 4 for 90 seconds.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1800, 3, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.regeneration"));
                }
                case "levitation" -> {
                    // 240 ticks at amplifier 1 is level 2 for 12 seconds.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 240, 1, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.levitation"));
                }
                case "slow_falling" -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 3600, 0, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.slow_falling"));
                }
                case "conduit" -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 12000, 0, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.conduit"));
                }
                case "dolphin" -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 3600, 0, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.dolphin"));
                }
                case "absorb" -> {
                    // Amplifier 4 is level 5, lasting 3 minutes.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 3600, 4, false, true, true));
                    msg(player, Component.m_237115_("message.goatalliance.ability.absorb"));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
