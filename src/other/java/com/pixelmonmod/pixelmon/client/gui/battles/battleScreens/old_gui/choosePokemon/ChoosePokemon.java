/*
 * Draws and handles the party-selection panel of the battle screen. Every render call first
 * rebuilds two six-slot arrays through fillParty. It then draws the first active Pokemon, or else
 * the first bench Pokemon, in a large left box, and up to five more as rows on the right,
 * highlighting a hovered row only when it is a valid target. click walks the same row order to map
 * a click to a Pokemon and queue a switch. click relies on the arrays from the last render.
 * Subclasses reuse the layout by overriding fillParty, getBackText, clickBackButton, addSwitch and
 * selectedMove. choosePokemonSlot and getParty give them a flat hit test.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleBaseScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwitchPokemonPacket;
import com.pixelmonmod.pixelmon.items.ReviveItem;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.Item;

public class ChoosePokemon extends BattleBaseScreen {
    /**
     * This is the Pokemon last chosen in click. In non-revive cases render does not highlight its
     * row.
     */
    PixelmonClientData selected = null;

    public ChoosePokemon(BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_POKEMON);
    }

    // For subclasses
    public ChoosePokemon(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    /**
     * After fillParty, both arrays are packed from index 0: inBattle holds the active Pokemon and
     * inParty holds the rest.
     */
    protected PixelmonClientData[] inBattle = new PixelmonClientData[6];
    protected PixelmonClientData[] inParty = new PixelmonClientData[6];
    /**
     * An empty string hides both the back label and its hover highlight.
     */
    protected String backText = "";

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        fillParty();
        
        // The texture is sampled as 256 pixels across, so the v range up to 0.79296875 covers 203
        // rows, which matches the 203-pixel quad height.
        ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f - 128, height - 203, 256, 203, 0, 0, 1, 0.79296875f, 1, 1, 1, 1, 0);
        if (bm.getMode() == BattleMode.APPLY_TO_POKEMON) {
            ScreenHelper.drawCenteredString(graphics, f_96541_.f_91062_, I18n.m_118938_("gui.choosepokemon.select"), width / 2 - 40, height - 23, 0xffffff);
        } else if (bm.getMode() == BattleMode.CHOOSE_RELEARN_MOVE || bm.getMode() == BattleMode.CHOOSE_TUTOR) {
            ScreenHelper.drawCenteredString(graphics, f_96541_.f_91062_, I18n.m_118938_("gui.selectpokemon.message"), width / 2 - 40, height - 23, 0xffffff);
        } else {
            ScreenHelper.drawCenteredString(graphics, f_96541_.f_91062_, I18n.m_118938_("gui.choosepokemon.sendout"), width / 2 - 40, height - 23, 0xffffff);
        }

        // The hover test below matches the back-button rectangle in click. The highlight is
        // suppressed while bm.isHealing is set.
        backText = getBackText();
        if (!"".equals(backText)) {
            if (mouseX > width / 2 + 63 && mouseX < width / 2 + 63 + 48 && mouseY > height - 27
                    && mouseY < height - 27 + 17 && !bm.isHealing) {
                // The UVs times 256 give pixels 198 to 246 across and 210 to 227 down, a 48 by 17
                // region that matches the button size.
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f + 63, height - 27, 48, 17, 0.7734375f, 0.8203125f, 0.9609375f, 0.88671875f, 1, 1, 1, 1, 0);
            }

            ScreenHelper.drawCenteredString(graphics, f_96541_.f_91062_, I18n.m_118938_(backText), width / 2 + 87, height - 22, 0xffffff);
        }

        PixelmonClientData p;
        if (inBattle[0] != null) {
            p = inBattle[0];
        } else {
            p = inParty[0];
        }
        // The item only decides whether fainted Pokemon are valid targets, which is the case for a
        // ReviveItem.
        Item item = bm.itemToUse != null ? bm.itemToUse.getItemStack().m_41720_() : null;
        if (p != null) {
            ScreenHelper.drawImageQuad(ScreenHelper.getPokemonSprite(p, f_96541_), graphics, width / 2f - 121, height - 179, 24, 24, 0, 0, 1, 1, 1, 1, 1, 1, 0);
            // The health bar is drawn first and the frame quad over it, so the frame overlaps the
            // bar.
            BattleScreen.drawHealthBar(graphics, width / 2 - 85, height - 135,56, 9, (float) p.health.get(), p.maxHealth);
            ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f - 95, height - 135, 61, 9, 0.3359375f, 0.9375f, 0.57421875f, 0.97265625f, 1, 1, 1, 1, 0);
            ScreenHelper.drawCenteredString(graphics, f_96541_.f_91062_, (int) p.health.get() + "/" + p.maxHealth, width / 2 - 59, height - 123, 0xffffff);
            String name = p.getDisplayName();
            ScreenHelper.drawString(graphics, f_96541_.f_91062_, name, width / 2 - 90, height - 161, 0xffffff);
            ScreenHelper.drawString(graphics, f_96541_.f_91062_, I18n.m_118938_("gui.overlay1v1.lv") + p.level, width / 2 - 90, height - 148, 0xffffff);
            float[] texturePair = p.getStatusTexturePos();
            // A first coordinate of -1 means no status icon. Otherwise the sheet is 768 pixels
            // square with 240-pixel icons; for example, x=240 maps u from 0.3125 to 0.625.
            if (texturePair[0] != -1) {
                ScreenHelper.simpleDrawImageQuad(Resources.status, graphics, width / 2f - 117, height - 145, 20, 20, texturePair[0] / 768, texturePair[1] / 768,
                        (texturePair[0] + 240) / 768, (texturePair[1] + 240) / 768, 0);
            }

            if (p.getGender() == Gender.MALE) {
                // The gender icon sits right after the name, offset by the name's font width.
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f - 90 + f_96541_.f_91062_.m_92895_(name), height - 161, 6, 9, 0.125f, 0.8125f, 0.1484375f, 0.84765625f, 1, 1, 1, 1, 0);
            } else if (p.getGender() == Gender.FEMALE) {
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f - 90 + f_96541_.f_91062_.m_92895_(name), height - 161, 6, 9, 0.125f, 0.8515625f, 0.1484375f, 0.88671875f, 1, 1, 1, 1, 0);
            }

            // In APPLY_TO_POKEMON the large box lights up only for a legal target: a revive needs
            // health of 0 or less, and any other item needs health above 0.
            if (bm.getMode() == BattleMode.APPLY_TO_POKEMON && !bm.isHealing) {
                if (mouseX > width / 2 - 120 && mouseX < width / 2 - 21 && mouseY > height - 165 && mouseY < height - 113) {
                    boolean valid = false;

                    if (item instanceof ReviveItem) {
                        if (p.health.get() <= 0)
                            valid = true;
                    } else if (p.health.get() > 0)
                        valid = true;

                    if (valid)
                        ScreenHelper.drawImageQuad(Resources.selectCurrentPokemon, graphics, width / 2f - 120, height - 165, 89, 52, 0, 0,
                                1, 1, 1, 1, 1, 1, 0);
                }
            }
        }

        int inBattleIndex = 1;
        // Rows list inBattle from index 1 onward, then inParty. With no active Pokemon, inParty[0]
        // is already in the large box, so the bench starts at 1. For example, with active A and B
        // and bench C and D, the box shows A and the rows show B, C, D, then empty rows.
        int inPartyIndex = inBattle[0] == null ? 1 : 0;
        for (int i = 0; i < 5; i++) {
            PixelmonClientData pData;

            if (inBattle[inBattleIndex] != null) {
                pData = inBattle[inBattleIndex++];
            } else {
                pData = inParty[inPartyIndex++];
            }

            // Each row sits 30 pixels below the previous one, starting at height-192.
            int pos = i;
            if (pData != null) {
                ScreenHelper.drawImageQuad(ScreenHelper.getPokemonSprite(pData, f_96541_), graphics, width / 2f - 23, height - 192 + pos * 30,
                        24, 24, 0, 0, 1, 1, 1, 1, 1, 1, 0);
                BattleScreen.drawHealthBar(graphics, width / 2 + 65, height - 192 + pos * 30,56, 9, (float) pData.health.get(), pData.maxHealth);
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f + 55, height - 192 + pos * 30, 61, 9, 0.3359375f,
                        0.9375f, 0.57421875f, 0.97265625f, 1, 1, 1, 1, 0);
                ScreenHelper.drawString(graphics, f_96541_.f_91062_, (int) pData.health.get() + "/" + pData.maxHealth, width / 2 + 75,
                        height - 180 + pos * 30, 0xffffff);
                ScreenHelper.drawString(graphics, f_96541_.f_91062_, pData.getDisplayName(), width / 2 + 5,
                        height - 190 + pos * 30, 0xffffff);
                ScreenHelper.drawString(graphics, f_96541_.f_91062_, I18n.m_118938_("gui.overlay1v1.lv") + pData.level, width / 2 + 5,
                        height - 176 + pos * 30, 0xffffff);
                float[] texturePair = pData.getStatusTexturePos();
                if (texturePair[0] != -1)
                    ScreenHelper.simpleDrawImageQuad(Resources.status, graphics, width / 2f + 50, height - 177 + pos * 26, 14, 14,
                            texturePair[0] / 768, texturePair[1] / 768, (texturePair[0] + 240) / 768, (texturePair[1] + 240) / 768, 0);
                if (pData.getGender() == Gender.MALE) {
                    ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f + 40, height - 176 + pos * 30, 6, 9, 0.125f,
                            0.8125f, 0.1484375f, 0.84765625f, 1, 1, 1, 1, 0);
                } else if (pData.getGender() == Gender.FEMALE) {
                    ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2f + 40, height - 176 + pos * 30, 6, 9, 0.125f,
                            0.8515625f, 0.1484375f, 0.88671875f, 1, 1, 1, 1, 0);
                }

                int xPos = width / 2 - 30;
                int yPos = height - 195 + pos * 30;
                boolean isCurrent = false;
                // contains compares with equals against every active slot. Active rows can be
                // highlighted only in APPLY_TO_POKEMON.
                if (Arrays.asList(this.inBattle).contains(pData)) {
                    isCurrent = true;
                }
                // A row's hit box runs x from width/2-30 to width/2+120 and y from yPos+1 to
                // yPos+31, with both ends excluded. The same box is used in click.
                if (((isCurrent && bm.getMode() == BattleMode.APPLY_TO_POKEMON) || (!isCurrent))
                        && mouseX > xPos && mouseX < xPos + 150 && mouseY > yPos + 1 && mouseY < yPos + 31
                        && !bm.isHealing) {
                    boolean valid = false;

                    // A revive row is valid only when fainted. Otherwise the row must be alive and
                    // not the currently selected Pokemon.
                    if (bm.getMode() == BattleMode.APPLY_TO_POKEMON && item instanceof ReviveItem) { 
                        if (pData.health.get() <= 0)
                            valid = true;
                    } else if (pData.health.get() > 0 && pData != this.selected)
                        valid = true;

                    if (valid)
                        ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, xPos, yPos, 150, 32, 0.16796875f, 0.80078125f, 0.7578125f, 0.92578125f, 1, 1, 1, 1, 0);
                }
            }
        }
    }

    /**
     * Draws nothing here; the panel background is drawn as a quad inside render.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, int vOffset) {

    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // With the base clickBackButton, the mode becomes MAIN_MENU, so the check below returns
        // right away.
        if (mouseX > width / 2f + 63 && mouseX < width / 2f + 63 + 48 && mouseY > height - 27
                && mouseY < height - 27 + 17) {
            clickBackButton();
        }

        if (this.bm.getMode() == BattleMode.MAIN_MENU) {
            return;
        }

        // As in render, when no Pokemon is active the rows start from bench slot 1, so the click
        // rows match the drawn rows.
        int inBattleIndex = 1;
        int inPartyIndex = inBattle[0] == null ? 1 : 0;
        for (int i = 0; i < 5; i++) {
            PixelmonClientData pData;
            if (inBattle[inBattleIndex] != null) {
                pData = inBattle[inBattleIndex++];
            } else if (inParty[inPartyIndex] != null) {
                pData = inParty[inPartyIndex++];
            } else {
                // The rows are packed, so the first empty row ends the scan.
                return;
            }
            if (pData != null) {
                int xpos = width / 2 - 30;
                int ypos = height - 195 + i * 30;
                if (mouseX > xpos && mouseX < xpos + 150 && mouseY > ypos + 1 && mouseY < ypos + 31) {
                    boolean canSelect = true;

                    // An active Pokemon cannot be switched in.
                    if (Arrays.asList(this.inBattle).contains(pData)) {
                        canSelect = false;
                    }
                    // Clicking the selected Pokemon again with no action queued clears it, but
                    // canSelect stays true, so it is chosen and queued again. When an action is
                    // already queued, the click is ignored.
                    if (pData == selected) {
                        if (bm.selectedActions.isEmpty()) {
                            selected = null;
                        } else {
                            canSelect = false;
                        }
                    }

                    if (canSelect) {
                        selected = pData;
                        // A fainted Pokemon becomes selected, but no switch is queued and the scan
                        // goes on.
                        if (pData.health.get() > 0) {
                            addSwitch(pData.pokemonUUID);
                            selectedMove();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * This hook lets subclasses change what happens once a choice is made. Here it defers to
     * bm.selectedMove.
     */
    protected void selectedMove() {
        this.bm.selectedMove();
    }

    /**
     * Hitting the back rectangle calls m_6915_ on Minecraft.m_91087_().f_91074_ and returns null.
     * Otherwise it returns the flattened party entry under the mouse, or null. The large box maps
     * to party[0] and row i maps to party[i+1]. Unlike click, an empty row is skipped here instead
     * of ending the scan.
     */
    public PixelmonClientData choosePokemonSlot(int width, int height, double mouseX, double mouseY) {
        if (mouseX > width / 2f + 63 && mouseX < width / 2f + 63 + 48 && mouseY > height - 27
                && mouseY < height - 27 + 17) {
            Minecraft.m_91087_().f_91074_.m_6915_();
            return null;
        }

        PixelmonClientData[] party = getParty();
        // The large box spans x from width/2-120 to width/2-21 and y from height-165 to
        // height-113.
        if (mouseX > width / 2f - 120 && mouseX < width / 2f - 21 && mouseY > height - 165
                && mouseY < height - 113) {
            if (party[0] != null) {
                return party[0];
            }
        } else {
            for (int i = 0; i < 5; i++) {
                PixelmonClientData pokemon = party[i + 1];
                if (pokemon != null) {
                    int xpos = width / 2 - 30;
                    int ypos = height - 195 + i * 30;
                    if (mouseX > xpos && mouseX < xpos + 150 && mouseY > ypos + 1 && mouseY < ypos + 31) {
                        return pokemon;
                    }
                }
            }
        }
        return null;
    }

    protected PixelmonClientData[] getParty() {
        // Copies inBattle up to its first null, then every inParty entry, nulls included, stopping
        // at six. For example, inBattle [A,B] with inParty [C,D,E,F] gives [A,B,C,D,E,F]. With no
        // active Pokemon, the result is inParty as it stands, so its indices match the rows render
        // draws.
        PixelmonClientData[] party = new PixelmonClientData[6];
        int arrayIndex = 0;
        for (PixelmonClientData data : inBattle) {
            if (data == null) break;
            if (arrayIndex < 6) party[arrayIndex++] = data;
        }
        for (PixelmonClientData data : inParty) {
            if (arrayIndex < 6) party[arrayIndex++] = data;
        }
        return party;
    }

    protected void fillParty() {
        this.inBattle = new PixelmonClientData[6];
        this.inParty = new PixelmonClientData[6];
        // Active Pokemon follow the order of bm.teamPokemon. A UUID with no match in
        // fullOurPokemon is skipped without leaving a gap.
        if (bm.teamPokemon != null) {
            int i = 0;
            for (UUID uuid : bm.teamPokemon) {
                Optional<PixelmonClientData> pixelmon = bm.fullOurPokemon.stream().filter(p -> p.pokemonUUID.equals(uuid)).findFirst();
                if (pixelmon.isPresent()) {
                    this.inBattle[i++] = pixelmon.get();
                }
            }
        }

        // Every fullOurPokemon entry not found among the active ones goes to the bench, keeping
        // its list order.
        List<PixelmonClientData> inBattleList = Arrays.asList(this.inBattle);
        int i = 0;
        for (PixelmonClientData d : bm.fullOurPokemon) {
            if (!inBattleList.contains(d)) {
                this.inParty[i++] = d;
            }
        }
    }

    /**
     * This is a translation key. A subclass can return an empty string to hide the back button.
     */
    protected String getBackText() {
        return "gui.battle.back";
    }

    /**
     * After this runs, click sees MAIN_MENU and stops before testing rows.
     */
    protected void clickBackButton() {
        bm.setMode(BattleMode.MAIN_MENU);
    }

    protected void addSwitch(UUID newPokemonUUID) {
        // The packet names the incoming Pokemon, the controller index and the UUID of the current
        // Pokemon being replaced.
        bm.selectedActions.add(new SwitchPokemonPacket(newPokemonUUID, bm.battleControllerIndex, bm.getCurrentPokemon().pokemonUUID, false));
    }
}
