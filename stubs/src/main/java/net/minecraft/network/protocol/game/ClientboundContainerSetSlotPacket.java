// Stand-in for Minecraft's ClientboundContainerSetSlotPacket: working (sets one slot of a client's open container).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetSlotPacket implements Packet<ClientGamePacketListener>
{
    public static final int f_178817_ = -1;
    public static final int f_178818_ = -2;
    private final int f_131977_;
    private final int f_182709_;
    private final int f_131978_;
    private final ItemStack f_131979_;

    public ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack stack)
    {
        this.f_131977_ = containerId;
        this.f_182709_ = stateId;
        this.f_131978_ = slot;
        this.f_131979_ = stack.m_41777_();
    }

    public ClientboundContainerSetSlotPacket(FriendlyByteBuf buffer)
    {
        this.f_131977_ = buffer.readByte();
        this.f_182709_ = buffer.m_130242_();
        this.f_131978_ = buffer.readShort();
        this.f_131979_ = buffer.m_130267_();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer)
    {
        buffer.writeByte(this.f_131977_);
        buffer.m_130130_(this.f_182709_);
        buffer.writeShort(this.f_131978_);
        buffer.m_130055_(this.f_131979_);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener)
    {
        listener.m_182047_(this);
    }

    public int m_131982_()
    {
        return this.f_131977_;
    }

    public int m_131983_()
    {
        return this.f_131978_;
    }

    public ItemStack m_131984_()
    {
        return this.f_131979_;
    }

    public int m_182716_()
    {
        return this.f_182709_;
    }
}
