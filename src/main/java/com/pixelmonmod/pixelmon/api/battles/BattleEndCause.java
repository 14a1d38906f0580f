package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

/**
 * An identifiable cause for the end of a battle. Could be a normal end (i.e. forfeit, capture) or an abnormal end (i.e.
 * an entity despawning or a player quitting).
 *
 * @param id       The ID of this cause.
 * @param abnormal Whether the cause is abnormal.
 */
public record BattleEndCause(ResourceLocation id, boolean abnormal) {

    public static final BattleEndCause FORFEIT = normal("pixelmon", "forfeit");
    public static final BattleEndCause FLEE = normal("pixelmon", "flee");
    public static final BattleEndCause NORMAL = normal("pixelmon", "normal");
    public static final BattleEndCause POKE_BALL_CAPTURE = normal("pixelmon", "poke_ball_capture");
    public static final BattleEndCause ENTITY_DEATH = abnormal("pixelmon", "entity_death");
    public static final BattleEndCause ENTITY_DESPAWN = abnormal("pixelmon", "entity_despawn");
    public static final BattleEndCause PLAYER_LOGIN = abnormal("pixelmon", "player_login");
    public static final BattleEndCause PLAYER_QUIT = abnormal("pixelmon", "player_quit");
    public static final BattleEndCause BATTLE_ERROR = abnormal("pixelmon", "battle_error");
    public static final BattleEndCause COMMAND = abnormal("pixelmon", "command");
    public static final BattleEndCause PLAYER_EDITING_PARTY = abnormal("pixelmon", "player_editing_party");
    public static final BattleEndCause TOO_FAR_FROM_BATTLE = abnormal("pixelmon", "too_far_from_battle");
    /**
     * Kept so existing references still resolve. It is still flagged abnormal like the other
     * non-outcome causes.
     */
    @Deprecated(since = "9.2.7")
    public static final BattleEndCause FORCE = abnormal("pixelmon", "force");

    /**
     * Builds a cause whose abnormal flag is false, with the ID taken from the namespace and path.
     */
    public static BattleEndCause normal(String namespace, String path) {
        return normal(ResourceLocationHelper.of(namespace, path));
    }

    /**
     * Equality is by record components, so two causes with the same ID but different abnormal
     * flags are not equal.
     */
    public static BattleEndCause normal(ResourceLocation id) {
        return new BattleEndCause(id, false);
    }

    /**
     * Builds a cause whose abnormal flag is true. Use this for ends such as despawns, quits or
     * errors rather than ordinary battle results.
     */
    public static BattleEndCause abnormal(String namespace, String path) {
        return abnormal(ResourceLocationHelper.of(namespace, path));
    }

    public static BattleEndCause abnormal(ResourceLocation id) {
        return new BattleEndCause(id, true);
    }

}
