/*
 * Carries one edit made in the display editor from client to server and applies it to the display
 * block. Each message names an edit mode, the block's dimension and position, and one value whose
 * type depends on the mode: text, a flag, an integer or a double. Encode and decode pick the value
 * field by the same mode switch, so both must list the same modes in the same groups. On the
 * server the value is chosen through the mode and the display is found in the named dimension. The
 * edit applies only if the sender holds the display's lock, and the display's update packet is
 * then sent out.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import net.minecraft.core.GlobalPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PokeDisplayUpdatePacket extends AbstractPixelmonPacket {

    /**
     * Decides which payload field is written and read, and which change the handler makes.
     */
    private EnumStatuePacketMode mode;
    /**
     * Holds the dimension as well as the position, so the handler looks the block up in that level
     * rather than in the sender's current one.
     */
    private GlobalPos tileEntityPos;
    private String name;
    /**
     * Each constructor sets only one of name, data, intData and doubleData; the rest keep Java
     * defaults (null, false, 0, 0.0).
     */
    private boolean data;
    private int intData;
    private double doubleData;

    public PokeDisplayUpdatePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * Each constructor derives tileEntityPos from the given display and fills only the payload
     * field that matches its value type.
     */
    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity tileEntityPos, String name) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.tileEntityPos = GlobalPos.m_122643_(tileEntityPos.m_58904_().m_46472_(), tileEntityPos.m_58899_());
        this.name = name;
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity tileEntityPos, boolean data) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.tileEntityPos = GlobalPos.m_122643_(tileEntityPos.m_58904_().m_46472_(), tileEntityPos.m_58899_());
        this.data = data;
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity tileEntityPos, int intData) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.tileEntityPos = GlobalPos.m_122643_(tileEntityPos.m_58904_().m_46472_(), tileEntityPos.m_58899_());
        this.intData = intData;
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity tileEntityPos, double doubleData) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.tileEntityPos = GlobalPos.m_122643_(tileEntityPos.m_58904_().m_46472_(), tileEntityPos.m_58899_());
        this.doubleData = doubleData;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.mode = buf.m_130066_(EnumStatuePacketMode.class);
        this.tileEntityPos = buf.m_236872_();

        // A mode missing from both switches is sent with no value beyond the mode and position.
        switch (this.mode) {
            case SetAnimation:
            case SetForm:
            case SetBoundingBoxMode:
            case SetLabel:
            case SetName:
            case SetPalette:
            case SetTextureType:
                // String modes read the text written by encode's matching case; for example,
                // SetLabel carries the label text.
                this.name = buf.m_130277_();
                break;
            case SetCanMove:
            case SetModelStanding:
            case SetShouldAnimate:
                this.data = buf.readBoolean();
                break;
            case SetAnimationFrame:
            case SetGender:
            case SET_SPECIES:
                this.intData = buf.readInt();
                break;
            case SetSize:
                this.doubleData = buf.readDouble();
                break;
        }
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(this.mode);
        buf.m_236814_(this.tileEntityPos);

        switch (this.mode) {
            case SetAnimation:
            case SetForm:
            case SetBoundingBoxMode:
            case SetLabel:
            case SetName:
            case SetPalette:
            case SetTextureType:
                buf.m_130070_(this.name);
                break;
            case SetCanMove:
            case SetModelStanding:
            case SetShouldAnimate:
                buf.writeBoolean(this.data);
                break;
            case SetAnimationFrame:
            case SetGender:
            case SET_SPECIES:
                buf.writeInt(this.intData);
                break;
            case SetSize:
                buf.writeDouble(this.doubleData);
                break;
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // chooseValueForMode picks the one value to use; a null result makes the whole message do
        // nothing.
        Object value = this.mode.chooseValueForMode(this.name, this.data, this.intData, this.doubleData);

        if (value == null) {
            return;
        }
        ServerPlayer sender = context.getSender();
        // The level is looked up from the server by the stored dimension, and the block entity is
        // read at the stored position.
        BlockEntity entity = context.getSender().m_20194_()
                .m_129880_(this.tileEntityPos.m_122640_())
                .m_7702_(this.tileEntityPos.m_122646_());
        // Anything other than a display at that position is ignored.
        if (entity instanceof PokeDisplayTileEntity pokeDisplay) {
            // Server side check if the tileentity is actually locked
            if (!pokeDisplay.isLockedBy(sender)) {
                return;
            }
            // Only label, texture type, animation, form, animate flag, standing mode and animation
            // frame are changed here. Other modes, such as SetName or SetSize, still reach the
            // steps below with no change made by this switch.
            switch (this.mode) {
                case SetLabel:
                    pokeDisplay.setLabel((String) value);
                    break;
                case SetTextureType:
                    pokeDisplay.setTextureMode(EnumStatueTextureType.getFromString((String) value));
                    break;
                case SetAnimation:
                    pokeDisplay.setAnimation(AnimationType.getTypeFor((String) value));
                    break;
                case SetForm:
                    pokeDisplay.getStoredEntity().setForm((String) value);
                    break;
                case SetShouldAnimate:
                    pokeDisplay.setAnimate((boolean) value);
                    break;
                case SetModelStanding:
                    // The SetModelStanding flag is passed to setFlying.
                    pokeDisplay.setFlying((boolean) value);
                    break;
                case SetAnimationFrame:
                    pokeDisplay.setAnimationFrame((int) value);
                    break;
            }

            // After the switch, the display's update packet goes to the server's player list with
            // the block's coordinates, a distance of 64.0 and the dimension, so other clients
            // receive the edited state.
            pokeDisplay.m_6596_();
            context.getSender().m_20194_().m_6846_()
                    .m_11241_(null, this.tileEntityPos.m_122646_().m_123341_(), this.tileEntityPos.m_122646_().m_123342_(), this.tileEntityPos.m_122646_().m_123343_(), 64.0, this.tileEntityPos.m_122640_(),
                            pokeDisplay.getUpdatePacket());
        }
    }
}
