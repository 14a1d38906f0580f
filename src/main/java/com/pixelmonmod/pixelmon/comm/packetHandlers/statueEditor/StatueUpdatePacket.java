/*
 * Carries one edit to a statue entity from the client to the server, and applies it there. Each
 * constructor fills one payload slot (string, boolean, int or double) to go with the mode. Encode
 * and decode handle the mode and the statue id, then only the slot that the mode's group uses, so
 * both methods must group the modes in the same way. On the server the handler checks the sender's
 * chisel permission and finds the statue by id in the sender's level. It then lets the mode choose
 * the value, posts a cancellable modify event and applies the value the event ends up holding.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.StatueEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.items.ChiselItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class StatueUpdatePacket extends AbstractPixelmonPacket {

    /**
     * Selects which statue property changes and which of the four payload fields below carries the
     * value; the other fields keep their defaults (null, false, 0, 0.0) and are not sent.
     */
    private EnumStatuePacketMode mode;
    private UUID id;
    private String name;
    private boolean data;
    private int intData;
    private double doubleData;

    public StatueUpdatePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * The caller must pair this with a mode that encode sends as a string; with a mode from
     * another group, that group's untouched default value is sent instead of the name.
     */
    public StatueUpdatePacket(EnumStatuePacketMode mode, UUID id, String name) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.id = id;
        this.name = name;
    }

    public StatueUpdatePacket(EnumStatuePacketMode mode, UUID id, boolean data) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.id = id;
        this.data = data;
    }

    public StatueUpdatePacket(EnumStatuePacketMode mode, UUID id, int intData) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.id = id;
        this.intData = intData;
    }

    public StatueUpdatePacket(EnumStatuePacketMode mode, UUID id, double doubleData) {
        super(PacketDirection.PLAY_SERVER, true);
        this.mode = mode;
        this.id = id;
        this.doubleData = doubleData;
    }

    /**
     * Reads in exactly the order encode writes: mode, id, then only the field belonging to that
     * mode's group; any mode not listed in the switch reads no payload.
     */
    public void decode(FriendlyByteBuf buf) {
        this.mode = buf.m_130066_(EnumStatuePacketMode.class);
        this.id = buf.m_130259_();
        switch (this.mode) {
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
                this.intData = buf.readInt();
                break;
            case SetSize:
                this.doubleData = buf.readDouble();
        }
    }

    /**
     * Mirror of decode; moving a mode to another group here without the same change in decode
     * would shift every later read in the buffer.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(this.mode);
        buf.m_130077_(this.id);
        switch (this.mode) {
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
                buf.writeInt(this.intData);
                break;
            case SetSize:
                buf.writeDouble(this.doubleData);
        }
    }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // A sender without chisel permission has the edit dropped with no reply.
        if (!ChiselItem.checkPermission(sender)) return;
        // The statue is looked up only in the sender's own level, so an id that matches nothing
        // there ends the handling quietly.
        StatueEntity statue = WorldHelper.getEntityByUUID(sender.m_284548_(), this.id, StatueEntity.class);
        if (statue == null) return;

        // The mode decides which of the four decoded fields becomes the value; a null result stops
        // the edit before any event is posted.
        Object value = this.mode.chooseValueForMode(name, data, intData, doubleData);
        if (value == null) return;
        StatueEvent.ModifyStatue modifyEvent = new StatueEvent.ModifyStatue(sender, statue, mode, value);
        // If a listener cancels the event, m_6915_ is called on the sender and nothing is applied.
        if (Pixelmon.EVENT_BUS.post(modifyEvent)) {
            sender.m_6915_();
            return;
        }
        // Listeners may replace the value, so the casts below depend on it keeping the type each
        // mode expects, for example a Double for SetSize or a Species for SetName.
        value = modifyEvent.getValue();

        switch(this.mode) {
            case SetSize:
                statue.setSize((double) value);
                break;
            case SetLabel:
                statue.setLabel((String) value);
                break;
            case SetTextureType:
                statue.setTextureType(EnumStatueTextureType.getFromString((String) value));
                break;
            case SetAnimation:
                statue.setAnimation(AnimationType.getTypeFor((String) value));
                break;
            case SetName:
                // The value is cast to Species here, so it has to arrive as a Species rather than
                // the raw string; the statue gets a newly created Pokémon of that species.
                statue.setPokemon(PokemonFactory.create((Species) value));
                break;
            // Palette and bounding mode read this.name directly, not the event value, so a
            // replacement value set by a listener has no effect on these two modes.
            case SetPalette:
                statue.setPalette(this.name);
                break;
            case SetBoundingBoxMode:
                // valueOf needs the exact constant name and throws IllegalArgumentException for
                // any other string.
                statue.setBoundingMode(EnumBoundingBoxMode.valueOf(this.name));
                break;
            case SetForm:
                // The form name is resolved against the statue's current species, so it depends on
                // whichever species is set at this point.
                statue.setForm(statue.getSpecies().getForm((String) value));
                break;
            case SetShouldAnimate:
                statue.setAnimated((boolean) value);
                break;
            case SetModelStanding:
                statue.setIsFlying((boolean) value);
                break;
            case SetCanMove:
                statue.setCanMove((boolean) value);
                break;
            case SetAnimationFrame:
                statue.setAnimationFrame((int) value);
                break;
            case SetGender:
                // The int is used as an index into Gender.values(); any index below 0 or at or
                // past the array length is ignored and leaves the gender unchanged.
                Gender[] genders = Gender.values();
                int genderIndex = (int) value;
                if (genderIndex >= 0 && genderIndex < genders.length) {
                    statue.setGender(genders[genderIndex]);
                }
                break;
        }
    }
}
