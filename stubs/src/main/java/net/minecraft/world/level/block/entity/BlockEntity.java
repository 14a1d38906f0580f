// Stand-in for Minecraft's BlockEntity: working (type, position, level and state; saves and loads NBT through saveAdditional/load).
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;
    @Nullable
    private CompoundTag customPersistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() {
        return this.type;
    }

    @Nullable
    public Level m_58904_() {
        return this.f_58857_;
    }

    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    public boolean m_58898_() {
        return this.f_58857_ != null;
    }

    public BlockPos m_58899_() {
        return this.f_58858_;
    }

    public BlockState m_58900_() {
        return this.blockState;
    }

    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    public boolean m_58901_() {
        return this.f_58859_;
    }

    public void m_7651_() {
        this.f_58859_ = true;
    }

    public void m_6339_() {
        this.f_58859_ = false;
    }

    /**
     * Does nothing here; Minecraft's marks the chunk as needing saving and updates nearby
     * comparator outputs.
     */
    public void m_6596_() {
    }

    // --- NBT ---

    public void m_142466_(CompoundTag tag) {
        if (tag.m_128425_("ForgeData", 10)) {
            this.customPersistentData = tag.m_128469_("ForgeData");
        }
    }

    public void load(CompoundTag tag) {
        this.m_142466_(tag);
    }

    protected void m_183515_(CompoundTag tag) {
        if (this.customPersistentData != null) {
            tag.m_128365_("ForgeData", this.customPersistentData.m_6426_());
        }
    }

    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    public final CompoundTag m_187481_() {
        CompoundTag tag = this.m_187480_();
        ResourceLocation id = BlockEntityType.m_58954_(this.type);
        // An unregistered type just leaves out the id here, where Minecraft throws an exception.
        if (id != null) {
            tag.m_128359_("id", id.toString());
        }
        return tag;
    }

    public final CompoundTag m_187482_() {
        CompoundTag tag = this.m_187481_();
        tag.m_128405_("x", this.f_58858_.m_123341_());
        tag.m_128405_("y", this.f_58858_.m_123342_());
        tag.m_128405_("z", this.f_58858_.m_123343_());
        return tag;
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    // --- Forge's additions to block entities ---

    public CompoundTag serializeNBT() {
        return this.m_187482_();
    }

    public void deserializeNBT(CompoundTag tag) {
        this.m_142466_(tag);
    }

    public CompoundTag getPersistentData() {
        if (this.customPersistentData == null) {
            this.customPersistentData = new CompoundTag();
        }
        return this.customPersistentData;
    }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            this.m_142466_(tag);
        }
    }

    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    public void onLoad() {
    }

    public void onChunkUnloaded() {
    }

    public void invalidateCaps() {
    }
}
