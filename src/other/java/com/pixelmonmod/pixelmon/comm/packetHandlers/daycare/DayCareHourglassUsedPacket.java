/*
 * Lets the client tell the server that a held hourglass item was used in the day-care menu on a
 * clicked target and a set of box ids. The server first checks that the sender's open menu is a
 * DayCareContainer and that the stack from m_142621_ holds an IsiHourglassItem. It then posts a
 * Pre event whose handler listeners may replace, and runs that handler. Only when the handler
 * returns true does it consume an item (unless m_7500_ is true) and post a Post event.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DayCareHourglassUsedPacket extends AbstractPixelmonPacket {
    /**
     * Box ids as sent by the client; encode writes their count first so decode can size the array
     * before reading them.
     */
    private int[] boxes;
    private int clicked;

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

        // The count prefix is what decode reads back and validates before reading any ids.
        buffer.writeInt(this.boxes.length);
        for (int i : this.boxes) {
            buffer.writeInt(i);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.clicked = buffer.readInt();

        int len = buffer.readInt();
        // Each id takes four bytes, so a count above readableBytes()/4 cannot be satisfied. For
        // example, 12 readable bytes allow at most 3 ids. The check also rejects a negative count
        // before an array is allocated.
        if (len < 0 || len > buffer.readableBytes() / 4) {
            throw new IllegalArgumentException("Invalid box count: " + len);
        }
        this.boxes = new int[len];

        for (int i = 0; i < len; ++i) {
            this.boxes[i] = buffer.readInt();
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayer sender = context.getSender();
        AbstractContainerMenu containerMenu = sender.f_36096_;
        // Packets sent while any other menu is open are ignored.
        if (!(containerMenu instanceof DayCareContainer)) {
            return;
        }

        ItemStack held = containerMenu.m_142621_();
        if (!(held.m_41720_() instanceof IsiHourglassItem)) {
            return;
        }

        // The default handler is type::handle. Listeners of Pre may swap it, so the code below
        // calls pre.getHandler() rather than the type.
        IsiHourglassItem.HourGlassType type = ((IsiHourglassItem) held.m_41720_()).getType();
        DayCareEvent.HourGlassUsed.Pre pre = new DayCareEvent.HourGlassUsed.Pre(sender, StorageProxy.getPartyNow(sender), held,type::handle);
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        // A false result leaves the stack untouched and skips the Post event.
        boolean handle = pre.getHandler().m_125475_(sender, this.clicked, this.boxes);
        if (!handle) {
            return;
        }

        // When m_7500_ is false, one item is taken from the held stack. The client is then sent a
        // ClientboundContainerSetSlotPacket with all ids -1, followed by m_6596_ on the inventory.
        if (!sender.m_7500_()) {
            containerMenu.m_142621_().m_41774_(1);

            sender.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(-1, -1, -1, sender.m_150109_().m_36056_()));
            sender.m_150109_().m_6596_();
        }

        // Post passes pre's item and handler, so listeners see any replacement made during Pre.
        Pixelmon.EVENT_BUS.post(new DayCareEvent.HourGlassUsed.Post(sender, StorageProxy.getPartyNow(sender), pre.getItem(), pre.getHandler()));
    }
}
