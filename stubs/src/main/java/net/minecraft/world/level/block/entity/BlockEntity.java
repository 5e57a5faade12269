// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.entity.BlockEntity: data kept at one block position.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean removed;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }
    public Level m_58904_() { return f_58857_; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    /** isRemoved */
    public boolean m_58901_() { return removed; }

    /** Game hooks used by the level. */
    public void setLevel(Level level) { this.f_58857_ = level; }
    public void setBlockState(BlockState state) { this.blockState = state; }
    public void setRemoved() { this.removed = true; }

    /** setChanged: the chunk would be saved (nothing is written to disk here); clients get nothing from this. */
    public void m_6596_() {}

    /** load */
    public void m_142466_(CompoundTag tag) {}
    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {}

    /** saveWithoutMetadata */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** saveWithFullMetadata: the data plus the type id and position. */
    public final CompoundTag m_187480_() {
        CompoundTag tag = m_187482_();
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
        if (id != null) tag.m_128359_("id", id.toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** loadStatic: a new block entity of the tag's type id, loaded from the tag (null for an unknown id). */
    public static BlockEntity m_155241_(BlockPos pos, BlockState state, CompoundTag tag) {
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) return null;
        BlockEntity be = type.m_155264_(pos, state);
        be.m_142466_(tag);
        return be;
    }

    /** getUpdateTag: what clients receive; nothing unless the block entity says so. */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** getUpdatePacket: what sendBlockUpdated sends; nothing unless the block entity says so. */
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /** onDataPacket (Forge): on the client, the update packet's tag is loaded. */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) { m_142466_(pkt.m_131711_()); }

    /** handleUpdateTag (Forge): on the client, the update tag that came with the chunk is loaded. */
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return getCapability(cap); }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        if (cap == null) return LazyOptional.empty();
        Object inst = capabilities.computeIfAbsent(cap, c -> c.create(this));
        if (inst == null) {
            capabilities.remove(cap);
            return LazyOptional.empty();
        }
        T value = (T) inst;
        return LazyOptional.of(() -> value);
    }
}
