/*
 * Carries a client's action on a custom drops screen to the server, where it becomes one of three
 * events on the Pixelmon event bus. Each packet holds a mnemonic and one meaningful payload: a
 * button position, a drop index or the closed flag. Encode and decode mirror each other field by
 * field, and handlePacket picks the event from whichever payload is set.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.PositionTriState;
import com.pixelmonmod.pixelmon.api.events.drops.CustomDropsEvent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CustomDropsActionPacket extends AbstractPixelmonPacket {

    private String mnemonic;
    private PositionTriState position;
    private int index;
    /**
     * Defaults to false, so only the boolean constructor can mark a close.
     */
    private boolean closed = false;

    public CustomDropsActionPacket(){
        super(PacketDirection.PLAY_SERVER, true);
    }

    private CustomDropsActionPacket(String mnemonic){
        this();
        this.mnemonic = mnemonic;
    }

    public CustomDropsActionPacket(String mnemonic, PositionTriState position){
        this(mnemonic);
        this.position = position;
    }

    public CustomDropsActionPacket(String mnemonic, int index){
        this(mnemonic);
        this.index = index;
    }

    public CustomDropsActionPacket(String mnemonic, boolean closed){
        this(mnemonic);
        this.closed = closed;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.mnemonic = buffer.m_130277_();
        // The leading flag tells whether a position ordinal or an index byte follows, and exactly
        // one of the two is read, matching encode.
        if(buffer.readBoolean()){
            this.position = PositionTriState.values()[buffer.readByte()];
        } else {
            // The index travels as a signed byte, so only values from -128 to 127 come back
            // unchanged.
            this.index = buffer.readByte();
        }
        this.closed = buffer.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.mnemonic);
        // The index and closed constructors leave position null, so they take this branch. A close
        // packet therefore also writes index 0.
        if(this.position != null) {
            buffer.writeBoolean(true);
            buffer.writeByte(this.position.ordinal());
        }else{
            buffer.writeBoolean(false);
            buffer.writeByte(this.index);
        }
        buffer.writeBoolean(this.closed);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Closed is checked first, then position. A drop click is the fallback when neither is
        // set.
        if(this.closed){
            Pixelmon.EVENT_BUS.post(new CustomDropsEvent.CloseScreen(this.mnemonic, context.getSender()));
        } else if(this.position != null){
            Pixelmon.EVENT_BUS.post(new CustomDropsEvent.ClickButton(this.mnemonic, context.getSender(), position));
        } else {
            Pixelmon.EVENT_BUS.post(new CustomDropsEvent.ClickDrop(this.mnemonic, context.getSender(), this.index));
        }
    }
}
