package com.pixelmonmod.pixelmon.api.battles;

/**
 * These are states of the battle interface. Each one selects which screen or prompt the player is
 * currently shown.
 */
public enum BattleMode {

    WAITING, //Waiting for a response from the server

    //Everything in the main menu: Bag, Pokemon, Flee, etc
    MAIN_MENU,

    CHOOSE_POKEMON, //Enter the Pokemon choose screen

    CHOOSE_BAG, //Enter the Bag Menu

    /**
     * The bag item is being used, as opposed to the bag menu simply being open.
     */
    USE_BAG,

    CHOOSE_ATTACK, //Enter the Attack Select Screen

    APPLY_TO_POKEMON,

    YES_NO_REPLACE_MOVE, //Enter Yes/No attack forget

    YES_NO_FORFEIT,

    /**
     * The player must switch out, as opposed to choosing to switch freely.
     */
    ENFORCED_SWITCH,

    LEVEL_UP,

    REPLACE_ATTACK, //asks if you want to replace an old attack

    REPLACE_ATTACK_EXTERNAL,

    CHOOSE_TARGETS,

    CHOOSE_RELEARN_MOVE,

    CHOOSE_TUTOR, //Tutor Menu

    CHOOSE_ETHER, //Choose moves for an Ether

    MEGA_EVOLUTION,

    ENFORCED_REVIVE //Reviving a fainted PokeMon

}
