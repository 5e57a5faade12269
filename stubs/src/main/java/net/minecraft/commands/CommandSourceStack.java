// Stand-in for Minecraft 1.20.1 net.minecraft.commands.CommandSourceStack: who runs a command, with what permission, and whether it is told the outcome.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;
    private final boolean silent;

    /** entity: the entity running the command, or null for the server console; permission level 0, output shown. */
    public CommandSourceStack(Entity entity) {
        this(entity, 0, false);
    }

    private CommandSourceStack(Entity entity, int permissionLevel, boolean silent) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.silent = silent;
    }

    /** withPermission */
    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(entity, level, silent);
    }

    /** withSuppressedOutput */
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(entity, permissionLevel, true);
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** sendFailure: a player source gets the message unless output is suppressed. */
    public void m_81352_(Component message) {
        if (!silent && entity instanceof Player p) p.m_213846_(message);
    }
}
