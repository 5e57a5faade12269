/*
 * Carries an order for a diamond-ball bot from client to server: the bot's entity id, an action
 * code and a block position. On the server thread the handler resolves the id in the sender's
 * level and requires both a bot and a case for bots in either hand. It then acts on code 0 (go to
 * the position), 4 (disable) or 5 (enable), and ignores any other code. Static maps keyed by
 * player UUID hold a saved position and view angles that stopSpectate consumes.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.entity.DiamondBallBotEntity;
import com.garnerio.goat.item.CaseForBotsItem;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BotCaseActionPacket {
    /**
     * These maps are shared across all players and thread-safe; stopSpectate removes a player's
     * entries as it reads them.
     */
    public static final Map<UUID, Vec3> SAVED_POS = new ConcurrentHashMap<>();
    public static final Map<UUID, Float> SAVED_YAW = new ConcurrentHashMap<>();
    public static final Map<UUID, Float> SAVED_PITCH = new ConcurrentHashMap<>();

    public final int botId;
    public final int action;
    /**
     * The coordinates matter only for action 0; other codes carry them without using them.
     */
    public final int x, y, z;

    public BotCaseActionPacket(int botId, int action, int x, int y, int z) {
        this.botId = botId;
        this.action = action;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads five 4-byte ints in the same order that encode writes them.
     */
    public BotCaseActionPacket(FriendlyByteBuf buf) {
        this.botId = buf.readInt();
        this.action = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(botId);
        buf.writeInt(action);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            // An id that does not name a bot in the sender's level is dropped without any message.
            Entity e = sp.m_9236_().m_6815_(botId);
            if (!(e instanceof DiamondBallBotEntity bot)) return;
            // Only a player holding the case for bots gives it orders.
            if (!(sp.m_21205_().m_41720_() instanceof CaseForBotsItem) && !(sp.m_21206_().m_41720_() instanceof CaseForBotsItem)) return;

            // Codes other than 0, 4 and 5 match no case, so nothing happens.
            switch (action) {
                case 0 -> bot.setGoToPos(new BlockPos(x, y, z));
                case 4 -> {
                    bot.setBotEnabled(false);
                    sp.m_213846_(Component.m_237110_("gui.goatalliance.bot_disabled", bot.getBotName()));
                }
                case 5 -> {
                    bot.setBotEnabled(true);
                    sp.m_213846_(Component.m_237110_("gui.goatalliance.bot_enabled", bot.getBotName()));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * The camera is pointed back at the player first. Position and angles are restored only when a
     * position was saved, and a missing yaw or pitch leaves that angle unchanged.
     */
    public static void stopSpectate(ServerPlayer sp) {
        Vec3 saved = SAVED_POS.remove(sp.m_20148_());
        Float yaw = SAVED_YAW.remove(sp.m_20148_());
        Float pitch = SAVED_PITCH.remove(sp.m_20148_());
        sp.m_9213_(sp);
        if (saved != null) {
            sp.m_6021_(saved.f_82479_, saved.f_82480_, saved.f_82481_);
            if (yaw != null) sp.m_146922_(yaw);
            if (pitch != null) sp.m_146926_(pitch);
            sp.f_8906_.m_9953_();
        }
    }
}
