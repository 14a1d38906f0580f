/*
 * Draws a duel on a battle controller in board units, where the board is a BOARD_SIZE square at
 * the origin. drawBoardOutline always draws the board texture, then, only while the phase is
 * PLAYING, draws the local side near the bottom (row 12) and the opponent near the top (row 4).
 * drawSide places each side's active Pokémon in the middle of its row and its bench one row
 * further out. drawPokemon shrinks a full-size card face to CARD_SIZE units and positions it.
 */
package com.pixelmonmod.tcg.duel;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.GameClientState;
import com.pixelmonmod.tcg.duel.state.GamePhase;
import com.pixelmonmod.tcg.duel.state.PlayerCommonState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the duel board on top of a battle controller: the board itself and, once the duel runs,
 * the Pokémon in play on both sides, as the players around it see them.
 */
public class RenderDuel {
    public static final ResourceLocation BOARD = ResourceLocationHelper.of("tcg", "gui/game/board.png");
    /**
     * One block of board per unit of controller scale, drawn in sixteenths of a block.
     */
    private static final float BOARD_SIZE = 16.0f;
    /**
     * Width of a card on the board in board units; a card face of CARD_WIDTH pixels is scaled down
     * to this.
     */
    private static final float CARD_SIZE = 2.0f;

    public static void drawBoardOutline(GuiGraphics graphics, BattleOwnedTileEntityController controller, int x, int y, int z, float partialTicks) {
        ScreenHelper.drawImageQuad(BOARD, graphics, 0, 0, BOARD_SIZE, BOARD_SIZE, 0, 0, 1, 1, 0);
        GameClientState state = controller.getRenderState();
        if (state.getPhase() != GamePhase.PLAYING) {
            return;
        }
        drawSide(graphics, state.getMe(), BOARD_SIZE * 0.75f);
        drawSide(graphics, state.getOpponent(), BOARD_SIZE * 0.25f);
    }

    private static void drawSide(GuiGraphics graphics, PlayerCommonState side, float row) {
        if (side.getActive() != null) {
            drawPokemon(graphics, side.getActive(), BOARD_SIZE / 2, row);
        }
        for (int i = 0; i < side.getBench().size(); i++) {
            // Bench slots split the board width into fifths: x = (i + 0.5) * 16 / 5, giving 1.6,
            // 4.8, 8, 11.2 and 14.4. The bench sits 3 units farther from the middle than the
            // active Pokémon, so the local bench is at 15 and the opponent's at 1.
            drawPokemon(graphics, side.getBench().get(i), (i + 0.5f) * BOARD_SIZE / 5, row + (row > BOARD_SIZE / 2 ? 3 : -3));
        }
    }

    private static void drawPokemon(GuiGraphics graphics, PokemonCardState pokemon, float centreX, float centreY) {
        graphics.m_280168_().m_85836_();
        // Raising z by 0.01 lifts the card just above the board texture so the two do not fight
        // for depth.
        graphics.m_280168_().m_252880_(centreX - CARD_SIZE / 2, centreY - CARD_SIZE / 2, 0.01f);
        // Scaling by 2 / 108 turns the card's 108-pixel width into 2 board units.
        graphics.m_280168_().m_85841_(CARD_SIZE / CardRenderingHelper.CARD_WIDTH, CARD_SIZE / CardRenderingHelper.CARD_WIDTH, 1);
        // drawCard centres on half of the position it gets, so passing CARD_WIDTH and CARD_HEIGHT
        // gives left = 108/2 - 108/2 = 0 and top = 0. The card then starts at the translated
        // origin.
        CardRenderingHelper.drawCard(graphics, pokemon, CardRenderingHelper.CARD_WIDTH, CardRenderingHelper.CARD_HEIGHT, 0, 1, 0, null, null);
        graphics.m_280168_().m_85849_();
    }
}
