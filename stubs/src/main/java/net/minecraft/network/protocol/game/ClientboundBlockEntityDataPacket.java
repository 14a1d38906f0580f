// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: working (carries a block entity's update tag to the client).
package net.minecraft.network.protocol.game;

import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener>
{
    private final BlockPos f_131693_;
    private final BlockEntityType<?> f_195636_;
    @Nullable
    private final CompoundTag f_131695_;

    public static ClientboundBlockEntityDataPacket m_195642_(BlockEntity blockEntity, Function<BlockEntity, CompoundTag> tagGetter)
    {
        return new ClientboundBlockEntityDataPacket(blockEntity.m_58899_(), blockEntity.m_58903_(), tagGetter.apply(blockEntity));
    }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity)
    {
        return m_195642_(blockEntity, BlockEntity::m_5995_);
    }

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag)
    {
        this.f_131693_ = pos;
        this.f_195636_ = type;
        // The block entity's update tag arrives as it was written, an empty one too: the client's block entities load it.
        this.f_131695_ = tag;
    }

    public ClientboundBlockEntityDataPacket(FriendlyByteBuf buffer)
    {
        this.f_131693_ = buffer.m_130135_();
        this.f_195636_ = buffer.m_236816_(BuiltInRegistries.BLOCK_ENTITY_TYPE);
        this.f_131695_ = buffer.m_130260_();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer)
    {
        buffer.m_130064_(this.f_131693_);
        buffer.m_236818_(BuiltInRegistries.BLOCK_ENTITY_TYPE, this.f_195636_);
        buffer.m_130079_(this.f_131695_);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener)
    {
        listener.m_5998_(this);
    }

    public BlockPos m_131703_()
    {
        return this.f_131693_;
    }

    public BlockEntityType<?> m_195641_()
    {
        return this.f_195636_;
    }

    @Nullable
    public CompoundTag m_131708_()
    {
        // In this stub an empty update tag is kept and returned as an empty tag. Minecraft's
        // private constructor stores null in place of an empty tag, so there this getter gives
        // null for it.
        return this.f_131695_;
    }

    @Nullable
    public CompoundTag getTag()
    {
        return this.f_131695_;
    }
}
