/*
 * Lets the player choose, and order, the party Pokémon for a battle the server describes in a
 * ShowTeamSelectPacket. Each party button toggles its slot in selection, an ordered list of picks
 * packed at the front and padded with -1, and every label is then rebuilt from it. Confirm turns
 * the picks into a per-slot position array and sends it. A later change first sends an unconfirm,
 * and the server's answer through reject is drawn until the next confirm.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.rules;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.CloseTeamSelectScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ConfirmTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.UnconfirmTeamSelectPacket;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * Picks which party Pokémon go into a battle with team selection, in order; confirm sends them.
 */
public class TeamSelectScreen extends Screen {
    private final ShowTeamSelectPacket packet;
    /**
     * Holds party slots in the order they were picked. Picks fill entries from index 0 and every
     * entry after them is -1, so [2, 0, -1, -1, -1, -1] means slot 2 goes first and slot 0 second.
     */
    private final int[] selection = new int[6];
    /**
     * Indexed by party slot; an entry stays null where that slot holds no Pokémon, and click skips
     * it.
     */
    private final Button[] buttons = new Button[6];
    /**
     * Set by confirm and cleared by reject, or by toggle, which also sends an unconfirm when it
     * finds it set.
     */
    private boolean confirmed = false;
    @Nullable
    private String rejection;

    public TeamSelectScreen(ShowTeamSelectPacket packet) {
        super(Component.m_237115_("gui.teamselect.title"));
        this.packet = packet;
        Arrays.fill(this.selection, -1);
    }

    /**
     * The reason is appended to the key gui.battlerules. when drawn. Clearing confirmed here means
     * the next toggle sends no unconfirm.
     */
    public void reject(String reason) {
        this.confirmed = false;
        this.rejection = reason;
    }

    @Nullable
    public String getRejection() {
        return this.rejection;
    }

    @Override
    protected void m_7856_() {
        // Party buttons form a grid of three per row, 102 apart and 24 down: slot 4 lands in
        // column 1, row 1, at left + 102, top + 24.
        int left = this.f_96543_ / 2 - 150;
        int top = this.f_96544_ / 2 - 40;
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = ClientStorageManager.party().get(i);
            if (pokemon == null) {
                continue;
            }
            int slot = i;
            Button button = Button.m_253074_(this.getLabel(slot), b -> this.click(slot)).m_252987_(left + (i % 3) * 102, top + (i / 3) * 24, 98, 20).m_253136_();
            // A slot whose getDisabled() entry is non-empty gets f_93623_ false; an empty entry
            // leaves it true.
            button.f_93623_ = this.packet.getDisabled()[i].isEmpty();
            this.buttons[i] = this.m_142416_(button);
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.confirm()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    /**
     * The Pokémon's name (an egg's is "Egg"), after its place in the team once it is picked ("1. Pikachu").
     */
    private Component getLabel(int slot) {
        Pokemon pokemon = ClientStorageManager.party().get(slot);
        Component name = pokemon.isEgg() ? Component.m_237115_("pixelmon.command.pokesee.egg") : pokemon.getDisplayName();
        // The number shown is the slot's index in selection plus one, so the first pick reads 1.
        for (int i = 0; i < this.selection.length; i++) {
            if (this.selection[i] == slot) {
                return Component.m_237113_((i + 1) + ". ").m_7220_(name);
            }
        }
        return name;
    }

    /**
     * A click picks the Pokémon, or drops it and the picks after it move up one: every label shows its place.
     */
    private void click(int slot) {
        // Dropping a pick renumbers the picks after it, so every label is rebuilt, not only the
        // clicked one.
        this.toggle(slot);
        for (int i = 0; i < this.buttons.length; i++) {
            if (this.buttons[i] != null) {
                this.buttons[i].m_93666_(this.getLabel(i));
            }
        }
    }

    private void toggle(int slot) {
        // Changing a confirmed team first tells the server the confirmation no longer stands.
        if (this.confirmed) {
            this.confirmed = false;
            NetworkHelper.sendToServer(new UnconfirmTeamSelectPacket(this.packet.getId()));
        }
        for (int i = 0; i < this.selection.length; i++) {
            if (this.selection[i] == slot) {
                // Removing a pick shifts the later picks down one place. With [2, 0, 4, -1, -1,
                // -1], dropping slot 0 gives [2, 4, -1, -1, -1, -1], which keeps the picks packed
                // at the front.
                System.arraycopy(this.selection, i + 1, this.selection, i, this.selection.length - i - 1);
                this.selection[this.selection.length - 1] = -1;
                return;
            }
        }
        // A new pick goes into the first -1 entry, after the existing picks; if no entry is free,
        // the click does nothing.
        for (int i = 0; i < this.selection.length; i++) {
            if (this.selection[i] == -1) {
                this.selection[i] = slot;
                return;
            }
        }
    }

    private void confirm() {
        // The server reads, per party slot, that Pokémon's place in the team (-1: not chosen).
        int[] positions = new int[6];
        Arrays.fill(positions, -1);
        // The loop stops at the first -1, which packing makes the end of the picks: picks [2, 4]
        // give positions[2] = 0, positions[4] = 1 and -1 elsewhere.
        for (int i = 0; i < this.selection.length && this.selection[i] != -1; i++) {
            positions[this.selection[i]] = i;
        }
        NetworkHelper.sendToServer(new ConfirmTeamSelectPacket(this.packet.getId(), positions));
        // rejection is cleared so that a reason from an earlier attempt does not stay on screen
        // after this one.
        this.confirmed = true;
        this.rejection = null;
    }

    /**
     * The opponent's team above the party, unless the battle hides it; the battle's rules and clauses at the
     * left, unless it hides them; the rule a rejected team breaks (RejectTeamSelectPacket), until the player
     * chooses again.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The opponent's names are joined with commas and drawn 60 above the middle; an empty list
        // draws nothing.
        if (!this.packet.isHideOpponentTeam() && !this.packet.getOpponentTeam().isEmpty()) {
            ScreenHelper.drawCenteredString(graphics, String.join(", ", this.packet.getOpponentTeam()), this.f_96543_ / 2.0F, this.f_96544_ / 2 - 60, 0xFFFFFF);
        }
        if (this.packet.isShowRules()) {
            int y = 8;
            // Properties, then clauses, are listed down the left edge from y 8, one every 10
            // pixels. Each property shows its name, a colon and the value these rules give it.
            for (BattleProperty<?> property : BattleRuleRegistry.getAllProperties()) {
                Component value = BattleRulesBaseScreen.valueName(this.packet.getRules().getOrDefault(property));
                graphics.m_280430_(this.f_96547_, BattleRulesBaseScreen.propertyName(property).m_6881_().m_130946_(": ").m_7220_(value), 8, y, 0xFFFFFF);
                y += 10;
            }
            for (BattleClause clause : this.packet.getRules().getClauseList()) {
                graphics.m_280430_(this.f_96547_, clause.getLocalizedName(), 8, y, 0xFFFFFF);
                y += 10;
            }
        }
        if (this.rejection != null) {
            ScreenHelper.drawCenteredString(graphics, I18n.m_118938_("gui.battlerules." + this.rejection), this.f_96543_ / 2.0F, this.f_96544_ - 45, 0xFF5555);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return this.packet.isCloseable();
    }

    @Override
    public void m_7379_() {
        // The server is told about leaving by the same id the show packet carried, before null is
        // passed to m_91152_.
        NetworkHelper.sendToServer(new CloseTeamSelectScreenPacket(this.packet.getId()));
        Minecraft.m_91087_().m_91152_(null);
    }
}
