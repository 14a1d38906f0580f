/*
 * Handles a client request to apply the carried Isi hourglass to day care boxes. The server reads
 * the clicked box and a list of box ids, then confirms the sender has a DayCareContainer open and
 * an IsiHourglassItem carried. It posts a cancellable pre event whose handler defaults to the
 * hourglass type's handle method. If that handler reports success, one item is taken from the
 * carried stack unless m_7500_ is true, and a post event reports the item and handler used.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Represents a request from the client to use the carried {@link IsiHourglassItem} on day care boxes.
 * The {@link DayCareEvent.HourGlassUsed.Pre} and {@link DayCareEvent.HourGlassUsed.Post} events are posted
 * around its use.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class DayCareHourglassUsedPacket extends AbstractPixelmonPacket {

    /**
     * Box ids handed to the handler. encode writes their count before the values so decode can
     * size the array.
     */
    private int[] boxes;
    /**
     * The box that was clicked, passed to the handler separately from the full list.
     */
    private int clicked;

    /**
     * Constructor used by Forge when registering packets.
     */
    public DayCareHourglassUsedPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public DayCareHourglassUsedPacket(int clicked, int... boxes) {
        this();
        this.clicked = clicked;
        this.boxes = boxes;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.clicked);
        buffer.writeInt(this.boxes.length);
        for (int box : this.boxes) {
            buffer.writeInt(box);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.clicked = buffer.readInt();
        int size = buffer.readInt();
        // The count is bounded by the remaining bytes divided by Integer.BYTES, so with 12
        // readable bytes any count above 3 or below 0 is rejected before the array is allocated.
        if (size < 0 || size > buffer.readableBytes() / Integer.BYTES) {
            throw new IllegalArgumentException("Invalid box count: " + size);
        }
        this.boxes = new int[size];
        for (int i = 0; i < size; i++) {
            this.boxes[i] = buffer.readInt();
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        AbstractContainerMenu container = sender.f_36096_;
        if (!(container instanceof DayCareContainer)) {
            return;
        }

        ItemStack held = container.m_142621_();
        if (!(held.m_41720_() instanceof IsiHourglassItem)) {
            return;
        }
        IsiHourglassItem item = (IsiHourglassItem) held.m_41720_();
        IsiHourglassItem.HourGlassType type = item.getType();

        // Post the event
        DayCareEvent.HourGlassUsed.Pre pre = new DayCareEvent.HourGlassUsed.Pre(sender,
                StorageProxy.getPartyNow(sender), held,
                (player, clickedBox, boxIds) -> type.handle(player, clickedBox,
                        boxIds));
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }

        // A false result ends handling without using up the item or posting the post event.
        boolean handle = pre.getHandler().m_125475_(sender, this.clicked, this.boxes);
        if (!handle) {
            return;
        }

        if (!sender.m_7500_()) {
            container.m_142621_().m_41774_(1);
            // Send the carried stack to the client so it shows the reduced count
            sender.f_8906_.m_141995_(new ClientboundContainerSetSlotPacket(-1, -1, -1,
                    container.m_142621_()));
            sender.m_150109_().m_6596_();
        }

        // Post the success event
        Pixelmon.EVENT_BUS.post(new DayCareEvent.HourGlassUsed.Post(sender, StorageProxy.getPartyNow(sender),
                pre.getItem(), pre.getHandler()));
    }
}
