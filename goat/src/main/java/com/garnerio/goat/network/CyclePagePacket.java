/*
 * Handles a payload-free client request to switch the sender's active power page to the next one
 * they actually hold. On the server thread it gathers the eligible page numbers: this mod's
 * alliances (10–27) come from the IlliasPowerpage checks, and the eight addon alliances (1–8) come
 * from items found through the item registry, inventory and Curios. It then advances from the
 * current page, wrapping at the end, and stores the result through IlliasPowerpage.set.
 */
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

/** Cycluje jen mezi alianci, kterými hráč reálně disponuje. */
public class CyclePagePacket {
    /**
     * The packet carries no data, so encode writes nothing and decode returns a fresh instance;
     * receiving it is the whole request.
     */
    public CyclePagePacket() {}
    public static void encode(CyclePagePacket m, FriendlyByteBuf b) {}
    public static CyclePagePacket decode(FriendlyByteBuf b) { return new CyclePagePacket(); }

    // vanilla strany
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

    // Slot mapping: GOAT=10, PIG=11, ROOSTER=12, DOG=13, DRAGON=14, PEACOCK=15, TIGER=16, SNAKE=17, HORSE=18,
    // MOUSE=19, BULL=20, GIMMI=21, TOAD=22, SPIDER=23, RABBIT=24, MONKEY=25, SHANHAI_DRAGON=26, CROW=27
    private static final double[] OUR_PAGES = {
            10.0, 11.0,
            12.0, 13.0,
            14.0, 15.0,
            16.0, 17.0,
            18.0, 19.0,
            20.0, 21.0,
            22.0, 23.0,
            24.0, 25.0,
            26.0, 27.0
    };

    /**
     * The lambda is queued with enqueueWork so player state is read and changed on the main
     * thread, while setPacketHandled is called straight away.
     */
    public static void handle(CyclePagePacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // If no alliance of this mod is held, the request is ignored outright, even when addon
            // pages are owned.
            boolean anyOurs = IlliasPowerpage.hasGoatAlliance(player) || IlliasPowerpage.hasPigAlliance(player)
                    || IlliasPowerpage.hasRoosterAlliance(player) || IlliasPowerpage.hasDogAlliance(player)
                    || IlliasPowerpage.hasDragonAlliance(player) || IlliasPowerpage.hasPeacockAlliance(player)
                    || IlliasPowerpage.hasTigerAlliance(player) || IlliasPowerpage.hasSnakeAlliance(player)
                    || IlliasPowerpage.hasHorseAlliance(player) || IlliasPowerpage.hasMouseAlliance(player)
                    || IlliasPowerpage.hasBullAlliance(player) || IlliasPowerpage.hasGimmiAlliance(player)
                    || IlliasPowerpage.hasToadAlliance(player) || IlliasPowerpage.hasSpiderAlliance(player)
                    || IlliasPowerpage.hasRabbitAlliance(player) || IlliasPowerpage.hasMonkeyAlliance(player)
                    || IlliasPowerpage.hasShanhaiDragonAlliance(player) || IlliasPowerpage.hasCrowAlliance(player);

            if (!anyOurs) return;

            List<Double> pages = new ArrayList<>();
            // naše strany – musí být držené
            boolean[] has = {IlliasPowerpage.hasGoatAlliance(player), IlliasPowerpage.hasPigAlliance(player),
                    IlliasPowerpage.hasRoosterAlliance(player), IlliasPowerpage.hasDogAlliance(player),
                    IlliasPowerpage.hasDragonAlliance(player), IlliasPowerpage.hasPeacockAlliance(player),
                    IlliasPowerpage.hasTigerAlliance(player), IlliasPowerpage.hasSnakeAlliance(player),
                    IlliasPowerpage.hasHorseAlliance(player), IlliasPowerpage.hasMouseAlliance(player),
                    IlliasPowerpage.hasBullAlliance(player), IlliasPowerpage.hasGimmiAlliance(player),
                    IlliasPowerpage.hasToadAlliance(player), IlliasPowerpage.hasSpiderAlliance(player),
                    IlliasPowerpage.hasRabbitAlliance(player), IlliasPowerpage.hasMonkeyAlliance(player),
                    IlliasPowerpage.hasShanhaiDragonAlliance(player), IlliasPowerpage.hasCrowAlliance(player)};
            for (int i = 0; i < OUR_PAGES.length; i++) {
                if (has[i]) pages.add(OUR_PAGES[i]);
            }

            // vanilla strany – musí být v inventáři nebo Curios
            for (String[] row : ORIGINAL) {
                // A null lookup for an addon id skips that row, so only pages whose item resolves
                // can be cycled to.
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(row[0]));
                if (item == null) continue;
                boolean own = player.m_150109_().m_36063_(new ItemStack(item))
                        || CuriosApi.getCuriosInventory(player)
                        .map(h -> h.findFirstCurio(s -> s.m_150930_(item)).isPresent()).orElse(false);
                // The second column is parsed into the page number, e.g. "3" becomes 3.0.
                if (own) pages.add(Double.parseDouble(row[1]));
            }

            // Guard before indexing, since the list is filled by separate calls from the anyOurs
            // check.
            if (pages.isEmpty()) return;

            double current = IlliasPowerpage.get(player);
            int idx = -1;
            // Pages are doubles, so the current page is matched with a 0.01 tolerance instead of
            // exact equality.
            for (int i = 0; i < pages.size(); i++) {
                if (Math.abs(current - pages.get(i)) < 0.01) { idx = i; break; }
            }
            // Example: pages [10, 12, 3] and current 12 give idx 1 and next 2 (page 3.0); current
            // 3 wraps to index 0 (page 10.0); an unlisted current such as 0 gives idx -1 and
            // starts at the first page.
            int next = (idx < 0) ? 0 : (idx + 1) % pages.size();
            double nextPage = pages.get(next);
            // The 9.5 threshold separates this mod's pages (10 and above) from the addon pages
            // (1–8), so the Gimmi cleanup runs only when the new page is one of this mod's.
            if (nextPage >= 9.5) {
                GimmiSelectPacket.clearPreviousGimmiItems(player);
            }
            IlliasPowerpage.set(player, nextPage);
        });
        ctx.get().setPacketHandled(true);
    }
}
