/*
 * Server handler for a party-slot key press: decode reads slot, entity id and mode, and
 * handlePacket looks up the Pokémon in that slot of the sender's party before branching.
 * ActionKeyEntity mode goes to setTarget, which points that Pokémon's entity at another living
 * entity or clears its target; any other mode goes to sendOut, which recalls a Pokémon that is out
 * or spawns one that can fight. Both branches refuse while the player is in a battle, sendOut with
 * a chat message and setTarget silently.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonSendOutEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A Pokémon key for the party slot the player has selected: send the Pokémon out (or call it back),
 * or make the sent-out Pokémon go for an entity (-1 clears its target).
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class KeyPacket extends AbstractPixelmonPacket {
    private int slot;
    /**
     * -1 is the no-target value; the one-argument constructor uses it, and setTarget clears the
     * target when it arrives.
     */
    private int entityId = -1;
    private EnumKeyPacketMode mode = EnumKeyPacketMode.SendPokemon;

    public KeyPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public KeyPacket(int slot) {
        this(slot, -1, EnumKeyPacketMode.SendPokemon);
    }

    public KeyPacket(int slot, int entityId, EnumKeyPacketMode mode) {
        this();
        this.slot = slot;
        this.entityId = entityId;
        this.mode = mode;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The slot travels as one byte and comes back signed, so decode can yield negative values,
        // which the range check rejects.
        buffer.writeByte(this.slot);
        buffer.writeInt(this.entityId);
        buffer.m_130068_(this.mode);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
        this.entityId = buffer.readInt();
        this.mode = buffer.m_130066_(EnumKeyPacketMode.class);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Only slots 0 to 5 are accepted; a null party, a slot outside that range or an empty slot
        // ends the handler with no reply.
        if (party == null || this.slot < 0 || this.slot >= 6) {
            return;
        }
        Pokemon pokemon = party.get(this.slot);
        if (pokemon == null) {
            return;
        }
        if (this.mode == EnumKeyPacketMode.ActionKeyEntity) {
            this.setTarget(player, pokemon);
        } else {
            this.sendOut(player, pokemon);
        }
    }

    private void setTarget(ServerPlayer player, Pokemon pokemon) {
        Optional<PixelmonEntity> pixelmon = pokemon.getPixelmonEntity();
        if (pixelmon.isEmpty() || BattleRegistry.getBattle(player) != null) {
            return;
        }
        // The action key sends the Pokémon for the entity itself, not with a move skill.
        pixelmon.get().skillId = null;
        // With -1, m_6710_ gets null after skillId has already been reset.
        if (this.entityId == -1) {
            pixelmon.get().m_6710_(null);
            return;
        }
        Entity target = player.m_9236_().m_6815_(this.entityId);
        // The entity found by id must be living and be neither the Pokémon's own entity nor the
        // sender; an id that yields no entity, or any other entity, leaves the previous target in
        // place, with skillId already cleared.
        if (target instanceof LivingEntity && target != pixelmon.get() && target != player) {
            pixelmon.get().m_6710_((LivingEntity) target);
        }
    }

    private void sendOut(ServerPlayer player, Pokemon pokemon) {
        if (BattleRegistry.getBattle(player) != null) {
            ChatHandler.sendChat(player, "sendpixelmon.inbattle", pokemon.getDisplayName());
            return;
        }
        // A Pokémon whose entity is present is recalled whatever its state, because this test
        // comes before the egg and fainted test; a fainted Pokémon that is out can still be called
        // back.
        if (pokemon.getPixelmonEntity().isPresent()) {
            pokemon.retrieve("KeyPacket");
            ChatHandler.sendChat(player, "sendpixelmon.retrieved", pokemon.getDisplayName());
            return;
        }
        if (pokemon.isEgg() || pokemon.isFainted()) {
            ChatHandler.sendChat(player, "sendpixelmon.cantbattle", pokemon.getDisplayName());
            return;
        }
        // A listener that cancels the Pre event stops the spawn, and no chat message is sent.
        if (Pixelmon.EVENT_BUS.post(new PokemonSendOutEvent.Pre(player, pokemon))) {
            return;
        }
        PixelmonEntity entity = pokemon.getOrSpawnPixelmon(player);
        // Post is fired only when getOrSpawnPixelmon returned an entity, and it carries that
        // entity.
        if (entity != null) {
            Pixelmon.EVENT_BUS.post(new PokemonSendOutEvent.Post(player, pokemon, entity));
        }
    }
}
