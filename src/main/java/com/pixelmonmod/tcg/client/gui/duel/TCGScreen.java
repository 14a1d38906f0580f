/*
 * Draws and drives the duel board for one battle controller, reading the controller's
 * GameClientState each frame. Clicks are tested in order: widgets, then the options of the current
 * request, then the hand, then each side's active and bench spots, own side first. Left clicks
 * select and play; right clicks hold a card up through InspectingCard. Player actions go to the
 * server as packets right away. The only local state is the selected hand index, the toggled
 * options and the end result, and onStateUpdated trims these when a new state arrives. Spectators
 * get no buttons, and all their clicks are swallowed.
 */
package com.pixelmonmod.tcg.client.gui.duel;

import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.api.card.CardType;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.client.gui.base.TCGScreenBase;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.DuelRequest;
import com.pixelmonmod.tcg.duel.state.GameClientState;
import com.pixelmonmod.tcg.duel.state.GamePhase;
import com.pixelmonmod.tcg.duel.state.PlayerCommonState;
import com.pixelmonmod.tcg.network.packets.GenericGUIPacket;
import com.pixelmonmod.tcg.network.packets.battles.CardSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.CoinFlipAckPacket;
import com.pixelmonmod.tcg.network.packets.battles.CustomGUIChoiceToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.ForceEndBattlePacket;
import com.pixelmonmod.tcg.network.packets.battles.GenericActionRequestPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.RetreatAndSwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.SwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.TrainerPlayedPacket;
import com.pixelmonmod.tcg.network.packets.battles.UpdateServerCardRecordPacket;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * The duel board of a battle controller. The opponent's side is at the top, this player's at the
 * bottom with the hand below it; what the player is asked to choose is laid out across the middle.
 * A hand card is picked with a left click and then played onto the spot clicked next; a right
 * click holds a card up to read it.
 */
public class TCGScreen extends TCGScreenBase {
    /**
     * Card size on the board and the gap between cards; layout and hit tests both use them, so
     * changing them moves drawing and clicking together.
     */
    private static final int CARD_W = 30;
    private static final int CARD_H = 42;
    private static final int GAP = 4;

    public final BattleOwnedTileEntityController controller;
    public final boolean isSpectating;
    public float scaledHeight;
    private final DuelLogScreen duelLog;
    private final InspectingCard inspectingCard;
    /**
     * Index into this player's hand, or -1 when no card is selected.
     */
    private int selectedHandIndex = -1;
    /**
     * Option indices in the order they were toggled on; for single-answer requests, answer sends
     * the first.
     */
    private final List<Integer> selectedOptions = Lists.newArrayList();
    /**
     * Null until onGameEnd; once set, it is drawn over the board.
     */
    private String result;

    public TCGScreen(BattleOwnedTileEntityController controller, boolean isSpectating) {
        super();
        this.controller = controller;
        this.isSpectating = isSpectating;
        this.duelLog = new DuelLogScreen(this);
        this.inspectingCard = new InspectingCard(this);
    }

    /**
     * The battle controller at the position in this client's level.
     */
    @Nullable
    public static BattleOwnedTileEntityController getController(BlockPos pos) {
        Minecraft mc = Minecraft.m_91087_();
        // Null when there is no client level or the block entity there is not a controller.
        if (mc.f_91073_ != null && mc.f_91073_.m_7702_(pos) instanceof BattleOwnedTileEntityController controller) {
            return controller;
        }
        return null;
    }

    /**
     * The open board of the battle controller at the position, if it is the open screen.
     */
    @Nullable
    public static TCGScreen getOpenScreen(BlockPos pos) {
        // Both the screen type and the controller position must match, so an update for another
        // controller finds nothing.
        if (Minecraft.m_91087_().f_91080_ instanceof TCGScreen screen && screen.controller.m_58899_().equals(pos)) {
            return screen;
        }
        return null;
    }

    public GameClientState getState() {
        return this.controller.getClient();
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        this.m_169413_();
        this.scaledHeight = this.f_96544_;
        // Spectators return here, so they get no buttons and send no UpdateServerCardRecordPacket.
        if (this.isSpectating) {
            return;
        }
        int right = this.f_96543_ - 84;
        // The buttons form a column 84 px from the right edge, 22 px apart around the vertical
        // centre; forfeit sits alone at the bottom.
        this.m_142416_(Button.m_253074_(Component.m_237115_("tcg.duel.button.attack1"), button -> this.attack(0)).m_252987_(right, this.f_96544_ / 2 - 40, 80, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("tcg.duel.button.attack2"), button -> this.attack(1)).m_252987_(right, this.f_96544_ / 2 - 18, 80, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("tcg.duel.button.pass"), button -> this.passTurn()).m_252987_(right, this.f_96544_ / 2 + 4, 80, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("tcg.duel.button.confirm"), button -> this.confirm()).m_252987_(right, this.f_96544_ / 2 + 26, 80, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("tcg.duel.button.forfeit"), button -> this.forfeit()).m_252987_(right, this.f_96544_ - 24, 80, 20).m_253136_());
        // Sent on every call by a player who is not spectating, after the buttons are added.
        NetworkHelper.sendToServer(new UpdateServerCardRecordPacket());
    }

    /**
     * A new view of the duel arrived: choices that no longer apply are dropped.
     */
    public void onStateUpdated() {
        GameClientState state = this.getState();
        // With no open request, the toggled options have nothing to answer, so they are cleared.
        if (state.getRequest() == null) {
            this.selectedOptions.clear();
        }
        // A hand that shrank drops the selection: index 5 with a five-card hand (indices 0 to 4)
        // becomes -1.
        if (this.selectedHandIndex >= state.getMe().getHand().size()) {
            this.selectedHandIndex = -1;
        }
    }

    /**
     * The face-down prizes are laid out as the options of the request that comes with the state;
     * whatever was picked before is dropped.
     */
    public void openPrizeSelector(int prizeCount) {
        this.selectedOptions.clear();
        this.selectedHandIndex = -1;
    }

    public void showOpponentCard(ImmutableCard card) {
        // Let go of the card up before, or a second card played before the next click would not replace it.
        this.inspectingCard.clear();
        this.inspectingCard.set(new CommonCardState(card), false, BoardLocation.DISCARD, -1, true, Component.m_237115_("tcg.duel.opponentplayed").getString());
    }

    public void onGameEnd(int winner, String winnerName) {
        // Any negative winner means a draw; otherwise only the name is shown, not the index.
        this.result = winner < 0 ? Component.m_237115_("tcg.duel.end.draw").getString() : Component.m_237110_("tcg.duel.end.winner", winnerName).getString();
    }

    public int getSelectedHandIndex() {
        return this.selectedHandIndex;
    }

    public void selectHandCard(int handIndex) {
        // Selecting the selected card again deselects it: 3 and then 3 gives -1.
        this.selectedHandIndex = handIndex == this.selectedHandIndex ? -1 : handIndex;
    }

    /**
     * A spot of the board was picked: the selected hand card is played onto it (a trainer card
     * with it as its target). Without a selected card, picking a benched Pokémon of this player's
     * retreats the active one to it.
     */
    public void clickBoard(boolean opponent, BoardLocation location, int index) {
        List<CommonCardState> hand = this.getState().getMe().getHand();
        // The bounds check skips a selection left over from a larger hand.
        if (this.selectedHandIndex >= 0 && this.selectedHandIndex < hand.size()) {
            // A trainer card is sent with this spot as its only target, on either side.
            if (hand.get(this.selectedHandIndex).getData().getCardType() == CardType.TRAINER) {
                this.playTrainer(this.selectedHandIndex, Lists.newArrayList(new BoardTarget(opponent, location, index)));
            } else if (!opponent) {
                NetworkHelper.sendToServer(new GenericActionRequestPacket(GenericActionRequestPacket.Action.PLAY_CARD, this.selectedHandIndex, location, index));
            }
            // The selection is cleared whatever was sent.
            this.selectedHandIndex = -1;
        } else if (!opponent && location == BoardLocation.BENCH) {
            // Mouse clicks test all five bench slots, so this can retreat to a slot index beyond
            // the cards on the bench.
            this.retreat(index);
        }
    }

    public void playTrainer(int handIndex, List<BoardTarget> targets) {
        NetworkHelper.sendToServer(new TrainerPlayedPacket(handIndex, targets));
        this.selectedHandIndex = -1;
    }

    public void useAbility(BoardLocation location, int index) {
        // -1 means no hand card; the location and index name the card whose ability is used.
        NetworkHelper.sendToServer(new GenericActionRequestPacket(GenericActionRequestPacket.Action.ABILITY, -1, location, index));
    }

    public void attack(int attackIndex) {
        // The attack index travels in the board index field, with ACTIVE as the location; the
        // second attack button sends index 1.
        NetworkHelper.sendToServer(new GenericActionRequestPacket(GenericActionRequestPacket.Action.ATTACK, -1, BoardLocation.ACTIVE, attackIndex));
    }

    public void retreat(int benchIndex) {
        NetworkHelper.sendToServer(new RetreatAndSwitchPacket(benchIndex));
    }

    public void passTurn() {
        // HAND and -1 only fill the fields, since passing needs no card.
        NetworkHelper.sendToServer(new GenericActionRequestPacket(GenericActionRequestPacket.Action.PASS_TURN, -1, BoardLocation.HAND, -1));
    }

    public void forfeit() {
        NetworkHelper.sendToServer(new ForceEndBattlePacket());
    }

    public void toggleOption(int option) {
        // The cast selects remove(Object), which removes by value. Without it, remove(int) would
        // remove by position: with options [2, 0], toggling 0 must remove the value 0, not the
        // entry at index 0, which is 2.
        if (!this.selectedOptions.remove((Integer) option)) {
            this.selectedOptions.add(option);
        }
    }

    /**
     * Sends the picked options as the answer to what this player is asked; with nothing asked it
     * acknowledges the coin flips shown.
     */
    public void confirm() {
        // A copy is sent because answer clears selectedOptions at its end, so the list given to
        // the packet is not the one emptied.
        this.answer(Lists.newArrayList(this.selectedOptions));
    }

    public void answer(List<Integer> options) {
        DuelRequest request = this.getState().getRequest();
        if (request == null) {
            // With neither a request nor coin flips, confirm does nothing.
            if (!this.getState().getCoinFlips().isEmpty()) {
                NetworkHelper.sendToServer(new CoinFlipAckPacket());
            }
            return;
        }
        // Single-answer requests use the first option toggled on: [2, 0] sends 2, and no options
        // sends -1.
        int first = options.isEmpty() ? -1 : options.get(0);
        // A request type not listed here sends nothing, but the options are still cleared below.
        switch (request.getType()) {
            case SELECT_CARDS:
                NetworkHelper.sendToServer(new CardSelectorToServerPacket(options));
                break;
            case CHOICE:
                NetworkHelper.sendToServer(new CustomGUIChoiceToServerPacket(first));
                break;
            case PRIZE:
                NetworkHelper.sendToServer(new PrizeSelectorToServerPacket(first));
                break;
            case NEW_ACTIVE:
                NetworkHelper.sendToServer(new SwitchPacket(first));
                break;
        }
        this.selectedOptions.clear();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Set to the current height every frame.
        this.scaledHeight = this.f_96544_;
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        GameClientState state = this.getState();
        this.drawSide(graphics, state.getOpponent(), true);
        this.drawSide(graphics, state.getMe(), false);
        List<CommonCardState> hand = state.getMe().getHand();
        for (int i = 0; i < hand.size(); i++) {
            // The selected hand card is drawn 6 px higher, but its hit box in m_6375_ stays at the
            // lower spot.
            this.drawSmallCard(graphics, hand.get(i), this.handX(i, hand.size()), this.f_96544_ - CARD_H - GAP - (i == this.selectedHandIndex ? 6 : 0));
        }
        DuelRequest request = state.getRequest();
        if (request != null) {
            // The request title sits 12 px above the row of options, and that row is centred on
            // the screen height.
            graphics.m_280488_(this.f_96547_, Component.m_237115_(request.getTitle()).getString(), this.f_96543_ / 2 - 60, this.f_96544_ / 2 - CARD_H / 2 - 12, 0xFFFFFF);
            for (int i = 0; i < request.getOptionCount(); i++) {
                int x = this.optionX(i, request.getOptionCount());
                int y = this.f_96544_ / 2 - CARD_H / 2 - (this.selectedOptions.contains(i) ? 6 : 0);
                // CHOICE options are translation keys drawn as text halfway down each card spot;
                // every other type draws its cards.
                if (request.getType() == DuelRequest.Type.CHOICE) {
                    graphics.m_280488_(this.f_96547_, Component.m_237115_(request.getChoices().get(i)).getString(), x, y + CARD_H / 2, 0xFFFFFF);
                } else {
                    this.drawSmallCard(graphics, request.getCards().get(i), x, y);
                }
            }
        }
        if (this.result != null) {
            graphics.m_280488_(this.f_96547_, this.result, this.f_96543_ / 2 - 40, this.f_96544_ / 2 - 4, 0xFFFF55);
        }
        // The log and the held-up card are drawn last, over the board, and the card's tooltip
        // comes after both.
        this.duelLog.draw(graphics, state.getLog(), mouseX, mouseY, 0);
        this.inspectingCard.update(this.isRightMousePressed());
        this.inspectingCard.render(graphics, state.getMe(), state.getOpponent(), 10);
        this.inspectingCard.drawTooltip(graphics, mouseX, mouseY, 10);
    }

    private void drawSide(GuiGraphics graphics, PlayerCommonState side, boolean opponent) {
        // The opponent's bench is at y 4 and their active at 4 + 42 + 4 = 50. This player's active
        // sits 4 px below the middle card row and the bench 4 px below that; on a 240 px screen
        // the active is at 120 + 21 + 4 = 145.
        int activeY = opponent ? GAP + CARD_H + GAP : this.f_96544_ / 2 + CARD_H / 2 + GAP;
        int benchY = opponent ? GAP : activeY + CARD_H + GAP;
        if (side.getActive() != null) {
            this.drawSmallCard(graphics, side.getActive(), this.f_96543_ / 2 - CARD_W / 2, activeY);
        }
        for (int i = 0; i < side.getBench().size(); i++) {
            this.drawSmallCard(graphics, side.getBench().get(i), this.benchX(i), benchY);
        }
        // Shows the name, then deck size and prize count as deck/prizes, to the right of the
        // active spot.
        graphics.m_280488_(this.f_96547_, side.getPlayerName() + " " + side.getDeckSize() + "/" + side.getPrizeCount(), this.f_96543_ / 2 + CARD_W, activeY, 0xFFFFFF);
    }

    private void drawSmallCard(GuiGraphics graphics, CommonCardState card, int x, int y) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0);
        // The card is drawn at the helper's full size and scaled into CARD_W by CARD_H. The pose
        // calls before and after keep the move and the scale to this card.
        graphics.m_280168_().m_85841_(CARD_W / CardRenderingHelper.CARD_WIDTH, CARD_H / CardRenderingHelper.CARD_HEIGHT, 1);
        CardRenderingHelper.drawCard(graphics, card, CardRenderingHelper.CARD_WIDTH, CardRenderingHelper.CARD_HEIGHT, 0, 1, 0, null, null);
        graphics.m_280168_().m_85849_();
    }

    private int handX(int index, int size) {
        // Centres a row of size cards 34 px apart. On a 320 px screen with 5 cards, index 2 starts
        // at 160 - 85 + 68 = 143.
        return this.f_96543_ / 2 - size * (CARD_W + GAP) / 2 + index * (CARD_W + GAP);
    }

    private int benchX(int index) {
        // Always centred as five slots, whatever the bench holds, so cards keep their places and
        // empty slots stay clickable.
        return this.f_96543_ / 2 - 5 * (CARD_W + GAP) / 2 + index * (CARD_W + GAP);
    }

    private int optionX(int index, int size) {
        // Options use the hand's centring, so a row of n options lines up like a hand of n cards.
        return this.handX(index, size);
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y) {
        // The right and bottom edges lie outside, so neighbouring spots never both match.
        return mouseX >= x && mouseX < x + CARD_W && mouseY >= y && mouseY < y + CARD_H;
    }

    /**
     * A left click anywhere first lets go of the card held up (the one the opponent played stays
     * up until then).
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        // Done first, before the widgets or a spectator check can end the handling.
        if (mouseButton == 0) {
            this.inspectingCard.clear();
        }
        // Widgets get the click first; a spectator's clicks are all consumed here, so nothing
        // below can send actions.
        if (super.m_6375_(mouseX, mouseY, mouseButton) || this.isSpectating) {
            return true;
        }
        GameClientState state = this.getState();
        // After the game ends, board clicks return unhandled.
        if (state.getPhase() == GamePhase.ENDED) {
            return false;
        }
        // Button 1 inspects; any other button selects or plays.
        boolean inspect = mouseButton == 1;
        DuelRequest request = state.getRequest();
        if (request != null) {
            for (int i = 0; i < request.getOptionCount(); i++) {
                // The hit test uses the lower row, so a selected, raised option is still hit at
                // its usual spot.
                if (inside(mouseX, mouseY, this.optionX(i, request.getOptionCount()), this.f_96544_ / 2 - CARD_H / 2)) {
                    // Right-clicking a text choice toggles it, the same as a left click.
                    if (inspect && request.getType() != DuelRequest.Type.CHOICE) {
                        // Held up from a spot that is not null: null is what InspectingCard.clear leaves, and the
                        // same option set again after it would count as no change, so it would not come up.
                        this.inspectingCard.set(request.getCards().get(i), true, BoardLocation.HAND, i, false);
                    } else {
                        this.toggleOption(i);
                    }
                    return true;
                }
            }
        }
        List<CommonCardState> hand = state.getMe().getHand();
        for (int i = 0; i < hand.size(); i++) {
            if (inside(mouseX, mouseY, this.handX(i, hand.size()), this.f_96544_ - CARD_H - GAP)) {
                if (inspect) {
                    this.inspectingCard.set(hand.get(i), true, BoardLocation.HAND, i, false);
                } else {
                    this.selectHandCard(i);
                }
                return true;
            }
        }
        for (boolean opponent : new boolean[]{false, true}) {
            PlayerCommonState side = opponent ? state.getOpponent() : state.getMe();
            int activeY = opponent ? GAP + CARD_H + GAP : this.f_96544_ / 2 + CARD_H / 2 + GAP;
            int benchY = opponent ? GAP : activeY + CARD_H + GAP;
            if (inside(mouseX, mouseY, this.f_96543_ / 2 - CARD_W / 2, activeY)) {
                // Right-clicking an empty active spot does nothing, but the click is still
                // consumed.
                if (inspect && side.getActive() != null) {
                    this.inspectingCard.set(side.getActive(), !opponent, BoardLocation.ACTIVE, 0, false);
                } else if (!inspect) {
                    this.clickBoard(opponent, BoardLocation.ACTIVE, 0);
                }
                return true;
            }
            // All five bench slots are tested, not only filled ones, so a left click on an empty
            // slot still reaches clickBoard with its index.
            for (int i = 0; i < 5; i++) {
                if (inside(mouseX, mouseY, this.benchX(i), benchY)) {
                    if (inspect && i < side.getBench().size()) {
                        this.inspectingCard.set(side.getBench().get(i), !opponent, BoardLocation.BENCH, i, false);
                    } else if (!inspect) {
                        this.clickBoard(opponent, BoardLocation.BENCH, i);
                    }
                    return true;
                }
            }
        }
        // Returns false when the click missed every spot.
        return false;
    }

    /**
     * Closing the board tells the server, so it stops sending this player the duel until they use
     * the controller again.
     */
    @Override
    public void m_7379_() {
        // The packet carries whether this view was spectating, false, and the controller position;
        // it is sent before the base call closes the screen.
        NetworkHelper.sendToServer(new GenericGUIPacket(GenericGUIPacket.GUITypes.spectating(this.isSpectating), false, this.controller.m_58899_()));
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
