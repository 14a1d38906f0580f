/*
 * Party storage bound to an NPC trainer, whose UUID serves as the storage key, the reported unique
 * id and the id sent to clients. The NPC constructor passes the trainer's UUID to the superclass
 * and then keeps the entity. The UUID-only constructor leaves the trainer null until setEntity is
 * called, and getUniqueId, getNPC and sendCacheToPlayer all read the trainer.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditedPlayerPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * A trainer's party which is attached to an NPC entity. These use the UUID of the NPC as the storage key.
 */
public class NPCPartyStorage extends PartyStorage {

    protected NPC trainer;

    public NPCPartyStorage(UUID uuid) {
        super(uuid);
    }

    public NPCPartyStorage(NPC trainer) {
        this(trainer.m_20148_());
        this.trainer = trainer;
    }

    @Override
    public UUID getUniqueId() {
        return trainer.m_20148_();
    }

    @Override
    public Entity getEntity() {
        return trainer;
    }

    @Override
    public void setEntity(Entity entity) {
        super.setEntity(entity);
        // The cast throws for any entity that is not an NPC, and by then the superclass has
        // already stored it.
        this.trainer = (NPC)entity;
    }

    public NPC getNPC() {
        return trainer;
    }

    @Override
    public void sendCacheToPlayer(ServerPlayer player) {
        // The editor packet carries the whole party, tagged with the NPC's UUID.
        NetworkHelper.sendPacket(new SetEditedPlayerPacket(trainer.m_20148_(), party), player);
    }
}
