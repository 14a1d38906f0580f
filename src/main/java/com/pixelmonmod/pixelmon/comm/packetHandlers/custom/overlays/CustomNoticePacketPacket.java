/*
 * Carries a notice for the client's notice overlay: either a bare off switch, or text lines plus
 * an optional Pokémon or item graphic. The constructors taking lines set enabled, while the
 * no-argument one leaves it false, so it builds the off switch and is also the instance that
 * decoding fills. When the flag is false, encode and decode both stop right after it and
 * handlePacket resets the overlay. Otherwise handlePacket fills the text and picks one graphic
 * source from graphicType.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomNoticeOverlay;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.GraphicDisplayTypes;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.GraphicTypes;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Shows (or, built without lines, hides) the notice overlay at the top of the screen: lines of text
 * and an optional picture of a Pokémon or an item, drawn on one or both sides.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CustomNoticePacketPacket extends AbstractPixelmonPacket {
    private boolean enabled;
    private List<Component> lines = new ArrayList<>();
    @Nullable
    private GraphicTypes graphicType;
    /**
     * Default placement when no graphic is given; it is still written, because decode always reads
     * a display type after the graphic type.
     */
    private GraphicDisplayTypes displayType = GraphicDisplayTypes.LeftRight;
    @Nullable
    private Pokemon pokemon;
    /**
     * Defaults to f_41583_ so encode always has an item to write, even when the notice uses a
     * Pokémon graphic or none at all.
     */
    private ItemStack item = ItemStack.f_41583_;

    public CustomNoticePacketPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public CustomNoticePacketPacket(List<Component> lines) {
        this();
        this.enabled = true;
        this.lines = lines;
    }

    public CustomNoticePacketPacket(List<Component> lines, GraphicDisplayTypes displayType, GraphicTypes graphicType, Pokemon pokemon) {
        this(lines);
        this.displayType = displayType;
        this.graphicType = graphicType;
        this.pokemon = pokemon;
    }

    public CustomNoticePacketPacket(List<Component> lines, GraphicDisplayTypes displayType, GraphicTypes graphicType, ItemStack item) {
        this(lines);
        this.displayType = displayType;
        this.graphicType = graphicType;
        this.item = item;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.enabled);
        if (!this.enabled) {
            return;
        }
        buffer.m_236828_(this.lines, FriendlyByteBuf::m_130083_);
        // graphicType may be null (text only), so it goes through the nullable writer, matched by
        // m_236868_ in decode.
        buffer.m_236821_(this.graphicType, FriendlyByteBuf::m_130068_);
        buffer.m_130068_(this.displayType);
        buffer.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) {
            this.pokemon.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
        }
        buffer.m_130055_(this.item);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.enabled = buffer.readBoolean();
        if (!this.enabled) {
            return;
        }
        this.lines = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130238_);
        this.graphicType = buffer.m_236868_(buf -> buf.m_130066_(GraphicTypes.class));
        this.displayType = buffer.m_130066_(GraphicDisplayTypes.class);
        // A new Pokemon under a random UUID is created only to receive the client data; a false
        // flag yields null instead.
        this.pokemon = buffer.readBoolean() ? PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.CLIENT) : null;
        this.item = buffer.m_130267_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (!this.enabled) {
            CustomNoticeOverlay.resetNotice();
            return;
        }
        CustomNoticeOverlay.populate(this.lines);
        // Sprite and 3D types draw the Pokémon, any other non-null type draws the item, and a null
        // type leaves the notice as text alone.
        if (this.graphicType == GraphicTypes.PokemonSprite || this.graphicType == GraphicTypes.Pokemon3D) {
            CustomNoticeOverlay.setPokemonGraphic(this.pokemon, this.graphicType, this.displayType);
        } else if (this.graphicType != null) {
            CustomNoticeOverlay.setItemGraphic(this.item, this.graphicType, this.displayType);
        }
    }
}
