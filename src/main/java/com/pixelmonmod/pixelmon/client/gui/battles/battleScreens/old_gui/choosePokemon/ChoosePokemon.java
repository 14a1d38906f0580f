/*
 * Draws the player's team as one large card plus up to five rows, and turns a press on a row into
 * a queued switch action. fillParty rebuilds two arrays from the battle manager: inBattle, which
 * holds the team members found by UUID from bm.teamPokemon, and inParty, which holds the rest of
 * bm.fullOurPokemon. render, click and choosePokemonSlot each call fillParty first, so all three
 * see the same split. Subclasses change the data source, the back button and the outcome by
 * overriding fillParty, getBackText, clickBackButton, addSwitch and selectedMove.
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
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class ChoosePokemon extends BattleBaseScreen {

    /**
     * This is the last row chosen in click. render skips highlighting it, and click only lets it
     * be picked again while bm.selectedActions is empty.
     */
    PixelmonClientData selected = null;

    public ChoosePokemon( BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_POKEMON);
    }

    public ChoosePokemon(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    // split out the team into "in battle" and "in party"
    protected PixelmonClientData[] inBattle = new PixelmonClientData[6];
    /**
     * fillParty replaces both arrays with new ones on every call; it does not clear them in place.
     */
    protected PixelmonClientData[] inParty = new PixelmonClientData[6];
    /**
     * This holds a translation key. An empty key hides both the back button's hover box and its
     * label.
     */
    protected String backText = "";

    @Override
    public void render( GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        // The arrays are rebuilt every frame, so HP and team membership follow the battle manager
        // without any extra refresh call.
        this.fillParty();

        // the big screen
        ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F - 128, height - 203, 256.0F, 203.0F, 0.0F, 0.0F, 1.0F, 203.0F / 256.0F, 1.0F, 1.0F, 1.0F, 1.0F,2);

        // the "select a Pokemon" text
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 2.0F);
        // The prompt text depends on the mode: one prompt for applying an item, one for relearn or
        // tutor, and a send-out prompt for every other mode.
        if (bm.getMode() == BattleMode.APPLY_TO_POKEMON) {
            ScreenHelper.drawCenteredString(graphics, this.f_96541_.f_91062_, I18n.m_118938_("gui.choosepokemon.select" ), width / 2 - 40, height - 23, 0xFFFFFF);
        } else if (bm.getMode() == BattleMode.CHOOSE_RELEARN_MOVE || bm.getMode() == BattleMode.CHOOSE_TUTOR) {
            ScreenHelper.drawCenteredString(graphics, this.f_96541_.f_91062_, I18n.m_118938_("gui.selectpokemon.message" ), width / 2 - 40, height - 23, 0xFFFFFF);
        } else {
            ScreenHelper.drawCenteredString(graphics, this.f_96541_.f_91062_, I18n.m_118938_("gui.choosepokemon.sendout" ), width / 2 - 40, height - 23, 0xFFFFFF);
        }
        graphics.m_280168_().m_85849_();

        // the EXIT or BACK button
        backText = getBackText();
        if (!"".equals(backText)) {
            // The hover highlight is suppressed while bm.isHealing, but the label below is still
            // drawn.
            if (mouseX > (width / 2) + 63 && mouseX < (width / 2) + 63 + 48 && mouseY > height - 27 && mouseY < (height - 27) + 17 && !bm.isHealing)
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F + 63, height - 27, 48.0F, 17.0F, 0.7734375F, 0.8203125F, 0.9609375F, 0.88671875F, 1.0F, 1.0F, 1.0F, 1.0F, 2);

            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0.0F, 0.0F, 2.0F);
            ScreenHelper.drawCenteredString(graphics, this.f_96541_.f_91062_, I18n.m_118938_(backText ), width / 2 + 87, height - 22, 0xFFFFFF);
            graphics.m_280168_().m_85849_();
        }

        PixelmonClientData p;
        // The large card shows the first in-battle member. If nobody is in battle it shows
        // inParty[0], which is why the row loop below then starts inParty at index 1.
        if (this.inBattle[0] != null) p = this.inBattle[0];
        else p = this.inParty[0];

        // The item decides below whether fainted or healthy members count as valid targets.
        Item item = bm.itemToUse != null ? bm.itemToUse.getItemStack().m_41720_() : null;

        // if we have a Pokemon on our team...
        if (p != null) {
            ScreenHelper.drawImageQuad(ScreenHelper.getPokemonSprite(p, this.f_96541_), graphics, width / 2.0F - 121, height - 179, 24.0F, 24.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,2);

            // HP bar
            BattleScreen.drawHealthBar(graphics, width / 2 - 85, height - 135, 56, 9, (float) p.health.get(), p.maxHealth);
            ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F - 95, height - 135, 61.0F, 9.0F, 0.3359375F, 0.9375F, 0.57421875F, 0.97265625F, 1.0F, 1.0F, 1.0F, 1.0F, 2);

            // HP text
            ScreenHelper.drawCenteredString(graphics, this.f_96541_.f_91062_, (int) p.health.get() + "/" + p.maxHealth, width / 2 - 59, height - 123, 0xFFFFFF);
            Component name = p.getDisplayName();
            ScreenHelper.drawString(graphics, this.f_96541_.f_91062_, name, width / 2 - 90, height - 161, 0xFFFFFF);
            ScreenHelper.drawString(graphics, this.f_96541_.f_91062_, I18n.m_118938_("gui.overlay1v1.lv" ) + p.level, width / 2 - 90, height - 148, 0xFFFFFF);

            // Status icon
            float[] texturePair = p.getStatusTexturePos();
            // An x of -1 means there is no status icon. Otherwise the pixel position is divided by
            // 768 to get texture coordinates, with each icon 240 pixels square.
            if (texturePair[0] != -1)
                ScreenHelper.simpleDrawImageQuad(Resources.status, graphics, width / 2.0F - 117, height - 145, 20.0F, 20.0F, texturePair[0] / 768, texturePair[1] / 768, (texturePair[0] + 240) / 768, (texturePair[1] + 240) / 768, 2);

            // Gender icon
            if (p.getGender() == Gender.MALE)
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F - 90 + this.f_96541_.f_91062_.m_92852_(name), height - 161, 6.0F, 9.0F, 0.125F, 0.8125F, 0.1484375F, 0.84765625F, 1.0F, 1.0F, 1.0F, 1.0F,2);
            else if (p.getGender() == Gender.FEMALE)
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F - 90 + this.f_96541_.f_91062_.m_92852_(name), height - 161, 6.0F, 9.0F, 0.125F, 0.8515625F, 0.1484375F, 0.88671875F, 1.0F, 1.0F, 1.0F, 1.0F,2);

            // the select box
            if (bm.getMode() == BattleMode.APPLY_TO_POKEMON && !bm.isHealing && mouseX > width / 2 - 120 && mouseX < width / 2 - 21 && mouseY > height - 165 && mouseY < height - 113) {
                // A ReviveItem needs health <= 0, while any other item, or no item, needs health >
                // 0. For example, a revive on a 0/45 member highlights the card, but a potion on
                // it does not.
                boolean valid = false;
                if (item instanceof ReviveItem) {
                    if (p.health.get() <= 0) valid = true;
                } else if (p.health.get() > 0) valid = true;
                if (valid)
                    ScreenHelper.drawImageQuad(Resources.selectCurrentPokemon, graphics, width / 2.0F - 120, height - 165, 89.0F, 52.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,2);
            }
        }

        int inBattleIndex = 1;
        // The rows first take the remaining inBattle entries from index 1, then inParty entries.
        // For example, with inBattle [A, B] and inParty [C, D], the card is A and the rows are B,
        // C, D and two blanks. With inBattle empty, the card is inParty[0] and the rows start at
        // inParty[1].
        int inPartyIndex = this.inBattle[0] == null ? 1 : 0;

        for (int i = 0; i < 5; i++) {
            PixelmonClientData pData;
            if (this.inBattle[inBattleIndex] != null) pData = this.inBattle[inBattleIndex++];
            else pData = this.inParty[inPartyIndex++];
            int pos = i;
            // An empty slot still uses up its row position, so the rows below keep their places.
            if (pData != null) {
                // Pokemon sprite
                ScreenHelper.drawImageQuad(ScreenHelper.getPokemonSprite(pData, this.f_96541_), graphics, width / 2.0F - 23, height - 192 + pos * 30, 24.0F, 24.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,0);

                // HP bar
                BattleScreen.drawHealthBar(graphics, width / 2 + 65, height - 192 + pos * 30, 56, 9, (float) pData.health.get(), pData.maxHealth);
                ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F + 55, height - 192 + pos * 30, 61.0F, 9.0F, 0.3359375F, 0.9375F, 0.57421875F, 0.97265625F, 1.0F, 1.0F, 1.0F, 1.0F,0);

                // HP text
                ScreenHelper.drawString(graphics, this.f_96541_.f_91062_, (int) pData.health.get() + "/" + pData.maxHealth, width / 2 + 75, height - 180 + pos * 30, 0xFFFFFF);
                ScreenHelper.drawString(graphics, this.f_96541_.f_91062_, pData.getDisplayName(), width / 2 + 5, height - 190 + pos * 30, 0xFFFFFF);
                ScreenHelper.drawString(graphics, this.f_96541_.f_91062_, I18n.m_118938_("gui.overlay1v1.lv" ) + pData.level,  width / 2 + 5, height - 176 + pos * 30,  0xFFFFFF);

                // Status icon
                float[] texturePair = pData.getStatusTexturePos();
                if (texturePair[0] != -1)
                    ScreenHelper.simpleDrawImageQuad(Resources.status, graphics, width / 2.0F + 50, height - 177 + pos * 26, 14.0F, 14.0F, texturePair[0] / 768, texturePair[1] / 768, (texturePair[0] + 240) / 768, (texturePair[1] + 240) / 768,0);

                // Gender icon
                if (pData.getGender() == Gender.MALE)
                    ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F + 40, height - 176 + pos * 30, 6.0F, 9.0F, 0.125F, 0.8125F, 0.1484375F, 0.84765625F, 1.0F, 1.0F, 1.0F, 1.0F,2);
                else if (pData.getGender() == Gender.FEMALE)
                    ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, width / 2.0F + 40, height - 176 + pos * 30, 6.0F, 9.0F, 0.125F, 0.8515625F, 0.1484375F, 0.88671875F, 1.0F, 1.0F, 1.0F, 1.0F,2);

                // the actual select box things, again...
                int xPos = width / 2 - 30;
                int yPos = height - 195 + pos * 30;
                boolean isCurrent = false;
                if (Arrays.asList(inBattle).contains(pData)) isCurrent = true;
                // In-battle members only highlight in APPLY_TO_POKEMON, other members highlight in
                // any mode, and no row highlights while healing.
                if (((isCurrent && bm.getMode()==BattleMode.APPLY_TO_POKEMON) || !isCurrent) && mouseX > xPos && mouseX < xPos + 150 && mouseY > yPos + 1 && mouseY < yPos + 31 && !bm.isHealing) {
                    boolean valid = false;
                    if (bm.getMode()==BattleMode.APPLY_TO_POKEMON && item instanceof ReviveItem) {
                        if (pData.health.get() <= 0) valid = true;
                    } else if (pData.health.get() > 0 && pData != this.selected) valid = true;
                    if (valid)
                        ScreenHelper.drawImageQuad(Resources.choosePokemon, graphics, xPos, yPos, 150.0F, 32.0F, 0.16796875F, 0.80078125F, 0.7578125F, 0.92578125F, 1.0F, 1.0F, 1.0F, 1.0F,2);
                }
            }
        }
    }

    @Override
    public void renderBackground( GuiGraphics graphics, int width, int height, int mouseX, int mouseY, int vOffset) {
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // Rebuilding here makes the rows tested below the same ones render drew.
        this.fillParty();
        if (mouseX > width / 2.0F + 63 && mouseX < width / 2.0F + 63 + 48 && mouseY > height - 27 && mouseY < height - 27 + 17) {
            // There is no return after this. With the default clickBackButton the mode becomes
            // MAIN_MENU and the next line stops. A subclass that leaves the mode unchanged goes on
            // to test the rows.
            this.clickBackButton();
        }

        if (bm.getMode() == BattleMode.MAIN_MENU) return;

        int inBattleIndex = 1;
        // As in render, this starts at 1 when nothing is in battle, so the rows here match the
        // drawn ones.
        int inPartyIndex = this.inBattle[0] == null ? 1 : 0;
        for (int i = 0; i < 5; i++) {
            PixelmonClientData pData;
            if (this.inBattle[inBattleIndex] != null) pData = this.inBattle[inBattleIndex++];
            else if (this.inParty[inPartyIndex] == null) return;
            else pData = this.inParty[inPartyIndex++];
            if (pData != null) {
                int xpos = width / 2 - 30;
                int ypos = height - 195 + i * 30;
                // This is the same 150 by 30 box that render highlights for row i.
                if (mouseX > xpos && mouseX < xpos + 150 && mouseY > ypos + 1 && mouseY < ypos + 31) {
                    boolean canSelect = true;
                    // Members already in battle cannot be switched in.
                    if (Arrays.asList(this.inBattle).contains(pData)) canSelect = false;
                    // Clicking the selected member again with nothing queued clears the selection,
                    // but canSelect stays true, so it is selected and queued again just below.
                    // With actions already queued, the click is ignored.
                    if (pData == this.selected) if(bm.selectedActions.isEmpty()) {
                        selected = null;
                    } else {
                        canSelect = false;
                    }

                    if (canSelect) {
                        this.selected = pData;
                        // A fainted member is still stored as selected, but no switch is queued
                        // and the scan continues.
                        if (pData.health.get() > 0) {
                            // The switch is queued first, then selectedMove moves the battle
                            // manager on, and the return stops any further rows from matching.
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
     * This is a hook that subclasses replace to change what happens after a switch is queued.
     */
    protected void selectedMove() { bm.selectedMove(); }

    public PixelmonClientData choosePokemonSlot( int width, int height, double mouseX, double mouseY) {
        // The party arrays are filled when drawing; a click may come before any frame is drawn.
        this.fillParty();
        if (mouseX > width / 2.0F + 63 && mouseX < width / 2.0F + 63 + 48 && mouseY > height - 27 && mouseY < height - 27 + 17) {
            // A press in the back-button box calls m_6915_ on the local player and returns null,
            // so callers treat null as meaning no slot was chosen.
            Minecraft.m_91087_().f_91074_.m_6915_();
            return null;
        } else {
            // getParty puts the large card at index 0 and the five rows at indexes 1 to 5, in the
            // same order render uses.
            PixelmonClientData[] party = this.getParty();
            if (mouseX > (float) width / 2 - 120 && mouseX < (float) width / 2 - 21 && mouseY > height - 165 && mouseY < height - 113) {
                // If the card region is pressed while party[0] is null, control falls through to
                // the final null return.
                if (party[0] != null) return party[0];

            } else {
                for (int i = 0; i < 5; i++) {
                    // Row i maps straight to party[i + 1]. Empty entries keep their positions, so
                    // the hit boxes line up with the drawn rows.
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
    }

    protected PixelmonClientData[] getParty() {
        // This builds up to six entries: inBattle up to its first null, then inParty in order with
        // its nulls kept, cut off at six. For example, inBattle [A, B] and inParty [C, D, E, F]
        // give [A, B, C, D, E, F].
        PixelmonClientData[] party = new PixelmonClientData[6];
        int arrayIndex = 0;
        for (PixelmonClientData data : this.inBattle) {
            if (data == null) break;
            if (arrayIndex < 6) {
                party[arrayIndex++] = data;
            }
        }
        for (PixelmonClientData data : this.inParty) {
            if (arrayIndex < 6) {
                party[arrayIndex++] = data;
            }
        }
        return party;
    }

    protected void fillParty() {
        this.inBattle = new PixelmonClientData[6];
        this.inParty = new PixelmonClientData[6];
        if (bm.teamPokemon != null) {
            int i = 0;
            // Only UUIDs found in fullOurPokemon are stored, so inBattle stays packed from index 0
            // with no gaps.
            for (UUID uuid : bm.teamPokemon) {
                Optional<PixelmonClientData> pixelmon = bm.fullOurPokemon.stream().filter(p -> p.pokemonUUID.equals(uuid)).findFirst();
                if (pixelmon.isPresent()) {
                    this.inBattle[i++] = pixelmon.get();
                }
            }
        }

        // contains compares with equals on this fixed-size list view, so every fullOurPokemon
        // member not already placed in battle is added to inParty, packed and in list order.
        List<PixelmonClientData> inBattleList = Arrays.asList(this.inBattle);
        int i = 0;
        for (PixelmonClientData d : bm.fullOurPokemon) {
            if (!inBattleList.contains(d)) {
                this.inParty[i++] = d;
            }
        }
    }

    protected String getBackText() {
        // This is a translation key. Subclasses can return an empty string to hide the back
        // button.
        return "gui.battle.back";
    }

    protected void clickBackButton() {
        // Returning to MAIN_MENU is also what makes click stop right after this call.
        bm.setMode(BattleMode.MAIN_MENU);
    }

    protected void addSwitch(UUID newPokemonUUID) {
        // The packet carries the incoming UUID, the controller index and the UUID of the current
        // Pokémon. It is added to bm.selectedActions, the same list whose emptiness click checks
        // when a selected member is clicked again.
        bm.selectedActions.add(new SwitchPokemonPacket(newPokemonUUID, bm.battleControllerIndex, bm.getCurrentPokemon().pokemonUUID, false));
    }
}
