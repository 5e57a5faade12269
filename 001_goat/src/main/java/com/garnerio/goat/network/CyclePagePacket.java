package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

public class CyclePagePacket {
    public CyclePagePacket() {}
    public static void encode(CyclePagePacket m, FriendlyByteBuf b) {}
    public static CyclePagePacket decode(FriendlyByteBuf b) { return new CyclePagePacket(); }

    private static final String[][] ORIGINAL = {
            {"illiasringaddon:creation_alliance",      "1"},
            {"illiasringaddon:destruction_alliance",   "2"},
            {"illiasringaddon:transmission_alliance",  "3"},
            {"illiasringaddon:illusion_alliance",      "4"},
            {"illiasringaddon:action_alliance",        "5"},
            {"illiasringaddon:protection_alliance",    "6"},
            {"illiasringaddon:wolf_alliance",          "7"},
            {"illiasringaddon:spirit_alliance",        "8"}
    };

    private static final double[] OUR_PAGES = {
            10.0, 11.0,
            12.0, 13.0,
            14.0, 15.0,
            16.0, 17.0,
            18.0, 19.0,
            20.0, 21.0,
            22.0, 23.0,
            24.0, 25.0
    };

    public static void handle(CyclePagePacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            boolean anyOurs = IlliasPowerpage.hasGoatAlliance(player) || IlliasPowerpage.hasPigAlliance(player)
                    || IlliasPowerpage.hasRoosterAlliance(player) || IlliasPowerpage.hasDogAlliance(player)
                    || IlliasPowerpage.hasDragonAlliance(player) || IlliasPowerpage.hasPeacockAlliance(player)
                    || IlliasPowerpage.hasTigerAlliance(player) || IlliasPowerpage.hasSnakeAlliance(player)
                    || IlliasPowerpage.hasHorseAlliance(player) || IlliasPowerpage.hasMouseAlliance(player)
                    || IlliasPowerpage.hasBullAlliance(player) || IlliasPowerpage.hasGimmiAlliance(player)
                    || IlliasPowerpage.hasToadAlliance(player) || IlliasPowerpage.hasSpiderAlliance(player)
                    || IlliasPowerpage.hasRabbitAlliance(player) || IlliasPowerpage.hasMonkeyAlliance(player);

            if (!anyOurs) return;

            List<Double> pages = new ArrayList<>();
            boolean[] has = {IlliasPowerpage.hasGoatAlliance(player), IlliasPowerpage.hasPigAlliance(player),
                    IlliasPowerpage.hasRoosterAlliance(player), IlliasPowerpage.hasDogAlliance(player),
                    IlliasPowerpage.hasDragonAlliance(player), IlliasPowerpage.hasPeacockAlliance(player),
                    IlliasPowerpage.hasTigerAlliance(player), IlliasPowerpage.hasSnakeAlliance(player),
                    IlliasPowerpage.hasHorseAlliance(player), IlliasPowerpage.hasMouseAlliance(player),
                    IlliasPowerpage.hasBullAlliance(player), IlliasPowerpage.hasGimmiAlliance(player),
                    IlliasPowerpage.hasToadAlliance(player), IlliasPowerpage.hasSpiderAlliance(player),
                    IlliasPowerpage.hasRabbitAlliance(player), IlliasPowerpage.hasMonkeyAlliance(player)};
            for (int i = 0; i < OUR_PAGES.length; i++) {
                if (has[i]) pages.add(OUR_PAGES[i]);
            }

            for (String[] row : ORIGINAL) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(row[0]));
                if (item == null) continue;
                boolean own = player.m_150109_().m_36063_(new ItemStack(item))
                        || CuriosApi.getCuriosInventory(player)
                        .map(h -> h.findFirstCurio(s -> s.m_150930_(item)).isPresent()).orElse(false);
                if (own) pages.add(Double.parseDouble(row[1]));
            }

            if (pages.isEmpty()) return;

            double current = IlliasPowerpage.get(player);
            int idx = -1;
            for (int i = 0; i < pages.size(); i++) {
                if (Math.abs(current - pages.get(i)) < 0.01) { idx = i; break; }
            }
            int next = (idx < 0) ? 0 : (idx + 1) % pages.size();
            double nextPage = pages.get(next);
            if (nextPage >= 9.5) {
                com.garnerio.goat.network.GimmiSelectPacket.clearPreviousGimmiItems(player);
            }
            IlliasPowerpage.set(player, nextPage);
        });
        ctx.get().setPacketHandled(true);
    }
}
