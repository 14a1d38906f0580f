/*
 * Shows the prompt for picking the targets of the attack already chosen, and turns a click on a
 * marked Pokémon into a queued attack action. render works out the attack's shown name from the
 * Z-move and dynamax flags held by bm. It updates the targeting highlight for whichever user-side
 * or enemy-side slot the mouse is over, then draws the cursor, background, buttons and a
 * battle-log prompt. click lets the battle log and a small back region take the click first.
 * Otherwise it adds a ChooseAttackPacket for a clicked slot that bm.targetted marks, then calls
 * bm.selectedMove().
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;

/**
 * Screen during which the player chooses who to target with a move in a multi-target battle.
 */
public class ChooseTargets extends BattleScreen {
    public ChooseTargets(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        PixelmonClientData data = bm.getCurrentPokemon();
        // With no current Pokémon the method returns before drawing anything, background included.
        if (data == null) return;
        Attack attack = data.moveset.get(bm.selectedAttack);
        String attackName;
        // The Z-move view takes priority over dynamax. The max-move name is used when dynamaxing
        // this turn or when this Pokémon's UUID equals bm.dynamax.
        if (bm.showZMoves) {
            ZMove zMove = attack.getMove().getZMove(data, false);
            attackName = zMove.getTranslatedName(attack.getMove()).getString();
        } else if (bm.dynamaxing || data.pokemonUUID.equals(bm.dynamax)) {
            Attack maxMove;
            // Pokémon with the G-max factor get the G-max conversion, which also needs the species
            // and its current form.
            if (data.gmaxFactor) {
                maxMove = MaxMoveConverter.getGMaxMoveFromAttack(attack, null, data.species, data.species.getForm(data.form));
            } else {
                maxMove = MaxMoveConverter.getMaxMoveFromAttack(attack, null);
            }
            attackName = maxMove.getMove().getLocalizedName();
        } else {
            attackName = attack.getMove().getLocalizedName();
        }
        
        // Hovering over a valid target updates the targeting highlight and the cursor
        boolean hovering = false;
        int tempInt;
        // Both overlay checks return -1 when the mouse is over no slot. The enemy check runs
        // second, so its result overwrites hovering when both match.
        if ((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1) {
        	hovering = parent.setTargeting(data, data.moveset.get(bm.selectedAttack), -1, tempInt);
        }
        if ((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1) {
        	hovering = parent.setTargeting(data, data.moveset.get(bm.selectedAttack), tempInt, -1);
        }
        ScreenHelper.drawBattleCursor(hovering, mouseX, mouseY, 3);
        renderBackground(graphics, width, height, mouseX, mouseY, 0);
        drawButtons(graphics, mouseX, mouseY, partialTicks);
        
        try {
            // Any exception from building or drawing the prompt is printed and kept from leaving
            // render.
            parent.battleLog.setActiveMessage(I18n.m_118938_("battlecontroller.targets", attackName));
            // The log width is f_96543_ minus 80, capped at 260: 300 gives 220, and 400 gives 260.
            parent.battleLog.drawElement(graphics, 40, height - 80, Math.min(f_96543_ - 80, 260), 80, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        if (parent.battleLog.processUpDown(mouseX, mouseY)) return;
        PixelmonClientData data = bm.getCurrentPokemon();
        // This is the back region, with both bounds exclusive. For a width of 400, x must lie
        // strictly between 337 and 348.
        if (mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1) {
            bm.setMode(BattleMode.CHOOSE_ATTACK);
            return;
        }
        int tempInt;
        if ((tempInt = parent.pokemonOverlay.mouseOverUserPokemon(width, height, parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1) {
            // targetted[0] marks user-side slots and targetted[1] marks enemy-side slots. Clicking
            // an unmarked slot does nothing.
            if (bm.targetted[0][tempInt]) {
	        	// When Z-moves are shown the move index is offset by 4, so slot 1 is sent as 5.
	        	// usedZMove only ever changes from false to true here.
	        	bm.selectedActions.add(new ChooseAttackPacket(data.pokemonUUID, bm.targetted, bm.selectedAttack + (bm.showZMoves ? 4 : 0), bm.battleControllerIndex, bm.megaEvolving, bm.dynamaxing));
                if (!bm.usedZMove) bm.usedZMove = bm.showZMoves;
                bm.selectedMove();
            }
        }
        if ((tempInt = parent.pokemonOverlay.mouseOverEnemyPokemon(parent.getGuiWidth(), parent.getGuiHeight(), mouseX, mouseY)) != -1) {
            if (bm.targetted[1][tempInt]) {
            	bm.selectedActions.add(new ChooseAttackPacket(data.pokemonUUID, bm.targetted, bm.selectedAttack + (bm.showZMoves ? 4 : 0), bm.battleControllerIndex, bm.megaEvolving, bm.dynamaxing));
                if (!bm.usedZMove) bm.usedZMove = bm.showZMoves;
                bm.selectedMove();
            }
        }
    }
    
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
    	// Always returns false and ignores the character.
    	return false;
    }
}
