/*
 * Server-bound edit to a poke display block: the client names the display by its dimension and
 * block position and sends one setting change whose payload type depends on the mode. decode turns
 * that location back into the PokeDisplayTileEntity through the running server. handlePacket
 * applies the change only when the sender holds the display's lock, then calls m_6596_ on the
 * block entity. Each mode sends one field after the location: a string, a boolean or an int.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.api.util.helpers.DimensionHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class PokeDisplayUpdatePacket extends AbstractPixelmonPacket {

    /**
     * Selects both which payload field travels and which setter the handler calls; it is sent as
     * its ordinal in a short.
     */
    private EnumStatuePacketMode mode;
    /**
     * On the sending side this is the display object itself, but only its level's dimension key
     * and its position are written; decode rebuilds it by looking the block entity up again on the
     * server.
     */
    private PokeDisplayTileEntity id;
    private String name;
    private boolean data;
    private int intData;

    public PokeDisplayUpdatePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity id, String name) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.id = id;
        this.name = name;
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity id, boolean data) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.id = id;
        this.data = data;
    }

    public PokeDisplayUpdatePacket(EnumStatuePacketMode mode, PokeDisplayTileEntity id, int intData) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.id = id;
        this.intData = intData;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.mode = EnumStatuePacketMode.getFromOrdinal(buf.readShort());
        // The dimension is read before the position because encode writes it first. The lookup
        // goes through ServerLifecycleHooks, so decoding needs a running server.
        Level world = ServerLifecycleHooks.getCurrentServer().m_129880_(DimensionHelper.getDimension(buf.m_130281_()));
        this.id = (PokeDisplayTileEntity) world.m_7702_(buf.m_130135_());
        // Must mirror the grouping in encode exactly. For example, SetGender reads one int after
        // the location, and moving a mode to another group on only one side would misalign the
        // read.
        switch (this.mode) {
            case SetGrowth:
            case SetLabel:
            case SetTextureType:
            case SetAnimation:
            case SetName:
            case SetPalette:
            case SetBoundingBoxMode:
            case SetForm:
                this.name = buf.m_130277_();
                break;
            case SetShouldAnimate:
            case SetModelStanding:
            case SetCanMove:
                this.data = buf.readBoolean();
                break;
            case SetAnimationFrame:
            case SetGender:
            case SET_SPECIES:
                this.intData = buf.readInt();
                break;
        }
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        // The ordinal is narrowed to a short, which covers up to 32767 constants; getFromOrdinal
        // maps it back, so both sides need the same constant order.
        buf.writeShort((short) this.mode.ordinal());
        buf.m_130085_(id.m_58904_().m_46472_().m_135782_());
        buf.m_130064_(this.id.m_58899_());
        switch (this.mode) {
            case SetGrowth:
            case SetLabel:
            case SetTextureType:
            case SetAnimation:
            case SetName:
            case SetPalette:
            case SetBoundingBoxMode:
            case SetForm:
                buf.m_130070_(this.name);
                break;
            case SetShouldAnimate:
            case SetModelStanding:
            case SetCanMove:
                buf.writeBoolean(this.data);
                break;
            case SetAnimationFrame:
            case SetGender:
            case SET_SPECIES:
                buf.writeInt(this.intData);
                break;
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // Only the player who holds the display's editor lock may change it.
        if (!this.id.isLockedBy(context.getSender())) {
            return;
        }
        // The mode decides which of name, data or intData becomes value. Each case below casts it
        // to the type it expects, such as String for SetLabel and Integer for SetAnimationFrame.
        Object value = this.mode.chooseValueForMode(this.name, this.data, this.intData);
        // Only seven modes change the display here. The rest, such as SetGrowth or SET_SPECIES,
        // reach no setter, though m_6596_ is still called.
        switch (this.mode) {
            case SetLabel:
                this.id.setLabel((String) value);
                break;
            case SetTextureType:
                // The sent string is converted by EnumStatueTextureType.getFromString before it is
                // stored.
                this.id.setTextureMode(EnumStatueTextureType.getFromString((String) value));
                break;
            case SetAnimation:
                this.id.setAnimation(AnimationType.getTypeFor((String) value));
                break;
            case SetForm:
                // SetForm acts on the display's stored entity rather than on the display's own
                // fields.
                this.id.getStoredEntity().setForm((String) value);
                break;
            case SetShouldAnimate:
                this.id.setAnimate((Boolean) value);
                break;
            case SetModelStanding:
                this.id.setFlying((Boolean) value);
                break;
            case SetAnimationFrame:
                this.id.setAnimationFrame((Integer) value);
                break;
        }

        // Runs after every mode that passed the lock check, including modes with no case above.
        this.id.m_6596_();
    }

}
