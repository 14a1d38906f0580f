/*
 * Enumerates the modes a battle can be in, and groups them through three static checks that each
 * test a mode against a fixed list of constants. The in-battle check rejects only
 * REPLACE_ATTACK_EXTERNAL, CHOOSE_RELEARN_MOVE and CHOOSE_TUTOR. The every-battle check also
 * rejects YES_NO_REPLACE_MOVE, ENFORCED_SWITCH, LEVEL_UP and REPLACE_ATTACK, so every mode it
 * accepts is also accepted by the in-battle check.
 */
package com.pixelmonmod.pixelmon.api.battles;

public enum BattleMode {
    WAITING,
    MAIN_MENU,
    CHOOSE_POKEMON,
    CHOOSE_BAG,
    USE_BAG,
    CHOOSE_ATTACK,
    APPLY_TO_POKEMON,
    YES_NO_REPLACE_MOVE,
    YES_NO_FORFEIT,
    ENFORCED_SWITCH,
    LEVEL_UP,
    REPLACE_ATTACK,
    REPLACE_ATTACK_EXTERNAL,
    CHOOSE_TARGETS,
    CHOOSE_RELEARN_MOVE,
    CHOOSE_TUTOR,
    CHOOSE_ETHER,
    MEGA_EVOLUTION,
    ENFORCED_REVIVE;

    /**
     * Any constant not listed falls to the default branch and yields false; a null argument makes
     * the enum switch throw NullPointerException.
     */
    public static boolean isBattleModeUsedInBattle(BattleMode battleMode) {
        switch (battleMode) {
            case WAITING:
            case MAIN_MENU:
            case CHOOSE_POKEMON:
            case CHOOSE_BAG:
            case USE_BAG:
            case CHOOSE_ATTACK:
            case APPLY_TO_POKEMON:
            case YES_NO_REPLACE_MOVE:
            case YES_NO_FORFEIT:
            case ENFORCED_SWITCH:
            case LEVEL_UP:
            case REPLACE_ATTACK:
            case CHOOSE_TARGETS:
            case CHOOSE_ETHER:
            case MEGA_EVOLUTION:
            case ENFORCED_REVIVE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Narrower than isBattleModeUsedInBattle: the four modes above that are left out still count
     * as used in battle but not as available in every battle.
     */
    public static boolean isBattleModeAvailableInEveryBattle(BattleMode battleMode) {
        switch (battleMode) {
            case WAITING:
            case MAIN_MENU:
            case CHOOSE_POKEMON:
            case CHOOSE_BAG:
            case USE_BAG:
            case CHOOSE_ATTACK:
            case APPLY_TO_POKEMON:
            case YES_NO_FORFEIT:
            case CHOOSE_TARGETS:
            case CHOOSE_ETHER:
            case MEGA_EVOLUTION:
            case ENFORCED_REVIVE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Uses == rather than a switch, so a null argument simply returns false;
     * REPLACE_ATTACK_EXTERNAL is not a pop-up mode here even though REPLACE_ATTACK is.
     */
    public static boolean isModeThatCreatesPopUp(BattleMode battleMode) {
        return battleMode == REPLACE_ATTACK
                || battleMode == YES_NO_REPLACE_MOVE
                || battleMode == YES_NO_FORFEIT
                || battleMode == LEVEL_UP
                || battleMode == CHOOSE_ETHER;
    }
}
