package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/** When a move or a status takes the holder below half of its HP, it switches out: Emergency Exit under another name. */
public class WimpOut extends EmergencyExit {
}
