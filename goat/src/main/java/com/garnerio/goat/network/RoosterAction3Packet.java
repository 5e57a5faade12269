/*
 * Carries a rooster action from client to server as a mode plus one integer. On the server, handle
 * accepts a sender with either the rooster or the Gimmi alliance. ACTIVATE dispatches on the
 * player's active ability number, while the other modes act directly. Light and speed live in the
 * player's persistent data under shared keys, so ACTIVATE's cycling and the explicit SET modes
 * read and write the same values.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.RoosterAbilityManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: rooster ability actions. ACTIVATE runs the action of the active ability;
 * SELF_CAST applies the pending ability to the sender (a right-click in the air).
 */
public class RoosterAction3Packet {

    public enum Mode { ACTIVATE, SET_LIGHT, SET_SPEED, DYE, RESTORE_MIDAS,
                       OPEN_MORPH, OPEN_FOOD, OPEN_WEATHER, OPEN_DAY, SELF_CAST }

    private final Mode mode;
    /**
     * Meaning depends on mode: a light level, a speed in tenths, or a dye index; the other modes
     * ignore it.
     */
    private final int value;

    public RoosterAction3Packet(Mode mode, int value) {
        this.mode = mode;
        this.value = value;
    }

    public static void encode(RoosterAction3Packet m, FriendlyByteBuf buf) {
        buf.m_130068_(m.mode);
        buf.m_130130_(m.value);
    }

    public static RoosterAction3Packet decode(FriendlyByteBuf buf) {
        return new RoosterAction3Packet(buf.m_130066_(Mode.class), buf.m_130242_());
    }

    public static void handle(RoosterAction3Packet m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            // Either alliance is enough, and a sender with neither is ignored silently.
            if (!IlliasPowerpage.hasRoosterAlliance(p) && !IlliasPowerpage.hasGimmiAlliance(p)) return;
            // Read once per request, though only ACTIVATE uses it.
            int active = RoosterAbilityManager.getActive(p);
            switch (m.mode) {
                case ACTIVATE -> {
                    switch (active) {
                        case 2 -> RoosterAbilityManager.restoreMidas(p);
                        case 4 -> {
                            int lv = p.getPersistentData().m_128451_("goatalliance_sub_light");
                            // Cycles 1 to 15 and back to 1; a missing key reads as 0, so the first
                            // press gives 1.
                            lv = (lv >= 15) ? 1 : lv + 1;
                            p.getPersistentData().m_128405_("goatalliance_sub_light", lv);
                            p.m_5661_(Component.m_237110_("message.goatalliance.light_level", lv), true);
                        }
                        case 6 -> RoosterAbilityManager.growPlant(p);
                        case 8 -> {
                            // A missing or lower value counts as 1.0. Example: 2.75 steps to 3.0
                            // and is kept; 3.0 steps to 3.25, which wraps to 1.0.
                            float sp = Math.max(1.0f, p.getPersistentData().m_128457_("goatalliance_sub_speed"));
                            sp = sp + 0.25f;
                            if (sp > 3.0f) sp = 1.0f; // wraps around
                            p.getPersistentData().m_128350_("goatalliance_sub_speed", sp);
                            p.m_5661_(Component.m_237110_("message.goatalliance.speed_level", sp), true);
                        }
                        case 10 -> RoosterAbilityManager.clonePlayer(p);
                        case 11 -> RoosterAbilityManager.diamondPoop(p);
                        case 12 -> {
                            // go from current state to the opposite, not random
                            ServerLevel sl = p.m_284548_();
                            // If it is raining, sets clear weather for 6000 ticks; otherwise
                            // starts rain, without thunder, for 6000 ticks.
                            if (sl.m_46471_()) sl.m_8606_(6000, 0, false, false);
                            else sl.m_8606_(0, 6000, true, false);
                            p.m_5661_(Component.m_237115_("message.goatalliance.weather_toggled"), true);
                        }
                        case 13 -> {
                            // Time within the 24000-tick day; the first half jumps to 18000 and
                            // the second to 6000. Example: 13000 is past 12000, so the time is set
                            // to 6000.
                            long day = p.m_284548_().m_46468_() % 24000;
                            p.m_284548_().m_8615_(day < 12000 ? 18000 : 6000);
                            p.m_5661_(Component.m_237115_("message.goatalliance.daytime_toggled"), true);
                        }
                        default -> p.m_5661_(Component.m_237115_("message.goatalliance.action3_none"), true);
                    }
                }
                case SET_LIGHT -> {
                    // Clamped to 1..15, so any sent value stores a valid level.
                    int lv = Math.max(1, Math.min(15, m.value));
                    p.getPersistentData().m_128405_("goatalliance_sub_light", lv);
                    p.m_5661_(Component.m_237110_("message.goatalliance.light_level", lv), true);
                }
                case SET_SPEED -> {
                    // The value is in tenths: 25 becomes 2.5, and anything outside 10..30 is
                    // clamped to 1.0 or 3.0.
                    float sp = Math.max(1f, Math.min(3f, m.value / 10f));
                    p.getPersistentData().m_128350_("goatalliance_sub_speed", sp);
                    p.m_5661_(Component.m_237110_("message.goatalliance.speed_level", sp), true);
                }
                case DYE -> {
                    DyeColor[] cols = DyeColor.values();
                    // floorMod keeps any int, even a negative one, inside the colour table; -1
                    // maps to the last colour.
                    RoosterAbilityManager.dyeSheepLooked(p, cols[Math.floorMod(m.value, cols.length)]);
                }
                case RESTORE_MIDAS -> RoosterAbilityManager.restoreMidas(p);
                case SELF_CAST -> RoosterAbilityManager.tryApply(p, null);
                default -> {
                    // the OPEN_* modes need nothing on the server
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
