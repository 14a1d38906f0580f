package com.pixelmonmod.pixelmon.comm.packetHandlers;

/**
 * What a KeyPacket asks of the selected party Pokémon.
 */
public enum EnumKeyPacketMode {
    /** Send it out, or call it back when it is out. */
    SendPokemon,
    /** Set (or, with entity id -1, clear) the entity it goes for. */
    ActionKeyEntity
}
