package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.chooseMove;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleBaseScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Lists the moves of the Pokémon whose action is being chosen, two by two, each with its PP left and
 * its maximum PP, with a back button;
 * what choosing a move does is up to the subclass.
 */
public abstract class ChooseMove extends BattleBaseScreen {
    public ChooseMove(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    @Override
    protected void m_7856_() {
        PixelmonClientData data = this.bm.getCurrentPokemon();
        int left = this.f_96543_ / 2 - 150;
        int top = this.f_96544_ - 72;
        if (data != null) {
            // Four move slots; an empty slot leaves a gap in the grid instead of moving the later
            // moves up.
            for (int i = 0; i < 4; i++) {
                Attack attack = data.moveset.get(i);
                if (attack == null) {
                    continue;
                }
                // The lambda needs an effectively final copy of i.
                int index = i;
                // Slots stay in place even when an earlier one is empty: column i % 2, row i / 2,
                // so slot 3 sits at (left + 124, top + 24).
                Button button = Button.m_253074_(this.getName(data, attack).m_6881_().m_130946_(" " + attack.getPP() + "/" + attack.getMaxPP()), b -> this.clickMove(index)).m_252987_(left + (i % 2) * 124, top + (i / 2) * 24, 120, 20).m_253136_();
                // A move that cannot be chosen still shows, with its PP, but its button cannot be
                // pressed.
                button.f_93623_ = this.canChoose(data, attack);
                this.m_142416_(button);
            }
        }
        // The back button sits right of the second column (124 + 120 = 244, plus a gap) on the
        // lower row.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.battle.back"), b -> this.bm.setMode(BattleMode.MAIN_MENU)).m_252987_(left + 252, top + 24, 48, 20).m_253136_());
    }

    /**
     * The name on the move's button, which its PP follow.
     */
    protected Component getName(PixelmonClientData data, Attack attack) {
        return attack.getTranslatedName();
    }

    /**
     * Whether the move's button may be pressed.
     */
    protected boolean canChoose(PixelmonClientData data, Attack attack) {
        return true;
    }

    protected abstract void clickMove(int moveIndex);
}
