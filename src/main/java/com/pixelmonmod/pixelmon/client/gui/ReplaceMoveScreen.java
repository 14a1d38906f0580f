package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ReplaceMovePacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A Pokémon with four moves may learn a new one: a click on one of its moves forgets it for the
 * new one, "don't learn" keeps the old moves. Either answer goes to the server; then the next move
 * waiting for an answer (ClientBattleManager.learnMoves) is asked, or else, during a battle, the battle screen comes back.
 */
public class ReplaceMoveScreen extends Screen {
    private final UUID pokemonUUID;
    private final ImmutableAttack attack;
    /**
     * Set before the answer is sent and never cleared. From then on asks() stops matching this
     * screen, and the unanswered path cannot send a second answer.
     */
    private boolean answered = false;
    /**
     * The moves the buttons show.
     */
    private List<String> shown = List.of();

    public ReplaceMoveScreen(UUID pokemonUUID, ImmutableAttack attack) {
        super(Component.m_237110_("replaceattack.text", attack.getTranslatedName()));
        this.pokemonUUID = pokemonUUID;
        this.attack = attack;
    }

    public ImmutableAttack getAttack() {
        return this.attack;
    }

    /**
     * Whether this screen asks that offer and is not answered yet.
     */
    public boolean asks(OpenReplaceMoveScreenPacket offer) {
        // Both the Pokémon and the move must match, so the same move offered to another Pokémon
        // counts as a different question.
        return !this.answered && this.pokemonUUID.equals(offer.getPokemonUUID()) && this.attack.equals(offer.getAttack());
    }

    @Nullable
    private Moveset getMoveset() {
        // The party is searched first, then the battle manager's data for the UUID. With neither,
        // the screen shows only the don't-learn button.
        Pokemon pokemon = ClientStorageManager.party().find(this.pokemonUUID);
        if (pokemon != null) {
            return pokemon.getMoveset();
        }
        PixelmonClientData data = ClientProxy.battleManager == null ? null : ClientProxy.battleManager.getPokemon(this.pokemonUUID);
        return data == null ? null : data.moveset;
    }

    @Override
    protected void m_7856_() {
        // Two columns of 120-wide buttons placed 124 apart span 244 pixels, so starting 122 left
        // of centre centres them. The rows sit at top and top + 24.
        int left = this.f_96543_ / 2 - 122;
        int top = this.f_96544_ / 2 - 24;
        Moveset moveset = this.getMoveset();
        // Taken together with the buttons, so the tick compares against what the buttons actually
        // show.
        this.shown = this.moveNames();
        if (moveset != null) {
            for (int i = 0; i < 4; i++) {
                Attack old = moveset.get(i);
                if (old == null) {
                    continue;
                }
                // The moveset index is captured rather than the button's order, so an empty slot
                // before it does not shift the answer.
                int slot = i;
                this.m_142416_(Button.m_253074_(old.getTranslatedName(), button -> this.answer(slot)).m_252987_(left + (i % 2) * 124, top + (i / 2) * 24, 120, 20).m_253136_());
            }
        }
        // -1 is the don't-learn answer. The button sits 8 below the second row, which ends at top
        // + 44.
        this.m_142416_(Button.m_253074_(Component.m_237115_("replaceattack.dontlearn"), button -> this.answer(-1)).m_252987_(this.f_96543_ / 2 - 60, top + 52, 120, 20).m_253136_());
    }

    private List<String> moveNames() {
        Moveset moveset = this.getMoveset();
        List<String> names = new ArrayList<>();
        for (int i = 0; moveset != null && i < 4; i++) {
            // An empty slot stays in the list as "", so each position still names slot i. No
            // moveset gives an empty list.
            names.add(moveset.get(i) == null ? "" : moveset.get(i).getActualMove().getAttackName());
        }
        return names;
    }

    /**
     * The answer to a move asked before this one may reach the client's moveset after this screen opened: the buttons
     * follow it.
     */
    @Override
    public void m_86600_() {
        if (!this.shown.equals(this.moveNames())) {
            this.m_232761_();
        }
    }

    /**
     * The question, naming the offered move, above the moves.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        ScreenHelper.drawCenteredString(graphics, this.f_96539_, this.f_96543_ / 2.0F, this.f_96544_ / 2.0F - 40, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void answer(int slot) {
        ClientBattleManager bm = ClientProxy.battleManager;
        // Only the first matching offer is removed. This happens before close() looks for the next
        // one, so this question is not asked again.
        bm.learnMoves.stream().filter(this::asks).findFirst().ifPresent(bm.learnMoves::remove);
        this.answered = true;
        NetworkHelper.sendToServer(new ReplaceMovePacket(this.pokemonUUID, this.attack, slot));
        this.close();
    }

    private void close() {
        ClientBattleManager bm = ClientProxy.battleManager;
        if (bm.checkLearnMove()) {
            return;
        }
        // The last move of a battle's pop-up: the next pop-up, or the mode that waited behind it, is shown.
        if (bm.getMode() == BattleMode.REPLACE_ATTACK) {
            bm.nextPopUp();
        }
        // While the battle runs, its screen comes back, whatever mode was left.
        if (!bm.battleEnded) {
            Minecraft.m_91087_().m_91152_(new BattleScreen());
        } else if (ServerStorageDisplay.bossDrops != null) {
            // A beaten Pokémon's drops wait for this answer when the battle ended meanwhile (ItemDropPacket).
            Minecraft.m_91087_().m_91152_(new ItemDropsScreen());
        } else {
            Minecraft.m_91087_().m_91152_(null);
            // An evolution of the battle waits for this answer, as it waits for the battle screen to close (OpenEvolutionGUIPacket).
            bm.checkEvolve();
        }
    }

    @Override
    public void m_7379_() {
        // Unanswered, this sends -1 as the don't-learn button does. After an answer it does
        // nothing.
        if (!this.answered) {
            this.answer(-1);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
