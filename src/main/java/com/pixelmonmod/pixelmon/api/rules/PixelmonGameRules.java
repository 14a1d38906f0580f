/*
 * Defines six boolean game rules as static GameRules keys. Each key is built from a string name, a
 * GameRules category and a BooleanValue default. Five are in the PLAYER category, and
 * pixelmonSpawning is in SPAWNING.
 */
package com.pixelmonmod.pixelmon.api.rules;

import net.minecraft.world.level.GameRules;

public class PixelmonGameRules {

    /**
     * partyFaintRespawn is the only rule given false as its default; the other five start as true.
     */
    public static final GameRules.Key<GameRules.BooleanValue> PARTY_FAINT_RESPAWN = GameRules.m_46189_(
            "partyFaintRespawn", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false)
    );

    public static final GameRules.Key<GameRules.BooleanValue> SPAWNING = GameRules.m_46189_(
            "pixelmonSpawning", GameRules.Category.SPAWNING, GameRules.BooleanValue.m_46250_(true)
    );

    /**
     * The general movement rule sits beside separate wild and PvP movement rules, all in PLAYER
     * with a true default. How the three combine is decided by the code that reads them.
     */
    public static final GameRules.Key<GameRules.BooleanValue> RULE_MOVE_DURING_ALL_BATTLES = GameRules.m_46189_(
            "moveDuringAllBattles", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true)
    );

    public static final GameRules.Key<GameRules.BooleanValue> RULE_MOVE_DURING_WILD_BATTLES = GameRules.m_46189_(
            "moveDuringWildBattles", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true)
    );

    public static final GameRules.Key<GameRules.BooleanValue> RULE_MOVE_DURING_PVP_BATTLES = GameRules.m_46189_(
            "moveDuringPvPBattles", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true)
    );

    public static final GameRules.Key<GameRules.BooleanValue> RULE_CHANGE_BATTLE_PERSPECTIVE = GameRules.m_46189_(
            "changeBattlePerspective", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true)
    );

    // Calling this loads the class, which registers the game rules above.
    public static void init() {}
}
