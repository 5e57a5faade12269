package com.garnerio.goat.item;

import com.garnerio.goat.entity.DiamondBallBotEntity;
import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.OpenBotNamePacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;

/**
 * Item that spawns the diamond ball bot entity.
 * Using it on a block opens a naming screen on the client; the bot is spawned once the name arrives.
 */
public class DiamondBallBotItem extends Item {
  public DiamondBallBotItem(Properties props) { super(props); }

  @Override
  public InteractionResult m_6225_(UseOnContext ctx) {
    Level level = ctx.m_43725_();
    // The client reports success right away; placement and the naming round trip are handled on
    // the server.
    if (level.f_46443_) return InteractionResult.SUCCESS;
    // Only a ServerPlayer can receive the naming packet; any other user, including none, gets
    // FAIL.
    if (!(ctx.m_43723_() instanceof ServerPlayer sp)) return InteractionResult.FAIL;

    // The coordinates go to the client as three ints; the bot is spawned only when spawnBot is
    // later called with a name.
    BlockPos place = ctx.m_8083_().m_121945_(ctx.m_43719_());
    // Ask the client for a name
    ModNetwork.CHANNEL.sendTo(
            new OpenBotNamePacket(place.m_123341_(), place.m_123342_(), place.m_123343_()),
            sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT
    );
    // Nothing is consumed here; the stack shrinks only in spawnBot.
    return InteractionResult.CONSUME;
  }

  /** Completes spawn after name is received. */
  public static void spawnBot(ServerLevel level, ServerPlayer player, BlockPos pos, String name) {
    // If creation returns null nothing spawns and no item is taken.
    DiamondBallBotEntity bot = ModEntities.DIAMOND_BALL_BOT.get().m_20615_(level);
    if (bot == null) return;
    // x and z get +0.5 so the bot stands in the block centre, e.g. block (10, 64, -3) gives (10.5,
    // 64, -2.5).
    bot.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), 0f);
    bot.setBotName(name);
    level.m_7967_(bot);
    // The held stack is read at spawn time, not at click time; if it is no longer a bot item,
    // nothing is taken.
    ItemStack held = player.m_21205_();
    if (held.m_41720_() instanceof DiamondBallBotItem && !player.m_150110_().f_35937_) {
      held.m_41774_(1);
    }
  }
}
