/*
 * Builds the Fight menu on top of ChooseMove's move buttons. It adds Mega Evolution, Dynamax and
 * Z-Move switches, and a Struggle button when no move is usable. The switch flags sit on the
 * battle manager. Each toggle rebuilds the screen, so getName and canChoose re-label and re-enable
 * the moves. A move click either asks for targets (CHOOSE_TARGETS) or queues a ChooseAttackPacket
 * at once.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.chooseMove;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetStrugglePacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * The move list of the battle ("Fight"): a move with one possible target is chosen at once,
 * otherwise the player points at the target next. Above the moves, the current Pokémon's Mega
 * Evolution, Dynamax and Z-Move switches, when it may use them; each one turns the others off.
 */
public class ChooseAttack extends ChooseMove {
    public ChooseAttack(BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_ATTACK);
    }

    @Override
    protected void m_7856_() {
        // The super call places the move buttons and back button first; everything below is added
        // to those.
        super.m_7856_();
        PixelmonClientData data = this.bm.getCurrentPokemon();
        if (data == null) {
            return;
        }
        int x = this.f_96543_ / 2 - 150;
        // This row sits 24 pixels above the first move row (height - 72), so the switches show
        // above the moves.
        int top = this.f_96544_ - 96;
        if (this.bm.canMegaEvolve(data)) {
            // Pressing it turns Mega Evolution on and the other two off, or turns all three off if
            // it was already on; the other switches work the same way.
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.mainmenu.megaevolution"), b -> this.toggle(!this.bm.megaEvolving, false, false)).m_252987_(x, top, 98, 20).m_253136_());
            // x moves right only past a switch that is shown, so the shown switches pack to the
            // left.
            x += 102;
        }
        if (this.bm.canDynamax(data)) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.mainmenu.dynamax"), b -> this.toggle(false, !this.bm.dynamaxing, false)).m_252987_(x, top, 98, 20).m_253136_());
            x += 102;
        }
        if (this.bm.canUseZMove(data)) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.mainmenu.zmove"), b -> this.toggle(false, false, !this.bm.showZMoves)).m_252987_(x, top, 98, 20).m_253136_());
            x += 102;
        }
        // Returns at the first usable move. canChoose depends on showZMoves, so in Z-Move view
        // Struggle appears when no move both has PP and turns into a Z-Move.
        for (Attack attack : data.moveset) {
            if (attack != null && this.canChoose(data, attack)) {
                return;
            }
        }
        // No move can be chosen: the Pokémon struggles.
        this.m_142416_(Button.m_253074_(Component.m_237115_("attack.struggle.name"), b -> {
            this.bm.selectedActions.add(new SetStrugglePacket(data.pokemonUUID, this.bm.battleControllerIndex));
            // Placed after the last switch shown, on the same row.
            this.bm.selectedMove();
        }).m_252987_(x, top, 98, 20).m_253136_());
    }

    private void toggle(boolean megaEvolving, boolean dynamaxing, boolean showZMoves) {
        this.bm.megaEvolving = megaEvolving;
        this.bm.dynamaxing = dynamaxing;
        // All three flags are always set together, which keeps at most one of them on.
        this.bm.showZMoves = showZMoves;
        this.m_232761_();
    }

    @Override
    protected Component getName(PixelmonClientData data, Attack attack) {
        if (this.bm.showZMoves) {
            ZMove zMove = attack.getMove().getZMove(data, false);
            if (zMove != null) {
                return zMove.getTranslatedName(attack.getMove());
            }
        } else if (this.bm.dynamaxing || data.pokemonUUID.equals(this.bm.dynamax)) {
            // A Pokémon with the Gigantamax factor gets the G-Max move for its species and form
            // instead of the plain Max Move.
            Attack maxMove = data.gmaxFactor ? MaxMoveConverter.getGMaxMoveFromAttack(attack, null, data.species, data.species.getForm(data.form)) : MaxMoveConverter.getMaxMoveFromAttack(attack, null);
            return Component.m_237113_(maxMove.getMove().getLocalizedName());
        }
        // Reached also in Z-Move view for a move that has no Z-Move.
        return super.getName(data, attack);
    }

    @Override
    protected boolean canChoose(PixelmonClientData data, Attack attack) {
        // A move with no PP left is never choosable, whatever view is on.
        if (attack.getPP() <= 0) {
            return false;
        }
        // In Z-Move view only the moves the held Z-Crystal turns into a Z-Move may be chosen.
        return this.bm.showZMoves ? attack.getMove().getZMove(data, false) != null : !attack.getDisabled();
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
            // The targets start empty and the attack index is kept in selectedAttack for the
            // target screen.
            this.bm.targetted = this.parent.getNoTargets();
            this.bm.setMode(BattleMode.CHOOSE_TARGETS);
            return;
        }
        this.bm.targetted = this.parent.getDefaultTargets(data, attack);
        // In Z-Move view the index is shifted by 4, so the second move (index 1) is sent as 5.
        this.bm.selectedActions.add(new ChooseAttackPacket(data.pokemonUUID, this.bm.targetted, moveIndex + (this.bm.showZMoves ? 4 : 0), this.bm.battleControllerIndex, this.bm.megaEvolving, this.bm.dynamaxing));
        if (!this.bm.usedZMove) {
            // Once set, usedZMove stays true for later choices.
            this.bm.usedZMove = this.bm.showZMoves;
        }
        this.bm.selectedMove();
    }
}
