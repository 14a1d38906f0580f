/*
 * Sent by the client of the player being edited, naming the editor by UUID. The server finds the
 * editor among online players and re-checks the editor's permission, not the sender's. On a yes,
 * the party data and then the open-screen packet go to the editor, and finally the edited player
 * is sent the editor's identity.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The answer of the player whose party someone wants to edit: whether their client allows
 * Pokémon editors. If it does, the editor gets the party and the editor screen opens; the edited
 * player is told who edits them.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RespondPokemonEditorAllowed extends AbstractPixelmonPacket {
    /**
     * UUID of the player who wants to edit, resolved against the server's player list.
     */
    private UUID editingPlayer;
    private boolean allowed;

    public RespondPokemonEditorAllowed() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RespondPokemonEditorAllowed(UUID editingPlayer, boolean allowed) {
        this();
        this.editingPlayer = editingPlayer;
        this.allowed = allowed;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.editingPlayer);
        buffer.writeBoolean(this.allowed);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.editingPlayer = buffer.m_130259_();
        this.allowed = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer edited = context.getSender();
        ServerPlayer editor = edited.m_20194_().m_6846_().m_11259_(this.editingPlayer);
        // An editor who is offline or lacks permission ends the handling silently, and neither
        // side is told.
        if (editor == null || !PokemonEditorItem.checkPermission(editor)) {
            return;
        }
        if (!this.allowed) {
            // A refusal reaches only the editor and names the edited player.
            ChatHandler.sendChat(editor, "gui.pokemoneditor.notallowed", edited.m_5446_());
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(edited);
        if (party == null) {
            return;
        }
        // Sent before the open-screen packet, because that packet's handler builds its screen from
        // the client's ServerStorageDisplay.editedPokemon.
        NetworkHelper.sendPacket(new SetEditedPlayerPacket(edited.m_20148_(), edited.m_7755_().getString(), party.getAll()), editor);
        // -1 opens the team screen rather than the screen of one Pokémon.
        NetworkHelper.sendPacket(new ChangePokemonOpenGUIPacket(-1), editor);
        // When players edit their own party, no editing notice is sent to them.
        if (editor != edited) {
            NetworkHelper.sendPacket(new SetEditingPlayerPacket(editor.m_20148_(), editor.m_7755_().getString()), edited);
        }
    }
}
