package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.chooseMove;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;

/**
 * The move list of the battle ("Fight"): a move with one possible target is chosen at once,
 * otherwise the player points at the target next.
 */
public class ChooseAttack extends ChooseMove {
    public ChooseAttack(BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_ATTACK);
    }

    @Override
    protected boolean canChoose(Attack attack) {
        return attack.getPP() > 0 && !attack.getDisabled();
    }

    @Override
    protected void clickMove(int moveIndex) {
        PixelmonClientData data = this.bm.getCurrentPokemon();
        if (data == null) {
            return;
        }
        Attack attack = data.moveset.get(moveIndex);
        if (attack == null) {
            return;
        }
        this.bm.selectedAttack = moveIndex;
        if (this.parent.needsTarget(attack)) {
            this.bm.targetted = this.parent.getNoTargets();
            this.bm.setMode(BattleMode.CHOOSE_TARGETS);
            return;
        }
        this.bm.targetted = this.parent.getDefaultTargets(data, attack);
        this.bm.selectedActions.add(new ChooseAttackPacket(data.pokemonUUID, this.bm.targetted, moveIndex + (this.bm.showZMoves ? 4 : 0), this.bm.battleControllerIndex, this.bm.megaEvolving, this.bm.dynamaxing));
        if (!this.bm.usedZMove) {
            this.bm.usedZMove = this.bm.showZMoves;
        }
        this.bm.selectedMove();
    }
}
