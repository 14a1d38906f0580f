/*
 * Builds one trainer from a TrainerData template. It copies the type, id and winnings as they are
 * and draws the name index, party, chat index and level from the template's random pickers.
 * Repeated calls on the same template can therefore yield different trainers.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.registry.PokemonForm;
import com.pixelmonmod.pixelmon.entities.npcs.registry.TrainerData;

import java.util.ArrayList;

public class TrainerInfo {
    public BaseTrainer trainer;
    public int nameIndex;
    public ArrayList<PokemonForm> partypokemon;
    public int level;
    public int chatIndex;
    public int winnings;

    public String id;

    public static TrainerInfo getFromData(TrainerData td) {
        TrainerInfo ti = new TrainerInfo();
        ti.trainer = td.trainerType;
        ti.nameIndex = td.getRandomName();
        ti.partypokemon = td.getRandomParty();
        ti.chatIndex = td.getRandomChat();
        ti.level = td.getRandomLevel();
        ti.id = td.id;
        ti.winnings = td.winnings;
        return ti;
    }

}
