/*
 * Gathers every bark-tagged item and mark into one list for a requester who is on the dog page. It
 * reads the sources in five passes: BarkStorage records, dropped item entities near each online
 * player, online inventories, containers near the requester, and BarkMarkStorage marks. A shared
 * seen set of tracked ids keeps the first three passes from listing one item twice. The finished
 * list is sent to the requester alone as a BarkListPacket.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.BarkMarkStorage;
import com.garnerio.goat.util.BarkStorage;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** C -> S: build and send the BarkListPacket if the player has the dog alliance and is on the dog page. */
public class RequestBarkListPacket {
    public RequestBarkListPacket() {}
    public static void encode(RequestBarkListPacket msg, FriendlyByteBuf buf) {}
    public static RequestBarkListPacket decode(FriendlyByteBuf buf) { return new RequestBarkListPacket(); }

    public static void handle(RequestBarkListPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.hasDogAlliance(player) || !IlliasPowerpage.isDogPage(player)) return;

            List<BarkListPacket.Entry> entries = new ArrayList<>();
            Set<UUID> seen = new HashSet<>();

            // 1) Tracked items from BarkStorage
            BarkStorage storage = BarkStorage.get(player.f_8924_);
            for (BarkStorage.BarkEntry e : storage.all()) {
                // Records whose stack is empty or no longer carries bark are skipped and not added
                // to seen, so a later pass can still list that id.
                if (e.stack.m_41619_()) continue;
                if (!BarkStorage.hasBark(e.stack)) continue;
                seen.add(e.id);
                BlockPos pos = BlockPos.m_274561_(e.x, e.y, e.z);
                // The label is the stored label followed by the dimension in parentheses, after a
                // formatting code.
                String label = e.label + " §8(" + e.dimension + ")";
                entries.add(BarkListPacket.Entry.itemEntity(e.id, e.stack.m_41777_(), pos, label));
            }

            // 2) Dropped items within 256 blocks of any online player
            for (ServerPlayer sp : player.f_8924_.m_6846_().m_11314_()) {
                ServerLevel dim = sp.m_284548_();
                for (ItemEntity ie : dim.m_6443_(ItemEntity.class,
                        sp.m_20191_().m_82400_(256.0),
                        e -> BarkStorage.hasBark(e.m_32055_()))) {
                    // ensure tracked
                    UUID id = BarkStorage.ensureTracked(dim, ie.m_32055_(), ie.m_20185_(), ie.m_20186_(), ie.m_20189_(), dim.m_46472_().m_135782_().m_135815_());
                    // seen.add is false for ids already listed by pass 1 or by the search around
                    // another player, so two players standing close together do not list one
                    // dropped item twice. A null id from ensureTracked skips the item.
                    if (id != null && seen.add(id)) {
                        entries.add(BarkListPacket.Entry.itemEntity(id, ie.m_32055_().m_41777_(),
                                ie.m_20183_(), dim.m_46472_().m_135782_().m_135815_()));
                    }
                }
            }

            // 3) Items in online players' inventories
            for (ServerPlayer sp : player.f_8924_.m_6846_().m_11314_()) {
                for (int i = 0; i < sp.m_150109_().m_6643_(); i++) {
                    ItemStack st = sp.m_150109_().m_8020_(i);
                    if (!BarkStorage.hasBark(st)) continue;
                    UUID id = BarkStorage.ensureTracked(sp.m_284548_(), st, sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
                            Component.m_237110_("message.goatalliance.bark_loc_player", sp.m_36316_().getName()).getString());
                    // An item already listed from 1) or 2) is listed by this inventory row instead.
                    if (id != null && !seen.add(id)) entries.removeIf(en -> id.equals(en.sourceId));
                    // A slot whose id comes back null is still listed from the inventory.
                    entries.add(BarkListPacket.Entry.playerInv(sp.m_20148_(), i, st.m_41777_(),
                            sp.m_36316_().getName()));
                }
            }

            // 4) Block entities with item handlers in loaded chunks within 64 blocks of the player
            ServerLevel level = player.m_284548_();
            BlockPos center = player.m_20183_();
            // The loop steps one chunk width at a time, so it visits a 9 by 9 square of chunk
            // columns. For a center x of 100 it tries x 36, 52 and so on up to 164, which covers
            // chunk x 2 through 10.
            for (int x = center.m_123341_() - 64; x <= center.m_123341_() + 64; x += 16) {
                for (int z = center.m_123343_() - 64; z <= center.m_123343_() + 64; z += 16) {
                    if (!level.m_7232_(x >> 4, z >> 4)) continue;
                    LevelChunk chunk = level.m_6325_(x >> 4, z >> 4);
                    for (BlockPos pos : chunk.m_5928_()) {
                        BlockEntity be = level.m_7702_(pos);
                        if (be == null) continue;
                        be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                            for (int s = 0; s < handler.getSlots(); s++) {
                                ItemStack st = handler.getStackInSlot(s);
                                if (BarkStorage.hasBark(st)) {
                                    // Each slot holding a bark item becomes its own entry,
                                    // labelled with the block's coordinates.
                                    entries.add(BarkListPacket.Entry.container(pos.m_7949_(), s, st.m_41777_(),
                                            Component.m_237110_("message.goatalliance.bark_loc_chest", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).getString()));
                                }
                            }
                        });
                    }
                }
            }

            // 5) Marked entities and blocks
            BarkMarkStorage marks = BarkMarkStorage.get(player.f_8924_);
            for (BarkMarkStorage.EntityMark em : marks.allEntities()) {
                // Generic stack with custom name = entity name
                ItemStack icon = new ItemStack(Items.f_42500_);
                // An unnamed mark falls back to "Entity" for both the icon name and the label.
                icon.m_41714_(Component.m_237113_(em.name.isEmpty() ? "Entity" : em.name));
                BlockPos pos = BlockPos.m_274561_(em.x, em.y, em.z);
                String label = (em.name.isEmpty() ? "Entity" : em.name) + " §8(" + em.dimension + ")";
                entries.add(BarkListPacket.Entry.markedEntity(em.entityId, icon, pos, label));
            }
            for (BarkMarkStorage.BlockMark bm : marks.allBlocks()) {
                ItemStack icon = new ItemStack(Items.f_41905_);
                // A block mark's name may be null or empty, and either case leaves the icon
                // unnamed and labels the entry "Block".
                if (bm.name != null && !bm.name.isEmpty()) icon.m_41714_(Component.m_237113_(bm.name));
                String label = (bm.name != null && !bm.name.isEmpty() ? bm.name : "Block") + " §8(" + bm.dimension + ")";
                entries.add(BarkListPacket.Entry.markedBlock(bm.id, icon, bm.pos, label));
            }

            // The list goes only to the requester, even though passes 2 and 3 read every online
            // player.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BarkListPacket(entries));
        });
        ctx.get().setPacketHandled(true);
    }
}
