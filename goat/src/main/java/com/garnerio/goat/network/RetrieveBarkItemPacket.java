/*
 * Handles a client request to pull a barked item, creature or block back to the requesting player
 * from wherever it was tracked. A request carries a source type, an optional id, a position and a
 * slot. encode and decode write and read these in the same order, with a flag ahead of the
 * optional id and a fallback position when none is set. On the server, handle checks the sender's
 * alliance and page. Marked entities and blocks are finished inside their own branches. The other
 * branches fill a stack, and a shared tail then either respawns a stored creature or gives the
 * item to the player, clearing its BarkStorage record.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.BarkMarkStorage;
import com.garnerio.goat.util.BarkStorage;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Works out of reach. Pulls a barked thing out of wherever it lives and back
 * into the player's inventory / around them. Item inside = item handed back.
 * Entity barked by it = entity out at the player's feet.
 */
public class RetrieveBarkItemPacket {

    /**
     * Chooses which branch of handle's switch runs.
     */
    private final BarkListPacket.SourceType type;
    private final UUID sourceId; // target player / bark id / marked entity or block id
    /**
     * Only the CONTAINER branch reads this position.
     */
    private final BlockPos pos;
    /**
     * Slot index in a container or a player inventory; handle checks it against the slot count
     * first, so an out-of-range value just yields nothing.
     */
    private final int slot;

    public RetrieveBarkItemPacket(BarkListPacket.SourceType type, UUID sourceId,
                                  BlockPos pos, int slot) {
        this.type = type;
        this.sourceId = sourceId;
        this.pos = pos;
        this.slot = slot;
    }

    public static void encode(RetrieveBarkItemPacket m, FriendlyByteBuf buf) {
        buf.m_130068_(m.type);
        // A presence flag goes first so decode knows whether a UUID follows; a null id comes back
        // as null.
        buf.writeBoolean(m.sourceId != null);
        if (m.sourceId != null) buf.m_130077_(m.sourceId);
        // A null position is sent as a fixed BlockPos constant, so decode always reads back a
        // position, never null.
        buf.m_130064_(m.pos != null ? m.pos : BlockPos.f_121853_);
        buf.m_130130_(m.slot);
    }

    public static RetrieveBarkItemPacket decode(FriendlyByteBuf buf) {
        // Fields are read in exactly the order encode wrote them; changing one side alone misreads
        // every later field.
        BarkListPacket.SourceType t = buf.m_130066_(BarkListPacket.SourceType.class);
        UUID sid = buf.readBoolean() ? buf.m_130259_() : null;
        BlockPos p = buf.m_130135_();
        int s = buf.m_130242_();
        return new RetrieveBarkItemPacket(t, sid, p, s);
    }

    public static void handle(RetrieveBarkItemPacket m, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued to run later on the server thread, and the sender is looked up inside
        // the task.
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            // Both checks must hold; otherwise the request is dropped without any message.
            if (!IlliasPowerpage.hasDogAlliance(p) || !IlliasPowerpage.isDogPage(p)) return;
            // Starts empty; only the CONTAINER, PLAYER_INV and ITEM_ENTITY branches can fill it,
            // and the code after the switch reports not found if it stays empty.
            ItemStack stack = ItemStack.f_41583_;
            ServerLevel lvl = p.m_284548_();
            BarkStorage store = BarkStorage.get(p.f_8924_);

            switch (m.type) {
                case CONTAINER -> {
                    // Only the loaded chunks the list scans: within 4 chunks of the player's.
                    int cx = m.pos.m_123341_() >> 4, cz = m.pos.m_123343_() >> 4;
                    // Example: pos x=100 is chunk 6 (100>>4), and a player at x=40 is in chunk 2,
                    // 4 apart, so it passes if that chunk is loaded and z is also in range; a
                    // player in chunk 1 is 5 apart and fails.
                    boolean listed = lvl.m_7232_(cx, cz) && Math.abs(cx - (p.m_20183_().m_123341_() >> 4)) <= 4
                            && Math.abs(cz - (p.m_20183_().m_123343_() >> 4)) <= 4;
                    // The block entity is fetched only after the range check passes, so nothing
                    // outside that range is read.
                    BlockEntity be = listed ? lvl.m_7702_(m.pos) : null;
                    if (be == null) {
                        p.m_5661_(Component.m_237115_("message.goatalliance.bark_container_gone"), true);
                        return;
                    }
                    LazyOptional<IItemHandler> cap = be.getCapability(ForgeCapabilities.ITEM_HANDLER);
                    if (cap.isPresent()) {
                        IItemHandler h = cap.resolve().get();
                        // An out-of-range slot leaves stack empty instead of throwing.
                        if (m.slot >= 0 && m.slot < h.getSlots()) {
                            // Only a stack carrying a bark is taken, and its whole count is
                            // extracted for real, not simulated.
                            ItemStack inSlot = h.getStackInSlot(m.slot);
                            if (BarkStorage.hasBark(inSlot))
                                stack = h.extractItem(m.slot, inSlot.m_41613_(), false);
                        }
                    }
                }
                case PLAYER_INV -> {
                    // A null id ends the request silently, without the not-found message.
                    if (m.sourceId == null) return;
                    // Only an online player is found; otherwise other is null and stack stays
                    // empty.
                    ServerPlayer other = p.f_8924_.m_6846_().m_11259_(m.sourceId);
                    if (other != null && m.slot >= 0 && m.slot < other.m_150109_().m_6643_()) {
                        ItemStack inSlot = other.m_150109_().m_8020_(m.slot);
                        if (BarkStorage.hasBark(inSlot)) {
                            // The copy is taken before the slot is emptied, so the item outlives
                            // the removal; its bark record is dropped from storage right away.
                            stack = inSlot.m_41777_();
                            other.m_150109_().m_6836_(m.slot, ItemStack.f_41583_);
                            if (inSlot.m_41782_() && inSlot.m_41783_().m_128403_("goatalliance_bark_id"))
                                store.remove(inSlot.m_41783_().m_128342_("goatalliance_bark_id"));
                        }
                    }
                }
                case ITEM_ENTITY -> {
                    if (m.sourceId == null) return;
                    // The stored entry gives the dimension and coordinates where the dropped item
                    // was last tracked; a null entry means no level matches and nothing is
                    // searched.
                    BarkStorage.BarkEntry e = store.get(m.sourceId);
                    for (ServerLevel dim : p.f_8924_.m_129785_()) {
                        // A level matches when its id string equals the stored dimension text.
                        if (e != null && dim.m_46472_().m_135782_().toString().equals(e.dimension)) {
                            BlockPos epos = BlockPos.m_274561_(e.x, e.y, e.z);
                            dim.m_46745_(epos);
                            // Searches a box grown 4 blocks on each side of the tracked block,
                            // keeping only item entities whose stack has a bark; the exact bark id
                            // is compared below.
                            for (ItemEntity ie : dim.m_6443_(ItemEntity.class,
                                    new AABB(epos).m_82400_(4.0),
                                    ie2 -> BarkStorage.hasBark(ie2.m_32055_()))) {
                                ItemStack st = ie.m_32055_();
                                if (st.m_41782_() && st.m_41783_().m_128403_("goatalliance_bark_id")
                                        && st.m_41783_().m_128342_("goatalliance_bark_id").equals(m.sourceId)) {
                                    stack = st.m_41777_();
                                    // The item entity is removed after its stack is copied, so the
                                    // item exists only once.
                                    ie.m_146870_();
                                    break;
                                }
                            }
                            // Stops scanning other levels once a match is found.
                            if (!stack.m_41619_()) break;
                        }
                    }
                    // Not found where it was tracked: no copy is handed out, the item may still exist elsewhere.
                    store.remove(m.sourceId);
                }
                case MARKED_ENTITY -> {
                    if (m.sourceId == null) return;
                    BarkMarkStorage marks = BarkMarkStorage.get(p.f_8924_);
                    // The mark is removed before the search; the else branch below puts it back
                    // only in one case.
                    BarkMarkStorage.EntityMark em = marks.removeEntity(m.sourceId);
                    if (em == null) {
                        p.m_5661_(Component.m_237115_("message.goatalliance.bark_not_found"), true);
                        return;
                    }
                    Entity ent = null;
                    // Looks the UUID up in every level, and the first match wins.
                    for (ServerLevel dim : p.f_8924_.m_129785_()) {
                        Entity found = dim.m_8791_(m.sourceId);
                        if (found != null) { ent = found; break; }
                    }
                    if (ent != null) {
                        // Drops the barked tag from persistent data and, for living entities,
                        // removes one mob effect before moving the entity.
                        ent.getPersistentData().m_128473_("goatalliance_barked");
                        if (ent instanceof LivingEntity le)
                            le.m_21195_(MobEffects.f_19619_);
                        // From any level to the player's.
                        ent.m_264318_(lvl, p.m_20185_(), p.m_20186_(), p.m_20189_(), Set.of(), ent.m_146908_(), ent.m_146909_());
                        p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12623_,
                                SoundSource.PLAYERS, 0.9f, 1.0f);
                        p.m_5661_(Component.m_237115_("message.goatalliance.bark_released_entity"), true);
                    } else {
                        // Its chunk not loaded, the entity may still be there: the mark stays for a later try.
                        BlockPos mp = BlockPos.m_274561_(em.x, em.y, em.z);
                        // The mark is restored only for the stored dimension when that chunk is
                        // unloaded; if the chunk is loaded and the entity is absent, the mark
                        // stays removed.
                        for (ServerLevel dim : p.f_8924_.m_129785_())
                            if (dim.m_46472_().m_135782_().toString().equals(em.dimension)
                                    && !dim.m_7232_(mp.m_123341_() >> 4, mp.m_123343_() >> 4)) marks.markEntity(em);
                        p.m_5661_(Component.m_237115_("message.goatalliance.bark_not_found"), true);
                    }
                    // Returns so the shared stack handling after the switch never runs for marked
                    // entities.
                    return;
                }
                case MARKED_BLOCK -> {
                    // removes the marked block and hands its item to the player.
                    if (m.sourceId == null) return;
                    BarkMarkStorage marks = BarkMarkStorage.get(p.f_8924_);
                    // The mark is removed first and is not restored, even if the block at that
                    // spot is no longer the marked one.
                    BarkMarkStorage.BlockMark bm = marks.removeBlock(m.sourceId);
                    if (bm == null) {
                        p.m_5661_(Component.m_237115_("message.goatalliance.bark_not_found"), true);
                        return;
                    }
                    // Falls back to the player's own level when no level id matches the stored
                    // dimension.
                    ServerLevel bl = lvl;
                    for (ServerLevel dim : p.f_8924_.m_129785_())
                        if (dim.m_46472_().m_135782_().toString().equals(bm.dimension)) { bl = dim; break; }
                    BlockPos bpos = bm.pos;
                    BlockState bs = bl.m_8055_(bpos);
                    // A block whose item is air gives an empty stack, so the block is still
                    // cleared but nothing is handed out.
                    ItemStack back = bs.m_60734_().m_5456_() != Items.f_41852_
                            ? new ItemStack(bs.m_60734_().m_5456_()) : ItemStack.f_41583_;
                    // Sets air with flag 3, which updates neighbours and sends the change to
                    // clients.
                    bl.m_7731_(bpos, Blocks.f_50016_.m_49966_(), 3);
                    // If the inventory cannot take the item, it is dropped near the player
                    // instead.
                    if (!back.m_41619_() && !p.m_150109_().m_36054_(back)) p.m_36176_(back, false);
                    p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12623_,
                            SoundSource.PLAYERS, 0.9f, 1.0f);
                    p.m_5661_(Component.m_237115_("message.goatalliance.bark_retrieved_block"), true);
                    return;
                }
                // Any other source type leaves stack empty and ends in the not-found message.
                default -> {
                }
            }

            // Reached only from CONTAINER, PLAYER_INV, ITEM_ENTITY or default; an empty stack
            // means nothing matched.
            if (stack.m_41619_()) {
                p.m_5661_(Component.m_237115_("message.goatalliance.bark_not_found"), true);
                return;
            }
            // re-create the captured creature at the player's feet from its stored data.
            if (stack.m_41782_() && stack.m_41783_().m_128441_("goatalliance_bark_entity") && stack.m_41783_().m_128441_("goatalliance_bark_entity_type")) {
                // Any failure here, such as a malformed type id, is swallowed and falls through to
                // handing the item itself back.
                try {
                    ResourceLocation et = new ResourceLocation(stack.m_41783_().m_128461_("goatalliance_bark_entity_type"));
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(et);
                    if (type != null) {
                        Entity e = type.m_20615_(lvl);
                        if (e != null) {
                            // Saved data loads first and the position is set afterwards, so the
                            // stored coordinates are replaced by the player's.
                            e.m_20258_(stack.m_41783_().m_128469_("goatalliance_bark_entity"));
                            e.m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_());
                            lvl.m_7967_(e);
                            if (stack.m_41783_().m_128403_("goatalliance_bark_id"))
                                store.remove(stack.m_41783_().m_128342_("goatalliance_bark_id"));
                            p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12623_, SoundSource.PLAYERS, 0.9f, 1.0f);
                            p.m_5661_(Component.m_237115_("message.goatalliance.bark_released_entity"), true);
                            // Once the creature has spawned, the stack itself is not given to the
                            // player.
                            return;
                        }
                    }
                } catch (Exception ignored) {}
            }
            // The record is removed while the stack still carries its bark id, before clearBark
            // runs on it.
            if (stack.m_41782_() && stack.m_41783_().m_128403_("goatalliance_bark_id"))
                store.remove(stack.m_41783_().m_128342_("goatalliance_bark_id"));
            BarkStorage.clearBark(stack);
            // taken before adding, the inventory empties the stack it takes in
            Component name = stack.m_41786_();
            if (!p.m_150109_().m_36054_(stack)) p.m_36176_(stack, false);
            p.m_9236_().m_5594_(null, p.m_20183_(),
                    SoundEvents.f_12623_,
                    SoundSource.PLAYERS, 0.9f, 1.0f);
            p.m_5661_(Component.m_237115_("message.goatalliance.bark_retrieved")
                    .m_7220_(name), true);
        });
        // Marked handled at once; the queued task runs later.
        ctx.get().setPacketHandled(true);
    }
}
