package com.pixelmonmod.pixelmon.client.gui;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Tuple;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * The party overlay on the HUD: the six party slots (each Pokémon's sprite, name and level) with
 * the selected one highlighted, the move skill chosen for the selected Pokémon, the target of the
 * action key, a lens's information and the offer to spectate a nearby battle; while the player walks
 * away from a battle, how far is left before it is forfeited.
 */
public class PixelmonOverlayScreen implements IGuiOverlay {
    public static final PixelmonOverlayScreen INSTANCE = new PixelmonOverlayScreen();

    /**
     * Screens that draw over the HUD hide the overlay while they are open.
     */
    public static boolean isVisible = true;
    public static OverlayState guiState = OverlayState.SHOWN;
    public static final List<OverlayIcon> ICONS = Lists.newArrayList();
    @Nullable
    public static String selectedMoveSkill;
    public static int targetId = -1;

    @Nullable
    private static UUID spectateUUID;
    private static long spectateMessageTime;
    private static int lensEntityId = -1;
    @Nullable
    private static Pokemon lensPokemon;

    /**
     * How much of the overlay is shown; the minimise key steps through them.
     */
    public enum OverlayState {
        SHOWN,
        MINIMISED,
        HIDDEN;

        public OverlayState getNextState() {
            // Wraps round: HIDDEN steps back to SHOWN.
            return values()[(this.ordinal() + 1) % values().length];
        }
    }

    /**
     * An icon the overlay may show beside the party (such as the PC's), on or off.
     */
    public static class OverlayIcon {
        private boolean enabled = true;

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        ClientBattleManager bm = ClientProxy.battleManager;
        // Drawn before the visibility check, so the forfeit warning shows even when the overlay is
        // hidden; the distance rounds up, 3.2 showing as 4.
        if (bm != null && bm.freeToMoveDuringBattle && !bm.battleEnded && bm.distanceUntilForfeit >= 0) {
            ScreenHelper.drawCenteredString(guiGraphics, I18n.m_118938_("pixelmon.battle.freemove.warning", (int) Math.ceil(bm.distanceUntilForfeit)), screenWidth / 2.0F, screenHeight / 4.0F, 0xFF5555);
        }
        // When minimised, the selection highlight is still drawn, but no sprites, names or skill.
        if (!isVisible || guiState == OverlayState.HIDDEN || Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        if (getCurrentSpectatingUUID() != null) {
            ScreenHelper.drawCenteredString(guiGraphics, I18n.m_118938_("gui.overlay.spectate"), screenWidth / 2.0F, screenHeight / 4.0F + 12, 0xFFFFFF);
        }
        PlayerPartyStorage party = ClientStorageManager.party();
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = party.get(i);
            // Rows are 30 apart starting 90 above the middle, so the six span 180; on a 240 high
            // screen they run from 30 to 180.
            int y = screenHeight / 2 - 90 + i * 30;
            if (i == party.getSelectedSlot()) {
                ScreenHelper.drawImageQuad(Resources.selectCurrentPokemon, guiGraphics, 2, y, 30, 30, 0, 0, 1, 1, 1, 1, 1, 1, 0);
            }
            if (pokemon != null && guiState == OverlayState.SHOWN) {
                ScreenHelper.drawImageQuad(pokemon.getSprite(), guiGraphics, 4, y + 2, 26, 26, 0, 0, 1, 1, 1, 1, 1, 1, 0);
                if (pokemon.isEgg()) {
                    ScreenHelper.drawString(guiGraphics, Component.m_237115_("pixelmon.command.pokesee.egg"), 34, y + 6, 0xFFFFFF, 0);
                    // Eggs show only a label, with no level.
                    continue;
                }
                ScreenHelper.drawString(guiGraphics, pokemon.getDisplayName(), 34, y + 6, 0xFFFFFF, 0);
                ScreenHelper.drawString(guiGraphics, I18n.m_118938_("gui.screenpokechecker.lvl") + " " + pokemon.getPokemonLevel(), 34, y + 16, 0xDDDDDD);
            }
        }
        Pokemon selected = party.getSelectedPokemon();
        // Nothing is listed without a selected Pokémon or when the overlay is not fully shown.
        for (MoveSkill skill : selected == null || guiState != OverlayState.SHOWN ? List.<MoveSkill>of() : ClientProxy.getMoveSkills(selected)) {
            if (skill.id().equals(selectedMoveSkill)) {
                ScreenHelper.drawString(guiGraphics, skill.getTranslatedName(), 4, screenHeight / 2 + 92, 0xFFFFFF, 0);
            }
        }
    }

    public static void selectNextPixelmon() {
        select(true);
    }

    public static void selectPreviousPixelmon() {
        select(false);
    }

    /**
     * Moves the highlight to the next (or previous) Pokémon in the party and tells the server.
     */
    private static void select(boolean next) {
        PlayerPartyStorage party = ClientStorageManager.party();
        StoragePosition position = new StoragePosition(-1, party.getSelectedSlot());
        Tuple<Pokemon, StoragePosition> found = next ? ClientStorageManager.next(party, position) : ClientStorageManager.previous(party, position);
        // When no Pokémon is found, the selection and the chosen skill and target stay as they
        // were.
        if (found == null || found.m_14419_() == null) {
            return;
        }
        party.setSelectedSlot(found.m_14419_().order, true);
        // The chosen skill and target belonged to the previous Pokémon, so both are cleared.
        selectedMoveSkill = null;
        targetId = -1;
    }

    /**
     * The battle near the player that the spectate key would join, for a while after the server
     * offered it.
     */
    @Nullable
    public static UUID getCurrentSpectatingUUID() {
        // The offer lapses 10000 ms (10 s) after the last showSpectateMessage and is cleared when
        // next read.
        if (spectateUUID != null && System.currentTimeMillis() - spectateMessageTime > 10000) {
            spectateUUID = null;
        }
        return spectateUUID;
    }

    public static void showSpectateMessage(UUID uuid) {
        spectateUUID = uuid;
        spectateMessageTime = System.currentTimeMillis();
    }

    public static void showLensInfo(int entityId, Pokemon pokemon) {
        lensEntityId = entityId;
        lensPokemon = pokemon;
    }

    public static int getLensEntityId() {
        return lensEntityId;
    }

    @Nullable
    public static Pokemon getLensPokemon() {
        return lensPokemon;
    }
}
