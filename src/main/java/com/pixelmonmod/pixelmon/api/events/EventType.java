/*
 * Names the kinds of game events that are passed to IPixelmonEventHandler.eventFired.
 */
package com.pixelmonmod.pixelmon.api.events;

public enum EventType {
	PokemonFaint, BeatTrainer, LostToTrainer, BeatWildPokemon, CapturePokemon, RidePokemon, RecieveModList, PlayerBattleEnded, PlayerBattleEndedAbnormal, PixelmonReceived
}
