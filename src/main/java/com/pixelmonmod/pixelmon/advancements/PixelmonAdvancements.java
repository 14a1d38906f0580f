/*
 * Holds one shared instance of each advancement criterion the mod fires. init registers all six
 * with CriteriaTriggers under their pixelmon ids and keeps the instance each registration returns.
 * Until init has run, every field here is null.
 */
package com.pixelmonmod.pixelmon.advancements;

import com.pixelmonmod.pixelmon.api.advancements.triggers.BallCaptureTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.CaptureTypeTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.PokedexTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.SpecTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.StarterTrigger;
import com.pixelmonmod.pixelmon.api.advancements.triggers.WildBattleVictoryTrigger;

import net.minecraft.advancements.CriteriaTriggers;

/**
 * The advancement criteria this mod adds. Advancement files name them by id, e.g.
 * {@code "trigger": "pixelmon:ball_capture"}; PixelmonEventHandler fires them.
 */
public class PixelmonAdvancements {

    /**
     * Null until init runs, so nothing may fire these criteria before then.
     */
    public static BallCaptureTrigger BALL_CAPTURE;
    public static CaptureTypeTrigger CAPTURE_TYPE;
    public static PokedexTrigger POKEDEX;
    public static SpecTrigger SPEC;
    public static StarterTrigger STARTER;
    public static WildBattleVictoryTrigger WILD_BATTLE_VICTORY;

    /**
     * Registers the criteria once; a second call keeps the first instances.
     */
    public static void init() {
        // BALL_CAPTURE is assigned first, so a non-null value shows registration already ran. The
        // early return keeps the same ids from being registered twice.
        if (BALL_CAPTURE != null) {
            return;
        }
        // Each id must match the "trigger" value written in advancement JSON files for that
        // criterion to be found.
        BALL_CAPTURE = CriteriaTriggers.m_10595_("pixelmon:ball_capture", new BallCaptureTrigger());
        CAPTURE_TYPE = CriteriaTriggers.m_10595_("pixelmon:capture_type", new CaptureTypeTrigger());
        POKEDEX = CriteriaTriggers.m_10595_("pixelmon:pokedex", new PokedexTrigger());
        SPEC = CriteriaTriggers.m_10595_("pixelmon:spec", new SpecTrigger());
        STARTER = CriteriaTriggers.m_10595_("pixelmon:starter", new StarterTrigger());
        WILD_BATTLE_VICTORY = CriteriaTriggers.m_10595_("pixelmon:wild_battle_victory", new WildBattleVictoryTrigger());
    }
}
