package com.pixelmonmod.pixelmon.client.storage;

/**
 * The Pokédex the client-side Pokédex screen reads.
 */
public class ClientPokedex extends ClientPlayerPokedex {
}
