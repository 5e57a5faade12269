/*
 * Opens the other mod's toad power menu for the sending player, switching them to the toad
 * powerpage first when they have the toad alliance but another page is active. The menu class is
 * located by reflection and built with a buffer holding the player's block position. If that
 * fails, an error goes to the action bar and the menu type is looked up in the registry instead.
 * Particles are shown only on that registry path, because the reflective path returns right after
 * opening.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class ToadPacket {

    /**
     * The packet carries no data; its arrival is the whole request.
     */
    public static void encode(ToadPacket pkt, FriendlyByteBuf buf) {}
    public static ToadPacket decode(FriendlyByteBuf buf) { return new ToadPacket(); }

    public static void handle(ToadPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            if (!IlliasPowerpage.canUseAbility(sp, IlliasPowerpage.hasToadAlliance(sp))) return;

            if (!IlliasPowerpage.isToadPage(sp) && IlliasPowerpage.hasToadAlliance(sp)) {
                IlliasPowerpage.set(sp, GoatAllianceMod.TOAD_POWERPAGE);
            }

            // Captured once, so the constructor data and the extra data sent with the screen hold
            // the same position.
            BlockPos pos = sp.m_20183_();

            try {
                Class<?> menuClass = Class.forName("net.mcreator.nastyasmiraclestonesmod.world.inventory.ToadPowerMenuMenu");
                // Requires a public constructor taking window id, inventory and buffer; otherwise
                // the exception falls through to the registry path.
                Constructor<?> ctor = menuClass.getConstructor(int.class, Inventory.class, FriendlyByteBuf.class);
                NetworkHooks.openScreen(sp, new MenuProvider() {
                    @Override
                    public Component m_5446_() { return Component.m_237113_("ToadPowerMenu"); }
                    @Nullable @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                        try {
                            // A fresh buffer per call gives each constructed menu its own data
                            // holding the position.
                            FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
                            data.m_130064_(pos);
                            return (AbstractContainerMenu) ctor.newInstance(id, inv, data);
                        } catch (Exception e) {
                            // The null menu is returned to the opening call, and no error message
                            // is sent on this path.
                            return null;
                        }
                    }
                }, buf -> buf.m_130064_(pos));
                return;
            } catch (ClassNotFoundException ignored) {
                sp.m_5661_(Component.m_237113_("§cToadPowerMenu missing (nastyas_miracle_stones_mod)"), true);
            } catch (Exception e) {
                sp.m_5661_(Component.m_237113_("§cToadPowerMenu: " + e.getClass().getSimpleName()), true);
            }

            MenuType<?> type = ForgeRegistries.MENU_TYPES.getValue(
                new ResourceLocation("nastyas_miracle_stones_mod", "toad_power_menu"));
            // Without the registered type nothing opens and no particles are shown.
            if (type == null) return;
            NetworkHooks.openScreen(sp, new MenuProvider() {
                @Override
                public Component m_5446_() { return Component.m_237113_("ToadPowerMenu"); }
                @Nullable @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                    return type.m_39985_(id, inv);
                }
            }, buf -> buf.m_130064_(pos));
            AllianceParticles.toad(sp);
        });
        ctx.get().setPacketHandled(true);
    }
}
