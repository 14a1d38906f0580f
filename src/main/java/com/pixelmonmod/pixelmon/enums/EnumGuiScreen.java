package com.pixelmonmod.pixelmon.enums;

/**
 * Screens the server can tell a client to open.
 */
public enum EnumGuiScreen {
    PC,
    Pokedex,
    Mail,
    Relearner,
    Tutor,
    ChooseRelearnMove,
    TrainerEditor,
    PixelmonSpawner,
    FishingLogMenu,
    Healer,
    SelectMove,
    EggHatching,
    StatueEditor,
    SelectStat,
    Faint
}
