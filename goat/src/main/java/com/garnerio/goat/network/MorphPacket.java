/*
 * Carries a client request to change or clear the sender's morph as a Mode plus one string, and
 * encode and decode keep the mode-then-string order. The handler runs on the server thread and
 * refuses every mode unless rooster ability 3 is active. It then dispatches: RESET clears the
 * morph, PLAYER_NAME resolves an online player, and ENTITY resolves a registered entity type
 * before handing off to RoosterAbilityManager. Failures are reported to the sender as translated
 * messages, not as exceptions.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.RoosterAbilityManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class MorphPacket {
    /**
     * The value holds a player name for PLAYER_NAME and a resource location string for ENTITY, and
     * RESET ignores it.
     */
    public enum Mode { ENTITY, PLAYER_NAME, RESET }
    private final Mode mode;
    private final String value;

    public MorphPacket(Mode mode, String value) { this.mode = mode; this.value = value; }

    public static void encode(MorphPacket m, FriendlyByteBuf b) {
        b.m_130068_(m.mode);
        // A null value is sent as an empty string, so the decoded value is never null even though
        // the constructor accepts null.
        b.m_130070_(m.value == null ? "" : m.value);
    }
    public static MorphPacket decode(FriendlyByteBuf b) {
        return new MorphPacket(b.m_130066_(Mode.class), b.m_130277_());
    }

    @SuppressWarnings("unchecked")
    public static void handle(MorphPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            // Morphing needs rooster ability 3 to be active
            if (RoosterAbilityManager.getActive(p) != 3) {
                // RESET is refused here too, so a player whose active ability is not 3 cannot
                // clear a morph through this packet.
                p.m_5661_(Component.m_237115_("message.goatalliance.action3_none"), true);
                return;
            }
            switch (m.mode) {
                case RESET -> {
                    RoosterAbilityManager.clearMorph(p);
                    p.m_5661_(Component.m_237115_("message.goatalliance.morph_reset"), true);
                }
                case PLAYER_NAME -> {
                    // Whitespace is trimmed first, so "  Steve " looks up "Steve". A blank name
                    // returns without any message.
                    String name = m.value == null ? "" : m.value.trim();
                    if (name.isEmpty()) return;
                    ServerPlayer target = p.f_8924_.m_6846_().m_11255_(name);
                    if (target == null) {
                        // fall back to a case-insensitive profile name match
                        for (ServerPlayer cand : p.f_8924_.m_6846_().m_11314_()) {
                            // For example, a request for "steve" matches an online player whose
                            // profile name is "Steve", and the first match wins.
                            if (cand.m_36316_().getName().equalsIgnoreCase(name)) { target = cand; break; }
                        }
                    }
                    if (target == null) {
                        p.m_5661_(Component.m_237115_("message.goatalliance.morph_no_player"), true);
                        return;
                    }
                    RoosterAbilityManager.startPlayerMorph(p, target);
                }
                case ENTITY -> {
                    try {
                        // A malformed location string makes this constructor throw, and the catch
                        // below turns that into the same no-entity message an unknown type gets.
                        ResourceLocation rl = new ResourceLocation(m.value);
                        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(rl);
                        // An unregistered id and a type that fails the second check both get the
                        // same message.
                        if (type == null || !type.m_20654_()) {
                            p.m_5661_(Component.m_237115_("message.goatalliance.morph_no_entity"), true);
                            return;
                        }
                        RoosterAbilityManager.startEntityMorph(p, type);
                    } catch (Exception e) {
                        p.m_5661_(Component.m_237115_("message.goatalliance.morph_no_entity"), true);
                    }
                }
            }
        });
        // The packet is marked handled at once, and the queued work runs later on the server
        // thread.
        ctx.get().setPacketHandled(true);
    }
}
