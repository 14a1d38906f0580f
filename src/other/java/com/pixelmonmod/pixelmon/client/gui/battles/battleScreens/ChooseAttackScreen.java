/*
 * Draws and handles clicks for the battle menu where the player picks one of up to four moves for
 * the current Pokémon. Both drawScreen and click use the same fixed layout: a 2x2 grid of move
 * buttons inside the bottom panel, a back arrow in its lower-right corner, and one centred button
 * just above the panel for Mega Evolution, Ultra Burst, Dynamax or Z-Moves. All choices go into
 * the shared battle state `bm`: toggles flip its megaEvolving, dynamaxing or showZMoves flags. A
 * chosen move either switches `bm` to target selection or queues a ChooseAttack action. While
 * Z-Moves are shown, the queued move index is shifted by 4.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter;
import com.pixelmonmod.pixelmon.battles.attacks.TargetingInfo;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.SoundHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonInGui;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttack;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.battle.BattleMode;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.listener.EntityPlayerExtension;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;

public class ChooseAttackScreen extends BattleScreen
{
    /**
     * Button ids passed to drawButton. The four move slots use ids 0 to 3, so the special button
     * above the panel takes ids 4 and 5.
     */
    private static final int MEGA_BUTTON = 4;
    private static final int Z_BUTTON = 5;
    /**
     * Size of the centred special button. The move buttons use the same 87x20 size, written as
     * literals.
     */
    private static final int BUTTON_WIDTH = 87;
    private static final int BUTTON_HEIGHT = 20;

    /**
     * Hue offset shared by both rainbow overlays, kept between 0 and 255 and moved forward by 2 on
     * each frame an overlay is drawn, which makes the colours scroll.
     */
    private int gradient;

    public ChooseAttackScreen(GuiBattle parent)
    {
        super(parent, BattleMode.ChooseAttack);
    }

    /**
     * Draws the panel first, then the move buttons, the back-arrow highlight, the special buttons
     * and finally details of the hovered move. Later draws appear on top of earlier ones because
     * they come later in this method.
     */
    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY)
    {
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        int guiWidth = this.parent.getGuiWidth();
        int guiHeight = this.parent.getGuiHeight();
        PixelmonInGui pokemon = this.bm.getCurrentPokemon();
        boolean dynamax = bm.dynamaxing || (bm.dynamax != null && pokemon != null && bm.dynamax.equals(pokemon.pokemonUUID));

        // The panel background is drawn before the null check, so an empty panel still shows when
        // there is no current Pokémon.
        GuiHelper.drawImageQuad(width / 2 - guiWidth / 2, height - guiHeight, guiWidth, guiHeight, 0, 0, 1, 0.30416667f, this.field_73735_i);
        // Everything after this point reads the Pokémon's moveset and held item, so nothing else
        // is drawn without a current Pokémon.
        if (pokemon == null) return;
        int numMoves = pokemon.moveset.size();

        // Slot 0 is the top-left button at (width/2 - 141, panel top + 9). Each numMoves check
        // keeps getMove from reading past the end of the moveset.
        if (numMoves > 0)
        {
            // In Z-Move mode a slot shows the Z-Move's name only when the move has one for this
            // Pokémon, form and held item. Otherwise that slot has no button at all.
            if (bm.showZMoves)
            {
                ZMove zMove = getMove(0).getMove().getZMove(pokemon.getBaseStats().pokemon, pokemon.form, pokemon.heldItem, false);
                if (zMove != null)
                {
                    // Z-Move buttons are never drawn disabled, whereas normal moves pass the
                    // move's disabled state.
                    this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - guiHeight + 9, 87, 20, zMove.getLocalizedName(), false, mouseX, mouseY, 0);
                }
            }
            else
            {
                Attack a = getMove(0);
                this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - guiHeight + 9, 87, 20, a.getMove().getLocalizedName(), a.getDisabled(), mouseX, mouseY, 0);
            }
        }
        // Slot 1 sits 91 pixels to the right of slot 0, in the same row.
        if (numMoves > 1)
        {
            // The battle texture is bound again so that the next drawButton draws from battleGui2.
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
            if (bm.showZMoves)
            {
                ZMove zMove = getMove(1).getMove().getZMove(pokemon.getBaseStats().pokemon, pokemon.form, pokemon.heldItem, false);
                if (zMove != null)
                {
                    this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - guiHeight + 9, 87, 20, zMove.getLocalizedName(), false, mouseX, mouseY, 1);
                }
            }
            else
            {
                Attack a = getMove(1);
                this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - guiHeight + 9, 87, 20, a.getMove().getLocalizedName(), a.getDisabled(), mouseX, mouseY, 1);
            }
        }
        // The second row is 24 pixels lower (+33 instead of +9). Slot 2 is bottom-left and slot 3
        // is bottom-right.
        if (numMoves > 2)
        {
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
            if (bm.showZMoves)
            {
                ZMove zMove = getMove(2).getMove().getZMove(pokemon.getBaseStats().pokemon, pokemon.form, pokemon.heldItem, false);
                if (zMove != null)
                {
                    this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - guiHeight + 33, 87, 20, zMove.getLocalizedName(), false, mouseX, mouseY, 2);
                }
            }
            else
            {
                Attack a = getMove(2);
                this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - guiHeight + 33, 87, 20, a.getMove().getLocalizedName(), a.getDisabled(), mouseX, mouseY, 2);
            }
        }
        if (numMoves > 3)
        {
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
            if (bm.showZMoves)
            {
                ZMove zMove = getMove(3).getMove().getZMove(pokemon.getBaseStats().pokemon, pokemon.form, pokemon.heldItem, false);
                if (zMove != null)
                {
                    this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - guiHeight + 33, 87, 20, zMove.getLocalizedName(), false, mouseX, mouseY, 3);
                }
            }
            else
            {
                Attack a = getMove(3);
                this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - guiHeight + 33, 87, 20, a.getMove().getLocalizedName(), a.getDisabled(), mouseX, mouseY, 3);
            }
        }

        // highlight the back button
        if (mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1)
        {
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
            // An 11x10 highlight over the back arrow. It uses the same strict bounds that click
            // uses to return to the main menu.
            GuiHelper.drawImageQuad(width / 2 + 137, height - 11, 11, 10, 0.9578125f, 0.31458333f, 0.9921875f, 0.35625f, field_73735_i);
        }

        // check if can mega evolve
        boolean canMega = pokemon.species.hasMega() && EntityPlayerExtension.getPlayerMegaItem(net.minecraft.client.Minecraft.func_71410_x().field_71439_g).canEvolve()
                && ((pokemon.species == EnumSpecies.Rayquaza && pokemon.moveset.hasAttack("Dragon Ascent") && pokemon.heldItem.getHeldItemType() != EnumHeldItems.zCrystal)
                || PixelmonWrapper.canMegaEvolve(pokemon.heldItem, pokemon.species, pokemon.form));
        // Ultra Burst needs Necrozma in form 1 or 2 holding the Ultranecrozium Z.
        boolean canUltraBurst = pokemon.species == EnumSpecies.Necrozma && (pokemon.form == 1 || pokemon.form == 2) && pokemon.heldItem == PixelmonItemsHeld.ultranecrozium_z;
        // Dynamax needs both the player's mega item to allow Dynamax and the species and form to
        // support it.
        boolean canDynamax = EntityPlayerExtension.getPlayerMegaItem(net.minecraft.client.Minecraft.func_71410_x().field_71439_g).canDynamax() && PixelmonWrapper.canDynamax(pokemon.species, pokemon.form);

        // Each special button is drawn disabled, not hidden, when the battle state says the action
        // is unavailable this turn.
        if (canMega)
        {
            this.drawSpecialEvolutionButton("gui.mainmenu.megaevolution", bm.canMegaEvolve(), mouseX, mouseY, guiHeight, width, height);
        }

        // Dynamax wins over Ultra Burst. All three special buttons share the same spot and id 4,
        // so a Mega button drawn above may be painted over here.
        if (canDynamax)
        {
            this.drawSpecialEvolutionButton("gui.mainmenu.dynamax", bm.canDynamax(), mouseX, mouseY, guiHeight, width, height);
        }
        else if (canUltraBurst)
        {
            this.drawSpecialEvolutionButton("gui.mainmenu.ultraburst", bm.canUltraBurst(), mouseX, mouseY, guiHeight, width, height);
        }

        // The Z button is offered when the held item allows Z-Moves and the player's item cannot
        // Dynamax. An Ultranecrozium Z only counts when the form is 3, because forms 1 and 2 get
        // Ultra Burst instead.
        if ((pokemon.heldItem != PixelmonItemsHeld.ultranecrozium_z || pokemon.form == 3) && PixelmonWrapper.canUseZMove(new ItemStack(pokemon.heldItem))
                && !(EntityPlayerExtension.getPlayerMegaItem(net.minecraft.client.Minecraft.func_71410_x().field_71439_g).canDynamax()))
        {
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
            // The button is centred horizontally and sits just above the panel. For example, width
            // 427 gives left = (427 - 87) / 2 = 170.
            int left = (width - BUTTON_WIDTH) / 2;
            int top = height - guiHeight - BUTTON_HEIGHT;
            this.parent.drawButton(BattleMode.ChooseAttack, left, top, BUTTON_WIDTH, BUTTON_HEIGHT, I18n.func_135052_a("gui.mainmenu.zmove"),
                    !this.bm.canUseZMove(), mouseX, mouseY, Z_BUTTON);

            // While Z-Moves are shown, a translucent rainbow is painted over the Z button in ten
            // horizontal gradient strips.
            if (bm.showZMoves)
            {
                int numColors = 10;
                // 87 / 10 = 8 pixels per strip. The last strip is stretched to fill the leftover
                // width.
                int posOffset = BUTTON_WIDTH / numColors;
                int colorLeft = left;
                int colorRight = colorLeft + posOffset;
                int alpha = 100;
                float colorOffset = this.gradient / 255f;

                for (int i = 0; i < numColors; i++)
                {
                    // Color.HSBtoRGB returns an opaque ARGB value. ANDing with this mask keeps the
                    // RGB bits and forces the alpha byte to 100.
                    int alphaMask = (alpha << 24) | 0xFFFFFF;
                    float startHue = ((float) i / numColors) + colorOffset;
                    // Subtracting the integer part wraps the hue into [0, 1). With i = 9 and
                    // colorOffset = 0.5, 0.9 + 0.5 = 1.4 becomes 0.4.
                    startHue -= (int) startHue;
                    float endHue = ((float) (i + 1) / numColors) + colorOffset;
                    endHue -= (int) endHue;
                    int startColor = (Color.HSBtoRGB(startHue, 1, 1) & alphaMask);
                    int endColor = (Color.HSBtoRGB(endHue, 1, 1) & alphaMask);
                    // The final strip runs from left + 72 to left + 87, so it is 15 pixels wide
                    // and the overlay covers the whole button despite integer division.
                    if (i == numColors - 1) colorRight = left + BUTTON_WIDTH;
                    GuiHelper.drawGradientRect(colorLeft, top, this.field_73735_i, colorRight, top + BUTTON_HEIGHT, startColor, endColor, true);
                    colorLeft += posOffset;
                    colorRight += posOffset;
                }

                // Wraps by modulo 255. For example, 254 + 2 = 256 becomes 1.
                this.gradient += 2;
                if (this.gradient > 255) this.gradient %= 255;
            }
        }
        //render move info
        if (this.parent.mouseOverButton < pokemon.moveset.size() && getMove(this.parent.mouseOverButton) != null)
        {
            // Shown only when the hovered button index falls inside the moveset, so hovering over
            // the special buttons (ids 4 and 5) shows nothing here.
            Attack a = getMove(this.parent.mouseOverButton);
            // PP is shown as current/max, centred at width/2 + 99.
            this.func_73732_a(this.field_146297_k.field_71466_p, I18n.func_135052_a("nbt.pp.name") + " " + a.pp + "/" + a.getMaxPP(), width / 2 + 99, height - this.parent.getGuiHeight() + 18, 0xffffff);
            // If the localized label contains a space, a one-space width is added as extra offset
            // when placing the label and the type name.
            int spaceLength = I18n.func_135052_a("gui.battle.type").contains(" ") ? this.field_146297_k.field_71466_p.func_78256_a(" ") : 0;
            // The label and the type name are centred together. The label's x is shifted left by
            // half the combined width; that width is measured with the type enum's raw name.
            this.func_73731_b(this.field_146297_k.field_71466_p, I18n.func_135052_a("gui.battle.type"), width / 2 + 95 + spaceLength - (this.field_146297_k.field_71466_p.func_78256_a(I18n.func_135052_a("gui.battle.type") +
                    a.getMove().getAttackType().toString()) / 2), height - this.parent.getGuiHeight() + 33, 0xffffff);

            // The type name starts where the label ends, uses the localized "type.<lowercase
            // name>" text and is coloured with the attack type's own colour.
            this.field_146297_k.field_71466_p.func_78276_b(I18n.func_135052_a("type." + a.getMove().getAttackType().toString().toLowerCase()), width / 2 + 99 + spaceLength - (this.field_146297_k.field_71466_p.func_78256_a(I18n
                    .func_135052_a("gui.battle.type") + I18n.func_135052_a("type." + a.getMove().getAttackType().toString().toLowerCase())) / 2) - spaceLength + this.field_146297_k.field_71466_p.func_78256_a(I18n
                    .func_135052_a("gui.battle.type")), height - this.parent.getGuiHeight() + 34, a.getMove().getAttackType().getColor());
            // Reports the hovered move to the parent with -1, -1 as the two extra arguments, so
            // the parent can show what the move would target.
            this.parent.setTargetting(a, -1, -1);
        }
    }

    /**
     * Draws one of the three special-evolution buttons at the shared centred position with id 4.
     * If mega evolution or Dynamax is toggled on, a scrolling rainbow is laid over it, using the
     * same strip math as the Z button and advancing the shared gradient.
     */
    private void drawSpecialEvolutionButton(String name, boolean available, int mouseX, int mouseY, int guiHeight, int width, int height)
    {
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
        int left = (width - BUTTON_WIDTH) / 2;
        int top = height - guiHeight - BUTTON_HEIGHT;
        this.parent.drawButton(BattleMode.ChooseAttack, left, top, BUTTON_WIDTH, BUTTON_HEIGHT, I18n.func_135052_a(name), !available, mouseX, mouseY, MEGA_BUTTON);

        // Both flags light up whichever special button is drawn, so a Mega or Ultra Burst button
        // also shows the rainbow while dynamaxing is on.
        if (bm.megaEvolving || bm.dynamaxing)
        {
            int numColors = 10;
            int posOffset = BUTTON_WIDTH / numColors;
            int colorLeft = left;
            int colorRight = colorLeft + posOffset;
            int alpha = 100;
            float colorOffset = this.gradient / 255f;

            for (int i = 0; i < numColors; i++)
            {
                int alphaMask = (alpha << 24) | 0xFFFFFF;
                float startHue = ((float) i / numColors) + colorOffset;
                startHue -= (int) startHue;
                float endHue = ((float) (i + 1) / numColors) + colorOffset;
                endHue -= (int) endHue;
                int startColor = (Color.HSBtoRGB(startHue, 1, 1) & alphaMask);
                int endColor = (Color.HSBtoRGB(endHue, 1, 1) & alphaMask);
                if (i == numColors - 1) colorRight = left + BUTTON_WIDTH;
                GuiHelper.drawGradientRect(colorLeft, top, this.field_73735_i, colorRight, top + BUTTON_HEIGHT, startColor, endColor, true);
                colorLeft += posOffset;
                colorRight += posOffset;
            }
            this.gradient += 2;
            if (this.gradient > 255) this.gradient %= 255;
        }
    }

    /**
     * Hit tests run in this order: the back arrow, the four move slots, then the special button.
     * Only the first match is acted on, and the bounds mirror the layout in drawScreen.
     */
    @Override
    public void click(int width, int height, int mouseX, int mouseY)
    {
        // exit back to the main menu
        if (mouseX > width / 2 + 137 && mouseX < width / 2 + 148 && mouseY > height - 11 && mouseY < height - 1)
        {
            // The back arrow only changes the mode; nothing is queued and no flags are cleared.
            this.bm.mode = BattleMode.MainMenu;
            return;
        }

        // These are the move-grid positions from drawScreen: columns x1 and x2, rows y1 and y2,
        // each button 87x20.
        int x1 = width / 2 - 141;
        int x2 = width / 2 - 50;
        int guiHeight = this.parent.getGuiHeight();
        int y1 = height - guiHeight + 9;
        int y2 = height - guiHeight + 33;
        int w = 87;
        int h = 20;

        PixelmonInGui pixelmon = this.bm.getCurrentPokemon();
        Moveset moveset = pixelmon.moveset;
        int numMoves = moveset.size();
        // Z-Moves are sent as indices 4 to 7 instead of 0 to 3. For example, clicking slot 2 in Z
        // mode queues move index 6.
        int zMoveOffset = bm.showZMoves ? 4 : 0;

        // determine which button was clicked
        if (mouseX > x1 && mouseX < x1 + w && mouseY > y1 && mouseY < y1 + h && numMoves > 0 && getMove(0).pp > 0 && !getMove(0).getDisabled())
        {
            // In Z mode, a move with no Z-Move for this Pokémon has no button on screen, so
            // clicking its spot does nothing.
            if (bm.showZMoves && getMove(0).getMove().getZMove(pixelmon.species, pixelmon.form, pixelmon.heldItem, false) == null) return;
            // If the player must pick a target, only the slot is stored and the target screen
            // finishes the choice. Otherwise the action is queued right away with the current
            // targets.
            if (this.canSelectTarget(getMove(0)))
            {
                this.bm.selectedAttack = 0;
                this.bm.mode = BattleMode.ChooseTargets;
            }
            else
            {
                // The target grid is copied row by row so that later edits to bm.targetted do not
                // change the queued action. The mega and dynamax flags go with the move.
                this.bm.selectedActions.add(new ChooseAttack(pixelmon.pokemonUUID, clone2D(this.bm.targetted), 0 + zMoveOffset,
                        this.bm.battleControllerIndex, this.bm.megaEvolving, this.bm.dynamaxing));
                // Lets the battle state move on now that this Pokémon's action is queued.
                this.bm.selectedMove();
            }
        }
        else if (mouseX > x2 && mouseX < x2 + w && mouseY > y1 && mouseY < y1 + h && numMoves > 1 && getMove(1).pp > 0 && !getMove(1).getDisabled())
        {
            if (bm.showZMoves && getMove(1).getMove().getZMove(pixelmon.species, pixelmon.form, pixelmon.heldItem, false) == null) return;
            if (this.canSelectTarget(getMove(1)))
            {
                this.bm.selectedAttack = 1;
                this.bm.mode = BattleMode.ChooseTargets;
            }
            else
            {
                this.bm.selectedActions.add(new ChooseAttack(pixelmon.pokemonUUID, clone2D(this.bm.targetted), 1 + zMoveOffset,
                        this.bm.battleControllerIndex, this.bm.megaEvolving, this.bm.dynamaxing));
                this.bm.selectedMove();
            }
        }
        else if (mouseX > x1 && mouseX < x1 + w && mouseY > y2 && mouseY < y2 + h && numMoves > 2 && getMove(2).pp > 0 && !getMove(2).getDisabled())
        {
            if (bm.showZMoves && getMove(2).getMove().getZMove(pixelmon.species, pixelmon.form, pixelmon.heldItem, false) == null) return;
            if (this.canSelectTarget(getMove(2)))
            {
                this.bm.selectedAttack = 2;
                this.bm.mode = BattleMode.ChooseTargets;
            }
            else
            {
                this.bm.selectedActions.add(new ChooseAttack(pixelmon.pokemonUUID, clone2D(this.bm.targetted), 2 + zMoveOffset,
                        this.bm.battleControllerIndex, this.bm.megaEvolving, this.bm.dynamaxing));
                this.bm.selectedMove();
            }
        }
        else if (mouseX > x2 && mouseX < x2 + w && mouseY > y2 && mouseY < y2 + h && numMoves > 3 && getMove(3).pp > 0 && !getMove(3).getDisabled())
        {
            if (bm.showZMoves && getMove(3).getMove().getZMove(pixelmon.species, pixelmon.form, pixelmon.heldItem, false) == null) return;
            if (this.canSelectTarget(getMove(3)))
            {
                this.bm.selectedAttack = 3;
                this.bm.mode = BattleMode.ChooseTargets;
            }
            else
            {
                this.bm.selectedActions.add(new ChooseAttack(pixelmon.pokemonUUID, clone2D(this.bm.targetted), 3 + zMoveOffset,
                        this.bm.battleControllerIndex, this.bm.megaEvolving, this.bm.dynamaxing));
                this.bm.selectedMove();
            }
        }
        // Mega Evolution, Ultra Burst, Dynamax or Z-Move button
        else if (mouseX > (width - BUTTON_WIDTH) / 2 && mouseX < (width + BUTTON_WIDTH) / 2 && mouseY > height - guiHeight - BUTTON_HEIGHT &&
                mouseY < height - guiHeight)
        {

            // Same test as drawScreen's canMega, but gated on bm.canMegaEvolve() instead of the
            // species having a mega form. A disabled Mega button therefore cannot be toggled.
            boolean mega = bm.canMegaEvolve() && EntityPlayerExtension.getPlayerMegaItem(net.minecraft.client.Minecraft.func_71410_x().field_71439_g).canEvolve()
                    && ((pixelmon.species == EnumSpecies.Rayquaza && pixelmon.moveset.hasAttack("Dragon Ascent") && pixelmon.heldItem.getHeldItemType() != EnumHeldItems.zCrystal)
                    || PixelmonWrapper.canMegaEvolve(pixelmon.heldItem, pixelmon.species, pixelmon.form));
            boolean ultra = bm.canUltraBurst() && pixelmon.species == EnumSpecies.Necrozma && (pixelmon.form == 1 || pixelmon.form == 2) && pixelmon.heldItem == PixelmonItemsHeld.ultranecrozium_z;
            boolean dynamax = bm.canDynamax() && EntityPlayerExtension.getPlayerMegaItem(net.minecraft.client.Minecraft.func_71410_x().field_71439_g).canDynamax();
            // Mega Evolution and Ultra Burst share the megaEvolving flag. Each click toggles it,
            // and the sound plays only when it turns on.
            if (mega || ultra)
            {
                this.bm.megaEvolving = !this.bm.megaEvolving;
                if (bm.megaEvolving)
                {
                    SoundHelper.playSound(SoundEvents.field_187616_bj);
                }
            }
            else if (dynamax)
            {
                // Reached only when neither mega nor ultra applies, so Dynamax never toggles
                // together with megaEvolving from one click.
                this.bm.dynamaxing = !bm.dynamaxing;
                if (bm.dynamaxing)
                {
                    SoundHelper.playSound(SoundEvents.field_187692_g);
                }
            }
            else if (bm.canUseZMove() && pixelmon.heldItem.getHeldItemType() == EnumHeldItems.zCrystal && !(EntityPlayerExtension.getPlayerMegaItem(net.minecraft.client.Minecraft.func_71410_x().field_71439_g).canDynamax()))
            {
                // Toggling Z mode changes both the labels drawn on the move grid and the offset
                // added to the queued move index.
                this.bm.showZMoves = !bm.showZMoves;
                if (bm.showZMoves)
                {
                    SoundHelper.playSound(SoundEvents.field_187649_bu);
                }
            }
        }
    }

    /**
     * Decides whether a move needs the target screen. The checks run in order: spread moves never
     * need it except Me First; self-and-ally moves need it when there are teammates; self-only
     * moves in a single battle and non-Ghost Curse do not; otherwise it is needed only for moves
     * that neither hit all nor hit self when more than one Pokémon is on either side.
     */
    private boolean canSelectTarget(Attack attack)
    {
        TargetingInfo info = attack.getMove().getTargetingInfo();

        if (info.hitsOppositeFoe && info.hitsAdjacentFoe && !info.hitsAdjacentAlly)    // hits opposite foe and adjacent foe
        {
            // Me First does not return here, so its result comes from the later checks.
            if (!attack.isAttack("Me First")) return false;
        }
        // For example, with two team Pokémon a move that hits self and an adjacent ally returns
        // true here, so the player picks who receives it.
        if (info.hitsSelf && info.hitsAdjacentAlly && !info.hitsAll && this.bm.teamPokemon.length > 1)   // choose a teammate
        {
            return true;
        }
        // Curse used by a non-Ghost Pokémon affects only the user, so it skips targeting whatever
        // its targeting info says.
        if ((!info.hitsSelf && !info.hitsAdjacentFoe && this.bm.teamPokemon.length == 1) ||
                (attack.isAttack("Curse") && !this.bm.getCurrentPokemon().getBaseStats().getTypeList().contains(EnumType.Ghost)))    // no need to select a target
        {
            return false;
        }
        // For example, in a 1 vs 1 battle a single-target move has teamPokemon.length 1 and
        // displayedEnemyPokemon.length 1, so this returns false and the move is queued directly.
        return !info.hitsAll &&                                                                      // no need to click a target if it hits all
                !info.hitsSelf &&                                                                    // no need to click a target if it hits self
                (this.bm.teamPokemon.length > 1 || this.bm.displayedEnemyPokemon.length > 1);       // don't need to select a target if there's just one option
    }

    /**
     * Returns a copy with new row arrays, so changing either result afterwards leaves the other
     * alone. Every row must be non-null.
     */
    static boolean[][] clone2D(boolean[][] array)
    {
        boolean[][] clonedArray = new boolean[array.length][];
        for (int i = 0; i < array.length; i++)
        {
            clonedArray[i] = array[i].clone();
        }
        return clonedArray;
    }

    /**
     * Returns the moveset entry at index. While this Pokémon is Dynamaxing, or is the one recorded
     * in bm.dynamax, the entry is first turned into its Max Move. The caller must make sure a
     * current Pokémon exists and that index is less than the moveset size.
     */
    private Attack getMove(int index)
    {
        PixelmonInGui pokemon = this.bm.getCurrentPokemon();
        boolean dynamax = bm.dynamaxing || (bm.dynamax != null && bm.dynamax.equals(pokemon.pokemonUUID));

        Attack attack = pokemon.moveset.get(index);

        // The conversion happens on every call, so drawScreen and click both see the Max Move's
        // name, PP and targeting while Dynamax applies.
        if (dynamax)
        {
            attack = MaxMoveConverter.getMaxMoveFromAttack(attack);
        }
        else if (dynamax)
        {
            attack = MaxMoveConverter.getGMaxMoveFromAttack(attack);
        }

        return attack;
    }
}
