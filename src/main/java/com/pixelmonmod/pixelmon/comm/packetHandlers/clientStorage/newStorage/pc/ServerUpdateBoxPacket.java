/*
 * Applies a player's change of name and wallpaper to one box of their own PC on the server. The
 * client sends the box index, the name and the wallpaper. The handler ignores indexes outside the
 * PC's box array; otherwise it sets both values on the box and marks the box as needing saving.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerUpdateBoxPacket extends AbstractPixelmonPacket {
    private int boxNumber;
    private String name;
    private String wallpaper;

    public ServerUpdateBoxPacket()
    {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ServerUpdateBoxPacket(int boxNumber, String name, String wallpaper)
    {
        super(PacketDirection.PLAY_SERVER, true);
        this.boxNumber = boxNumber;
        this.name = name;
        this.wallpaper = wallpaper;
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.writeShort(this.boxNumber);
        // A null name or wallpaper is written as an empty string, so the server receives "" rather
        // than null.
        buf.m_130070_(this.name == null? "" : this.name);
        buf.m_130070_(this.wallpaper == null? "" : this.wallpaper);
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        this.boxNumber = buf.readShort();
        this.name = buf.m_130277_();
        this.wallpaper = buf.m_130277_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        PCStorage pc = StorageProxy.getPCForPlayerNow(context.getSender());
        if (this.boxNumber < 0 || this.boxNumber >= pc.getBoxes().length)
        {
            // An out-of-range index is dropped without logging or a reply, and no box is touched.
            return;
        }
        PCBox box = pc.getBox(this.boxNumber);
        box.setName(this.name);
        box.setWallpaper(this.wallpaper);
        box.setNeedsSaving();
    }
}
