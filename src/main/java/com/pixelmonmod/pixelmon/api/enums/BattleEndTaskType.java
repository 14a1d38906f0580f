package com.pixelmonmod.pixelmon.api.enums;

/**
 * How a task tied to the end of a battle is handled.
 */
public enum BattleEndTaskType {
    /** Always wait for the next battle end. */
    ALWAYS_QUEUE,
    /** Wait for the current battle to end if there is one, otherwise run now. */
    QUEUE_IF_BATTLE_OTHERWISE_RUN,
    /** Run now, battle or not. */
    ALWAYS_RUN;
}
