/*
 * Draws two information panels on either side of a PC screen for one Pokémon: either the last
 * selected slot or whatever slot is under the cursor. Each frame, render picks the Pokémon through
 * setPokemon, draws both wallpaper backgrounds, then lays out the left panel (header, sprite,
 * level, form, palette, moves or egg text) and the right panel (stat hexagon, ability, nature,
 * size, ribbons). Each draw method takes the current y and returns the height it used, so the two
 * layout methods stack sections top to bottom. lock pins a Pokémon so hover changes are ignored.
 * init or setPadding must run once the parent's pcLeft and pcTop are known, because both panel
 * positions come from them.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenParticleEngine;
import com.pixelmonmod.pixelmon.client.listener.WallpapersListener;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.awt.Color;
import java.awt.Point;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class PokemonSummaryPCScreen
{

    /**
     * Particles are added at random in render and drawn only through drawStatLabel, at stat labels
     * whose EV has reached 252.
     */
    private final ScreenParticleEngine particleEngine = new ScreenParticleEngine();

    /**
     * Extra horizontal gap between the PC and each panel; it takes part in the guiLeft formula and
     * in the right panel's x.
     */
    protected int padding = 0;
    /**
     * Panel size in pixels. Most sections centre their text on xSize / 2 or place values at 3 *
     * xSize / 4, so changing xSize moves all of the layout.
     */
    protected int xSize = 92;
    protected int ySize = 186;

    /**
     * Top-left of the left panel. It is set only by init and setPadding; the right panel reuses
     * guiTop but computes its own x.
     */
    protected int guiLeft;
    protected int guiTop;

    protected PCScreen pcScreen;

    protected Pokemon pokemon;

    /**
     * isVisible makes render return before doing anything. isLocked turns setPokemon into a no-op
     * so a pinned Pokémon survives the per-frame hover updates.
     */
    protected boolean isVisible = true;
    protected boolean isLocked = false;

    /**
     * The constructor leaves guiLeft and guiTop at zero; init or setPadding must be called before
     * the panels are placed correctly.
     */
    public PokemonSummaryPCScreen(PCScreen parent)
    {
        this.pcScreen = parent;
    }

    // === STATIC UTIL METHODS ===

    public static void drawOutlinedString(GuiGraphics matrixStack, Font font, String string, int x1, int y1, int fillColor, int outlineColor)
    {
        // Four passes in the outline colour, one pixel left, right, below and above, then the fill
        // pass last so it sits on top and leaves a one-pixel border.
        matrixStack.m_280488_(font, string, x1 - 1, y1, outlineColor);
        matrixStack.m_280488_(font, string, x1 + 1, y1, outlineColor);
        matrixStack.m_280488_(font, string, x1, y1 + 1, outlineColor);
        matrixStack.m_280488_(font, string, x1, y1 - 1, outlineColor);
        matrixStack.m_280488_(font, string, x1, y1, fillColor);
    }

    public static void drawCenteredOutlinedString(GuiGraphics matrixStack, Font font, String string, int x1, int y1, int fillColor, int outlineColor)
    {
        // Same four-offset outline as drawOutlinedString, but each pass is horizontally centred on
        // x1 through ScreenHelper.
        ScreenHelper.drawCenteredStringWithoutShadow(matrixStack, string, x1 - 1, y1, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(matrixStack, string, x1, y1 + 1, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(matrixStack, string, x1 + 1, y1, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(matrixStack, string, x1, y1 - 1, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(matrixStack, string, x1, y1, fillColor);
    }

    /**
     * Shorthand for the shadowless variant.
     */
    public static void drawString(GuiGraphics matrixStack, Font font, String string, int x1, int y1, int color)
    {
        drawString(matrixStack, font, string, x1, y1, color, false);
    }

    public static void drawString(GuiGraphics matrixStack, Font font, String string, int x1, int y1, int color, boolean shadow)
    {
        // The shadow copy is drawn first, one pixel right and down, so the main text drawn after
        // it covers it and only the offset edge shows.
        if (shadow)
        {
            matrixStack.m_280056_(font, string, x1 + 1, y1 + 1, TextColors.SHADOW, false);
        }

        matrixStack.m_280056_(font, string, x1, y1, color, false);
    }

    public static void drawCenteredString(GuiGraphics matrixStack, Font font, String string, int x1, int y1, int color)
    {
        drawCenteredString(matrixStack, font, string, x1, y1, color, false);
    }

    /**
     * Centred variant of the shadow scheme: the shadow is centred on x1 + 1 and the text on x1.
     */
    public static void drawCenteredString(GuiGraphics matrixStack, Font font, String string, int x1, int y1, int color, boolean shadow)
    {
        if (shadow)
        {
            ScreenHelper.drawCenteredString(matrixStack, font, string, x1 + 1, y1 + 1, TextColors.SHADOW, false);
        }

        ScreenHelper.drawCenteredString(matrixStack, font, string, x1, y1, color, false);
    }

    public static void drawCenteredString(GuiGraphics guiGraphics, Font font, Component text, int centerX, int y1, int color)
    {
        drawCenteredString(guiGraphics, font, text, centerX, y1, color, false);
    }

    /**
     * Component overload of the centred shadow drawing, for translated text that is already a
     * Component.
     */
    public static void drawCenteredString(GuiGraphics guiGraphics, Font font, Component text, int centerX, int y1, int color, boolean shadow)
    {
        if (shadow)
        {
            ScreenHelper.drawCenteredString(guiGraphics, font, text, centerX + 1, y1 + 1, TextColors.SHADOW, false);
        }
        ScreenHelper.drawCenteredString(guiGraphics, font, text, centerX, y1, color, false);
    }

    /**
     * Packed ARGB colours used by the panels. Color.decode yields an opaque colour, so every
     * constant has full alpha. SHADOW and FADED_GRAY hold the same value.
     */
    private class TextColors
    {
        // Drop shadow
        public static final int SHADOW = Color.decode("#cacaca").getRGB();

        // Standard
        public static final int GRAY = Color.decode("#424242").getRGB();
        public static final int FADED_GRAY = Color.decode("#cacaca").getRGB();
        public static final int LIGHT_GRAY = Color.decode("#656565").getRGB();
        public static final int GREEN = Color.decode("#6db134").getRGB();
        public static final int MAGENTA = Color.decode("#b368ba").getRGB();

        // Accent colors
        public static final int BLUE = Color.decode("#436fa1").getRGB();
        public static final int GOLD = Color.decode("#b38b38").getRGB();
        public static final int BRIGHT_GOLD = Color.decode("#c6a665").getRGB();
        public static final int RED = Color.decode("#ab0f0f").getRGB();

        // Palette
        public static final int PALETTE_ONLINE = Color.decode("#74651b").getRGB();
        public static final int PALETTE_SHINY = Color.decode("#d9c254").getRGB();
    }

    /**
     * Places the left panel 13 pixels plus padding to the left of the PC. For example, with pcLeft
     * 200 and padding 0, guiLeft = 200 - 13 - 0 - 92 = 95, so the panel spans 95 to 187. The top
     * sits 31 pixels above the PC.
     */
    public void init()
    {
        this.guiLeft = this.pcScreen.pcLeft - 13 - this.padding - this.xSize;
        this.guiTop = this.pcScreen.pcTop - 31;
    }

    public void setVisible(boolean visible)
    {
        this.isVisible = visible;
    }

    /**
     * Null is accepted and clears the panel, which makes render stop after the background step.
     * While locked, the call changes nothing.
     */
    public void setPokemon(@Nullable Pokemon pokemon)
    {
        if (!this.isLocked)
        {
            this.pokemon = pokemon;
        }
    }

    /**
     * Passing null only unlocks and keeps the current Pokémon until the next setPokemon. Passing a
     * Pokémon briefly unlocks so setPokemon takes effect, then relocks, which also lets one locked
     * Pokémon replace another.
     */
    public void lock(@Nullable Pokemon pokemon)
    {
        if (pokemon == null)
        {
            this.isLocked = false;
        }
        else
        {
            this.isLocked = false;
            this.setPokemon(pokemon);
            this.isLocked = true;
        }
    }

    /**
     * Repeats the init position formula, so a padding change moves the left panel at once. The
     * right panel's x is recomputed on every render from padding.
     */
    public void setPadding(int padding)
    {
        this.padding = padding;
        this.guiLeft = this.pcScreen.pcLeft - 13 - this.padding - this.xSize;
        this.guiTop = this.pcScreen.pcTop - 31;
    }

    // === RENDERING METHODS ===

    public void render(GuiGraphics matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        if (!this.isVisible)
            return;

        // With a selection in a mode that allows hover lock, the last entry of the selected
        // positions wins. For example, with three positions the panel shows p[2], the most recent
        // at the end of the array.
        if (this.pcScreen.hasSelected() && this.pcScreen.pcMode.isAllowedHoverLock())
        {
            StoragePosition[] p = this.pcScreen.getSelectedPositions();
            this.setPokemon(this.pcScreen.getPokemon(p[p.length - 1]));
        }
        else
        {
            // Otherwise the panel follows the cursor. Unless the panel is locked, a null result
            // here clears the panel for this frame.
            Pokemon pokemon = this.pcScreen.getSlotAt(mouseX, mouseY);
            this.setPokemon(pokemon);
        }

        // When nothing is chosen and nothing is locked, this return skips the backgrounds as well,
        // so the panels vanish entirely.
        if (this.pokemon == null)
            return;

        // The backgrounds use absolute screen coordinates and are drawn before the content that
        // follows.
        this.drawGuiContainerBackgroundLayer(matrixStack, partialTicks, mouseX, mouseY);

        matrixStack.m_280168_().m_85836_();
        // The left panel's content is drawn relative to guiLeft, guiTop. The draw methods
        // therefore use panel-local coordinates, which is why they centre on xSize / 2.
        matrixStack.m_280168_().m_252880_(this.guiLeft, this.guiTop, 0);
        this.drawPokemonInfo(matrixStack, mouseX, mouseY);
        matrixStack.m_280168_().m_85849_();

        matrixStack.m_280168_().m_85836_();
        // The right panel mirrors the left one: it starts 13 + padding pixels right of pcRight, at
        // the same top.
        matrixStack.m_280168_().m_252880_(this.pcScreen.pcRight + 13 + this.padding, this.guiTop, 0);
        this.drawExtraPokemonInfo(matrixStack, mouseX, mouseY);
        matrixStack.m_280168_().m_85849_();

        // About one frame in seventy adds a particle, with a size from 7 to 9 (7 + nextInt(3)).
        if (RandomHelper.getRandom().nextInt(70) == 0)
        {
            int size = 7 + RandomHelper.getRandom().nextInt(3);
            particleEngine.addParticle(new ScreenParticleEngine.GuiParticle(ResourceLocationHelper.of("pixelmon", "textures/gui/battle/shiny.png"), 0, 0, 1, 0, 0, 0, 1.0F, 0.8F, 0.3F, 0, size, size, 500, (particle, matrixStack1) -> {
                // The alpha ramps linearly from 0 to 1 at half of maxAge, then back to 0. With
                // maxAge 500, h is 250; age 100 gives 0.4, and age 400 gives (250 - 150) / 250 =
                // 0.4.
                int x = particle.age;
                int m = particle.maxAge;
                int h = m / 2;
                particle.a = (x <= h ? x : h - (x - h)) / (float) h;
            }));
        }
    }

    /** Draw the pokeballs and display name */
    protected int drawHeader(GuiGraphics matrixStack, Font fontRenderer, int xPos, int yPos)
    {
        matrixStack.m_280168_().m_85836_();
        float ballScale = 0.65f;
        matrixStack.m_280168_().m_85841_(ballScale, ballScale, 1f);

        // Pokeballs
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        matrixStack.m_280246_(1f, 1f, 1f, 1f);
        // Coordinates are divided by ballScale so the item lands near the unscaled position. With
        // xPos 6: 6 / 0.65 - 2 = 7.23, truncated to 7, which is about 4.5 pixels on screen.
        matrixStack.m_280480_(pokemon.getBall().getBallItem(), (int) (xPos / ballScale - 2), (int) (yPos / ballScale - 2));
        matrixStack.m_280168_().m_85849_();
        RenderSystem.disableBlend();

        // Display name
        Component nickname = this.pokemon.getNickname();
        // Eggs always show the translated egg label, even when they have a nickname. Other Pokémon
        // show the nickname if set, or else the species name.
        Component displayName = this.pokemon.isEgg()
                ? Component.m_237115_("pixelmon.command.pokesee.egg")
                : this.pokemon.hasNickname()
                        ? nickname
                        : this.pokemon.getSpecies().getNameTranslation();

        // 62 pixels are left for the name. A name 80 pixels wide gets fontScale 62 / 80 = 0.775
        // and is squeezed horizontally only. A narrower name stays at 1. A zero width divides to
        // infinity, and min still returns 1.
        int area = this.xSize - 30;
        float fontScale = Math.min(area / (float) fontRenderer.m_92852_(displayName), 1f);
        matrixStack.m_280168_().m_85836_();
        matrixStack.m_280168_().m_85841_(fontScale, 1f, 1f);
        // The centre is divided by fontScale to cancel the squeeze. (92 / 2 + 1) = 47 with integer
        // division, and 47 / 0.775 ≈ 60.6, truncated to 60, which lands at about 46.5 on screen.
        drawCenteredString(matrixStack, fontRenderer, displayName, (int) ((this.xSize / 2 + 1) / fontScale), yPos, TextColors.GRAY, true);
        matrixStack.m_280168_().m_85849_();
        // Returns only the font's f_92710_ value as the height used. drawPokemonInfo adds it to y
        // before the sprite.
        return fontRenderer.f_92710_;
    }

    /** Dex number */
    protected void drawDexNo(GuiGraphics matrixStack, Font fontRenderer, int xPos, int yPos)
    {
        // Eggs hide the dex number behind "???".
        String no = this.pokemon.isEgg() ? "???" : String.valueOf(this.pokemon.getSpecies().getDex());
        drawString(matrixStack, fontRenderer, I18n.m_118938_("gui.screenpokechecker.number", new Object[0]) + " " + no, xPos, yPos, 0xFFFFFF);
    }

    /** Level number and GMax factor */
    protected int drawLevel(GuiGraphics matrixStack, Font fontRenderer, int centerX, int y)
    {
        String level = this.pokemon.isEgg() ? "???" : String.valueOf(this.pokemon.getPokemonLevel());
        MutableComponent text = Component.m_237115_("gui.screenpokechecker.lvl").m_130946_(" ").m_130946_(level);
        drawCenteredString(matrixStack, fontRenderer, text, centerX, y, TextColors.GRAY, true);

        // The Gigantamax icon sits 2 pixels right of the centred label's right edge (centerX +
        // width / 2 + 2). It is raised 4 pixels so the 14-pixel icon straddles the text line.
        if (this.pokemon.hasGigantamaxFactor())
        {
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(770, 771);
            ScreenHelper.drawImageQuad(Resources.gmaxFactor, matrixStack, centerX + 2 + fontRenderer.m_92852_(text) / 2, y - 4, 14, 14, 0, 0, 1, 1, 1, 1, 1, 1, 0);
        }

        return fontRenderer.f_92710_;
    }

    /** Image */
    protected int drawSprite(GuiGraphics matrixStack, int centerX, int y)
    {
        // The window shows the wallpaper of the box the Pokémon is stored in. Without a storage
        // position, it falls back to the box the PC screen currently has open.
        ResourceLocation wallpaper;
        StoragePosition pos = this.pokemon.getPosition();
        if (pos != null)
        {
            wallpaper = WallpapersListener.getWallpaper(ClientStorageManager.openPC().getBox(this.pokemon.getPosition().box).getWallpaper());
        }
        else
        {
            wallpaper = WallpapersListener.getWallpaper(this.pcScreen.storage.getBox(this.pcScreen.boxNumber).getWallpaper());
        }
        // Size and position (X and width are calculated based on xSize)
        int h = 40;
        // For xSize 92 the window is 82 by 40 pixels, so sx = 82 / 192 ≈ 0.43 and sy = 40 / 140 ≈
        // 0.29. Both factors shrink the source offsets and the texture size, so the sampled region
        // follows the window size.
        int w = this.xSize - 10;
        int left = 5;

        float sx = w / 192f;
        float sy = h / 140f;

        // Background pixelmon box
        matrixStack.m_280163_(wallpaper, left, y + 4, 7 * sx, 36 * sy, w, h, (int) (256 * sx), (int) (256 * sy));
        // Pixelmon
        matrixStack.m_280163_(this.pokemon.getSprite(), centerX - 1, y + 1, 0, 0, 38, 38, -38, 38);

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(770, 771);
        // Status icons stack down the left edge, starting at y + 7. Each icon that is shown pushes
        // the next one 7 pixels lower.
        int iconYPos = y + 7;

        if (this.pokemon.isShiny())
        {
            ScreenHelper.drawImageQuad(Resources.shiny, matrixStack, left + 1, iconYPos - 3, 10, 10, 0, 0, 1, 1, 1, 1, 1, 1, 0);
            iconYPos += 7;
        }

        // The Pokérus icon appears only when there is a strain other than UNINFECTED. canInfect
        // chooses between the infectious and cured images.
        if (this.pokemon.getPokerus() != null && !Objects.equals(this.pokemon.getPokerus().type, PokerusStrain.UNINFECTED))
        {
            ScreenHelper.drawImageQuad(this.pokemon.getPokerus().canInfect() ? Resources.pokerusInfectious : Resources.pokerusCured, matrixStack, left + 3, iconYPos, 5, 5, 0, 0, 1, 1, 1, 1, 1, 1, 1);
            iconYPos += 7;
        }

        // Type icon
        if (!this.pokemon.isEgg())
        {
            List<Element> types = this.pokemon.getForm().getTypes();
            // Type icons run left to right, 10 pixels apart, along the bottom of the window. Two
            // types land at x 8 and 18, both at y + 32.
            for (int xt = left + 3, yt = y + h - 8, i = 0; i < types.size(); i++, xt += 10)
            {
                Element type = types.get(i);
                ScreenHelper.drawImageQuadUV(Resources.types, matrixStack, xt, yt, 9, 9, type.textureX, type.textureY, 240, 240, 1, 1, 1, 1, 0);
            }
        }

        RenderSystem.disableBlend();
        // Reports 50 pixels: the 40-pixel window plus 10 pixels of spacing below it.
        return h + 10;
    }

    /**
     * Returns 0 for eggs and 8 otherwise, even when no symbol is drawn. drawPokemonInfo calls it
     * at x 80 and does not use the result.
     */
    protected int drawGender(GuiGraphics matrixStack, int x, int y)
    {
        int height = 8;

        if (this.pokemon.isEgg())
        {
            return 0;
        }

        Gender gender = this.pokemon.getGender();
        if (gender != Gender.NONE)
        {
            // Only MALE and FEMALE have icons. Any other value leaves rl null, so nothing is
            // drawn.
            ResourceLocation rl = gender == Gender.MALE ? Resources.male : (gender == Gender.FEMALE ? Resources.female : null);
            if (rl != null)
            {
                ScreenHelper.drawImageQuad(rl, matrixStack, x, y, 5, height, 0, 0, 1, 1, 1, 1, 1, 1, 0);
            }
        }

        return height;
    }

    /** Draw the Pokemon's species name */
    protected int drawName(GuiGraphics guiGraphics, Font font, int centerX, int baseY)
    {
        // Reserves one line of height. Eggs get a literal "Egg" label, drawn 3 pixels above baseY
        // like the species name.
        int allocatedHeight = font.f_92710_;
        int color = TextColors.GRAY;
        if (this.pokemon.isEgg())
        {
            drawCenteredString(guiGraphics, font, "Egg", centerX, baseY - 3, color, true);
            return allocatedHeight;
        }

        int textSize = 0;
        boolean hasNickname = this.pokemon.hasNickname();

        // Always there
        drawCenteredString(guiGraphics, font, this.pokemon.getSpecies().getLocalizedName(), centerX, baseY - 3, color, true);
        // The measured species name width places the Gigantamax icon 14 pixels left of the name's
        // left edge (centerX - 14 - width / 2).
        textSize = font.m_92895_(this.pokemon.getSpecies().getLocalizedName());

        if (this.pokemon.hasGigantamaxFactor())
        {
            int offsetY = hasNickname ? 6 : 6;
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(770, 771);
            ScreenHelper.drawImageQuad(Resources.gmaxFactor, guiGraphics, centerX - 14 - textSize / 2f, baseY - offsetY, 14, 14, 0, 0, 1, 1, 1, 1, 1, 1, 0);
        }

        return allocatedHeight;
    }

    protected void drawHP(GuiGraphics matrixStack, Font fontRenderer, int centerX, int yPos)
    {
        // Eggs show "???/???". A fainted Pokémon's HP is drawn in red.
        String hp = this.pokemon.isEgg() ? "???/???" : this.pokemon.getHealth() + "/" + this.pokemon.getMaxHealth();
        int color = this.pokemon.isFainted() ? Color.red.getRGB() : 0xDDDDDD;

        // Small "HP"
        String label = "HP";
        // The "HP" label sits 2 pixels left of the centred value. With a value 25 pixels wide and
        // a label 11 pixels wide, the label starts at centerX - 12 - 11 - 2 = centerX - 25, one
        // pixel higher than the value.
        drawString(matrixStack, fontRenderer, label, centerX - fontRenderer.m_92895_(hp) / 2 - fontRenderer.m_92895_(label) - 2, yPos - 1, 0x888888);
        drawCenteredString(matrixStack, fontRenderer, hp, centerX, yPos, color);
    }

    /** Draw the Pokemon's ability, highlighted if it is the hidden ability */
    protected int drawAbility(GuiGraphics guiGraphics, Font font, int baseX, int baseY)
    {
        // The ability uses two lines plus 3 pixels: the label on baseY and the name centred one
        // line below, at baseY + 12.
        int allocatedHeight = font.f_92710_ * 2 + 3;
        String label = I18n.m_118938_("gui.screenpokechecker.ability", new Object[0]);

        if (this.pokemon.isEgg())
        {
            // For eggs the label and "???" share the row baseY + 6, with the value centred at
            // three quarters of the width (69 for xSize 92). The block still reports its full
            // two-line height.
            drawString(guiGraphics, font, label, baseX, baseY + 6, TextColors.GRAY, true);
            drawCenteredString(guiGraphics, font, "???", 3 * this.xSize / 4, baseY + 6, TextColors.LIGHT_GRAY, true);
            return allocatedHeight;
        }

        String name;
        try
        {
            // Any exception from the ability lookup or translation falls back to the
            // "ability.ComingSoon" key, so one bad ability cannot stop the panel from drawing.
            name = I18n.m_118938_("ability." + this.pokemon.getAbility().getName(), new Object[0]);
        }
        catch (Exception e)
        {
            name = I18n.m_118938_("ability.ComingSoon", new Object[0]);
        }

        // A hidden ability is drawn in magenta; any other ability is drawn in light gray.
        int color = this.pokemon.hasHiddenAbility() ? TextColors.MAGENTA : TextColors.LIGHT_GRAY;

        drawString(guiGraphics, font, label, baseX, baseY, TextColors.GRAY, true);
        drawCenteredString(guiGraphics, font, name, this.xSize / 2, baseY + 12, color, true);

        return allocatedHeight;
    }

    protected int drawNature(GuiGraphics guiGraphics, Font font, int baseX, int baseY)
    {
        // The value turns green when getNature differs from getBaseNature, including for eggs,
        // where only "???" is shown.
        int color = this.pokemon.getBaseNature() != this.pokemon.getNature() ? TextColors.GREEN : TextColors.LIGHT_GRAY;
        String label = I18n.m_118938_("gui.screenpokechecker.nature", new Object[0]);

        drawString(guiGraphics, font, label, baseX, baseY, TextColors.GRAY, true);

        String nature = this.pokemon.isEgg() ? "???" : this.pokemon.getNature().getLocalizedName();

        // The value is centred in the space right of the label. With baseX 6 and a label 36 pixels
        // wide, the space is 92 - 6 - 36 = 50, so x = 92 - 25 = 67, the middle of 42 to 92.
        int spaceForValue = this.xSize - baseX - font.m_92895_(label);
        int x = this.pokemon.isEgg() ? 3 * this.xSize / 4 : this.xSize - spaceForValue / 2;

        drawCenteredString(guiGraphics, font, nature, x, baseY, color, true);

        return font.f_92710_;
    }

    protected int drawItem(GuiGraphics matrixStack, Font fontRenderer, int x, int y)
    {
        int height = 0;
        ItemStack item = this.pokemon.getHeldItem();

        // An empty held item draws nothing. Either way the method reports 0 height, and
        // drawPokemonInfo ignores the result.
        if (item.m_41619_())
        {
            return height;
        }

        matrixStack.m_280256_(item, x, y, Color.WHITE.getRGB());

        RenderSystem.disableBlend();
        return height;
    }

    /** Draw the Pokemon's known moves and their types */
    protected int drawMoves(GuiGraphics guiGraphics, Font font, int baseX, int baseY)
    {
        int slotHeight = 15;
        // The move list always reserves four 15-pixel rows (60 pixels), whatever the moveset size,
        // so the sections below it do not shift.
        int allocatedHeight = 4 * slotHeight;

        final boolean CENTER_MOVE_NAMES = false;

        if (this.pokemon.isEgg())
        {
            return allocatedHeight;
        }

        String label = I18n.m_118938_("gui.screenpokechecker.moves", new Object[0]);
        drawString(guiGraphics, font, label, baseX, baseY, TextColors.GRAY, true);

        int y = baseY + 14;
        Moveset moveset = this.pokemon.getMoveset();

        guiGraphics.m_280168_().m_85836_();
        float fontScale = 0.9f;
        guiGraphics.m_280168_().m_85841_(fontScale, fontScale, 1f);
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(770, 771);

        // A null move is skipped, but its index still advances, so later moves keep their row and
        // a gap is left.
        for (int i = 0; i < moveset.size(); i++)
        {
            Attack move = this.pokemon.getMoveset().get(i);

            if (move != null)
            {
                String name = move.getActualMove().getLocalizedName();
                // Names are shrunk to fit xSize - 16 pixels. A name 90 pixels wide gives 76 / 90 *
                // 0.9 ≈ 0.76, below 0.9, so the extra horizontal factor moveScale / fontScale ≈
                // 0.84 is applied for that name only.
                float moveScale = Math.min((this.xSize - 16) / (float) font.m_92895_(name) * fontScale, fontScale);

                // Move names
                // Text highlight (depending on whether it has PP or not)
                int color = move.pp > 0 ? TextColors.LIGHT_GRAY : TextColors.FADED_GRAY;
                // Rows are spaced in screen pixels, then divided back by fontScale. With y 100 and
                // row 2: (100 + 27) / 0.9 = 141 in scaled units, or 127 on screen, so rows land
                // 13.5 pixels apart.
                int moveYPos = (int) ((y + i * slotHeight * fontScale) / fontScale);

                // The extra squeeze is bracketed per name so it does not carry over to the type
                // icon or later rows.
                if (moveScale != fontScale)
                {
                    guiGraphics.m_280168_().m_85836_();
                    guiGraphics.m_280168_().m_85841_(moveScale / fontScale, 1f, 1f);
                }

                if (CENTER_MOVE_NAMES)
                {
                    drawCenteredString(guiGraphics, font, name, (baseX + 16 + this.xSize) / 2, moveYPos, color);
                }
                else
                {
                    drawString(guiGraphics, font, name, baseX + 14, moveYPos, color);
                }

                if (moveScale != fontScale)
                {
                    guiGraphics.m_280168_().m_85849_();
                }

                // Move type icon
                Element type = moveset.get(i).getActualMove().getAttackType();
                ScreenHelper.drawImageQuadUV(Resources.types, guiGraphics, (int) (baseX / fontScale), moveYPos * 0.998f - 1.3f, 11, 11, type.textureX, type.textureY, 240, 240, 1, 1, 1, 1, 0);
            }
        }

        guiGraphics.m_280168_().m_85849_();
        RenderSystem.disableBlend();

        return allocatedHeight;
    }

    /** Draw the egg and its description */
    protected int drawEggInfo(GuiGraphics guiGraphics, Font font, int baseX, int baseY)
    {
        ResourceLocation rl = ResourceLocationHelper.pixelmon("textures/gui/egg/background.png");

        // With baseX 6 the frame is 80 pixels wide. Each strip is drawn as a left half from u 0
        // and a right half from u 128 - w / 2 = 88, so both outer edges of the texture stay intact
        // at any width.
        int w = this.xSize - 2 * baseX;
        int offsetY = 4;

        float ascale = 0.5f;
        int sx = (int) (256 * ascale);
        int sy = (int) (32 * ascale);
        // Strip heights: a 5-pixel top, a 54-pixel middle, and a 5-pixel bottom, all starting
        // offsetY (4) pixels above baseY.
        int h1 = 5;
        int h2 = 54;

        // Top
        guiGraphics.m_280163_(rl, baseX, baseY - offsetY, 0, 0, w / 2, h1, sx, sy);
        guiGraphics.m_280163_(rl, baseX + w / 2, baseY - offsetY, 256 * ascale - (float) w / 2, 0, w / 2, h1, sx, sy);

        // Middle
        guiGraphics.m_280163_(rl, baseX, baseY - offsetY + h1, 0, 120, w / 2, h2, sx, 320);
        guiGraphics.m_280163_(rl, baseX + w / 2, baseY - offsetY + h1, 256 * ascale - (float) w / 2, 120, w / 2, h2, sx, 320);

        // Bottom
        guiGraphics.m_280163_(rl, baseX, baseY - offsetY + h1 + h2, 0, 32 * sy - h1, w / 2, h1, sx, sy);
        guiGraphics.m_280163_(rl, baseX + w / 2, baseY - offsetY + h1 + h2, 256 * ascale - (float) w / 2, 32 * sy - h1, w / 2, h1, sx, sy);

        // Title
        drawCenteredString(guiGraphics, font, I18n.m_118938_("ability.Egg", new Object[0]), this.xSize / 2, baseY, TextColors.GRAY, true);
        // Content
        guiGraphics.m_280168_().m_85836_();
        float fontScale = 0.9f;
        guiGraphics.m_280168_().m_85841_(fontScale, fontScale, 1f);
        // The description is drawn at 0.9 scale, so its origin is divided by 0.9 to start at baseX
        // + 8, baseY + 15 on screen, wrapped to xSize - 4.
        ScreenHelper.drawSplitString(guiGraphics, I18n.m_118938_(this.pokemon.getEggDescription(), new Object[0]), (int) ((baseX + 8) / fontScale), (int) ((baseY + 15) / fontScale), this.xSize - 4, TextColors.GRAY);
        guiGraphics.m_280168_().m_85849_();

        // Reports three lines of height, though the frame itself is 64 pixels tall. Nothing is
        // drawn below it in drawPokemonInfo.
        return 3 * font.f_92710_;
    }

    /** Draw the stats hexagon */
    protected int drawStatHexagon(GuiGraphics guiGraphics, Font font, int centerX, int centerY, int radius)
    {
        Point polygonCenter = new Point(centerX, centerY);
        Color backgroundColor = new Color(0x3D, 0x4D, 0x6A, 0xFF);

        // Background hexagon
        Point[] backgroundInnerEdgePoints = this.getHexagonPoints(polygonCenter, radius);
        // The outer hexagon, 2 pixels larger, is filled first, and the inner one is painted over
        // it, leaving a 2-pixel light gray rim.
        Point[] backgroundOuterEdgePoints = this.getHexagonPoints(polygonCenter, radius + 2);
        ScreenHelper.drawPolygon(guiGraphics, backgroundOuterEdgePoints, polygonCenter, Color.lightGray.getRGB());
        ScreenHelper.drawPolygon(guiGraphics, backgroundInnerEdgePoints, polygonCenter, backgroundColor.getRGB());

        // Background hexagon edges
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0, 0, -5);

        VertexConsumer bufferbuilder = guiGraphics.m_280091_().m_6299_(PixelmonRendering.thinLines());
        int c = Color.gray.getRGB();
        // The ARGB int is split into 0 to 1 channels by shifting and masking each byte: alpha from
        // bits 24 to 31, then red, green and blue. Color.gray is opaque, so a is 1.
        float a = (c >> 24 & 255) / 255.0F;
        float r = (c >> 16 & 255) / 255.0F;
        float g = (c >> 8 & 255) / 255.0F;
        float b = (c & 255) / 255.0F;
        int offset = 2;

        // Each pair of vertices joins opposite corners (0 with 3, 1 with 4, 2 with 5), giving
        // three lines through the centre, all shifted 2 pixels right. The last pair is also
        // shifted 1 pixel down.
        bufferbuilder.m_252986_(guiGraphics.m_280168_().m_85850_().m_252922_(), backgroundInnerEdgePoints[0].x + offset, backgroundInnerEdgePoints[0].y, -1).m_85950_(r, g, b, a).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        bufferbuilder.m_252986_(guiGraphics.m_280168_().m_85850_().m_252922_(), backgroundInnerEdgePoints[3].x + offset, backgroundInnerEdgePoints[3].y, -1).m_85950_(r, g, b, a).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();

        bufferbuilder.m_252986_(guiGraphics.m_280168_().m_85850_().m_252922_(), backgroundInnerEdgePoints[1].x + offset, backgroundInnerEdgePoints[1].y, -1).m_85950_(r, g, b, a).m_5601_(1.0F, 1.0F, 0.0F).m_5752_();
        bufferbuilder.m_252986_(guiGraphics.m_280168_().m_85850_().m_252922_(), backgroundInnerEdgePoints[4].x + offset, backgroundInnerEdgePoints[4].y, -1).m_85950_(r, g, b, a).m_5601_(1.0F, 1.0F, 0.0F).m_5752_();

        bufferbuilder.m_252986_(guiGraphics.m_280168_().m_85850_().m_252922_(), backgroundInnerEdgePoints[2].x + offset, backgroundInnerEdgePoints[2].y + 1, -1).m_85950_(r, g, b, a).m_5601_(1.0F, 0.0F, 1.0F).m_5752_();
        bufferbuilder.m_252986_(guiGraphics.m_280168_().m_85850_().m_252922_(), backgroundInnerEdgePoints[5].x + offset, backgroundInnerEdgePoints[5].y + 1, -1).m_85950_(r, g, b, a).m_5601_(1.0F, 0.0F, 1.0F).m_5752_();

        RenderSystem.disableBlend();
        guiGraphics.m_280168_().m_85849_();

        // EVs
        Color completeEVsColor = new Color(0xE4, 0xD4, 0x0F, 0xCC);
        Color incompleteEVsColor = new Color(0x9B, 0xC1, 0xE5, 0xCC);
        // The EV fill switches to the complete colour once the total reaches 510.
        Color evColor = this.pokemon.getEVs().getTotal() >= 510 ? completeEVsColor : incompleteEVsColor;

        // Each EV is divided by 252 and capped at 1, for example 126 to 0.5. The order HP, SpA,
        // SpD, Spe, Def, Atk must match the vertex order of getHexagonPoints.
        float[] evFactors = {Math.min(1.0f, this.pokemon.getEVs().getStat(BattleStatsType.HP) / 252.0f), Math.min(1.0f, this.pokemon.getEVs().getStat(BattleStatsType.SPECIAL_ATTACK) / 252.0f), Math.min(1.0f, this.pokemon.getEVs().getStat(BattleStatsType.SPECIAL_DEFENSE) / 252.0f), Math.min(1.0f, this.pokemon.getEVs().getStat(BattleStatsType.SPEED) / 252.0f), Math.min(1.0f, this.pokemon.getEVs().getStat(BattleStatsType.DEFENSE) / 252.0f), Math.min(1.0f, this.pokemon.getEVs().getStat(BattleStatsType.ATTACK) / 252.0f)};
        Point[] evPoints = this.getHexagonPoints(polygonCenter, radius, evFactors);
        ScreenHelper.drawPolygon(guiGraphics, evPoints, polygonCenter, evColor.getRGB());

        // IVs
        float[] ivFactors = {Math.min(1.0f, this.pokemon.getIVs().getStat(BattleStatsType.HP) / 31.0f), Math.min(1.0f, this.pokemon.getIVs().getStat(BattleStatsType.SPECIAL_ATTACK) / 31.0f), Math.min(1.0f, this.pokemon.getIVs().getStat(BattleStatsType.SPECIAL_DEFENSE) / 31.0f), Math.min(1.0f, this.pokemon.getIVs().getStat(BattleStatsType.SPEED) / 31.0f), Math.min(1.0f, this.pokemon.getIVs().getStat(BattleStatsType.DEFENSE) / 31.0f), Math.min(1.0f, this.pokemon.getIVs().getStat(BattleStatsType.ATTACK) / 31.0f)};
        // The IV polygon uses half the radius (13 for radius 26), and each IV is divided by 31, so
        // a perfect IV reaches the inner half only.
        Point[] ivPoints = this.getHexagonPoints(polygonCenter, (int) (radius / 2f), ivFactors);
        ScreenHelper.drawPolygon(guiGraphics, ivPoints, polygonCenter, new Color(0xFF, 0xFA, 0x57, 0x64).getRGB());

        // Stat names
        guiGraphics.m_280168_().m_85836_();
        float fontScaleLabel = 0.75f;
        float fontScaleValue = 0.9f;
        guiGraphics.m_280168_().m_85841_(fontScaleLabel, fontScaleLabel, 1f);
        // HP
        int hpx = backgroundOuterEdgePoints[0].x;
        // Label anchors are the outer vertices, adjusted per corner. HP is raised above the top
        // vertex by a line height plus 2, and the Def and Atk labels on the right are pushed 2
        // pixels outward.
        int hpy = backgroundOuterEdgePoints[0].y - (font.f_92710_ + 2);
        // SPA
        int spax = backgroundOuterEdgePoints[1].x;
        int spay = backgroundOuterEdgePoints[1].y - font.f_92710_ / 4;
        // SPD
        int spdx = backgroundOuterEdgePoints[2].x;
        int spdy = backgroundOuterEdgePoints[2].y;
        // SPE
        int spex = backgroundOuterEdgePoints[3].x;
        int spey = backgroundOuterEdgePoints[3].y;
        // DEF
        int defx = backgroundOuterEdgePoints[4].x + 2;
        int defy = backgroundOuterEdgePoints[4].y;
        // ATK
        int atkx = backgroundOuterEdgePoints[5].x + 2;
        int atky = backgroundOuterEdgePoints[5].y - font.f_92710_ / 2;

        String hpLabel = "HP";
        String spaLabel = "SpA";
        String spdLabel = "SpD";
        String speLabel = "Spe";
        String defLabel = "Def";
        String atkLabel = "Atk";

        // Anchors are divided by 0.75 to counter the label scale. HP and Spe are centred by
        // roughly a third of their width, and the left-side labels end near their vertex. The flag
        // marks stats with at least 252 EVs for the particle effect.
        this.drawStatLabel(guiGraphics, font, hpLabel, (int) ((hpx - font.m_92895_(hpLabel) / 3) / fontScaleLabel), (int) (hpy / fontScaleLabel), this.pokemon.getEVs().getStat(BattleStatsType.HP) >= 252);
        this.drawStatLabel(guiGraphics, font, spaLabel, (int) ((spax - font.m_92895_(spaLabel) + 2) / fontScaleLabel), (int) (spay / fontScaleLabel), this.pokemon.getEVs().getStat(BattleStatsType.SPECIAL_ATTACK) >= 252);
        this.drawStatLabel(guiGraphics, font, spdLabel, (int) ((spdx - font.m_92895_(spdLabel) + 2) / fontScaleLabel), (int) (spdy / fontScaleLabel), this.pokemon.getEVs().getStat(BattleStatsType.SPECIAL_DEFENSE) >= 252);
        this.drawStatLabel(guiGraphics, font, speLabel, (int) ((spex - font.m_92895_(speLabel) / 3) / fontScaleLabel), (int) (spey / fontScaleLabel), this.pokemon.getEVs().getStat(BattleStatsType.SPEED) >= 252);
        this.drawStatLabel(guiGraphics, font, defLabel, (int) (defx / fontScaleLabel), (int) (defy / fontScaleLabel), this.pokemon.getEVs().getStat(BattleStatsType.DEFENSE) >= 252);
        this.drawStatLabel(guiGraphics, font, atkLabel, (int) (atkx / fontScaleLabel), (int) (atky / fontScaleLabel), this.pokemon.getEVs().getStat(BattleStatsType.ATTACK) >= 252);
        guiGraphics.m_280168_().m_85849_();

        // Values
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(fontScaleValue, fontScaleValue, 1f);
        String hpDisplay, atkDisplay, defDisplay, spaDisplay, spdDisplay, speDisplay;

        if (this.pokemon.isEgg())
        {
            // Eggs show "???" for every stat.
            hpDisplay = speDisplay = spdDisplay = spaDisplay = defDisplay = atkDisplay = "???";
        }
        else if (this.shouldSeeIVs())
        {
            hpDisplay = "" + this.pokemon.getIVs().getStat(BattleStatsType.HP);
            atkDisplay = "" + this.pokemon.getIVs().getStat(BattleStatsType.ATTACK);
            defDisplay = "" + this.pokemon.getIVs().getStat(BattleStatsType.DEFENSE);
            spaDisplay = "" + this.pokemon.getIVs().getStat(BattleStatsType.SPECIAL_ATTACK);
            spdDisplay = "" + this.pokemon.getIVs().getStat(BattleStatsType.SPECIAL_DEFENSE);
            speDisplay = "" + this.pokemon.getIVs().getStat(BattleStatsType.SPEED);
        }
        else
        {
            hpDisplay = "" + this.pokemon.getStat(BattleStatsType.HP);
            atkDisplay = "" + this.pokemon.getStat(BattleStatsType.ATTACK);
            defDisplay = "" + this.pokemon.getStat(BattleStatsType.DEFENSE);
            spaDisplay = "" + this.pokemon.getStat(BattleStatsType.SPECIAL_ATTACK);
            spdDisplay = "" + this.pokemon.getStat(BattleStatsType.SPECIAL_DEFENSE);
            speDisplay = "" + this.pokemon.getStat(BattleStatsType.SPEED);
        }

        guiGraphics.m_280168_().m_85836_();
        float scale = 0.65f;
        // This factor applies on top of the 0.9 above. Coordinates below are divided by 0.65 only.
        guiGraphics.m_280168_().m_85841_(scale, scale, scale);

        this.drawIVText(guiGraphics, font, (int) ((hpx + font.m_92895_(hpLabel) / 3) * (1f / scale)), (int) ((hpy + 2 + font.f_92710_ * 0.75) * (1f / scale)), "" + hpDisplay);
        this.drawIVText(guiGraphics, font, (int) ((spax - font.m_92895_(spaLabel) / 2) * (1f / scale)), (int) ((spay + 3 + font.f_92710_) * (1f / scale)), "" + spaDisplay);
        this.drawIVText(guiGraphics, font, (int) ((spdx - font.m_92895_(spdLabel) / 2) * (1f / scale)), (int) ((spdy + 5 + font.f_92710_) * (1f / scale)), "" + spdDisplay);
        this.drawIVText(guiGraphics, font, (int) ((spex + font.m_92895_(speLabel) / 2) * (1f / scale)), (int) ((spey + 11 + font.f_92710_ * 0.75) * (1f / scale)), "" + speDisplay);
        this.drawIVText(guiGraphics, font, (int) ((defx + font.m_92895_(defLabel)) * (1f / scale)), (int) ((defy + 5 + font.f_92710_) * (1f / scale)), "" + defDisplay);
        this.drawIVText(guiGraphics, font, (int) ((atkx + font.m_92895_(atkLabel)) * (1f / scale)), (int) ((atky + 3 + font.f_92710_) * (1f / scale)), "" + atkDisplay);

        guiGraphics.m_280168_().m_85849_();
        guiGraphics.m_280168_().m_85849_();

        // Always reports 36 pixels, whatever the radius, counted from the centre y that the caller
        // passes in.
        return 9 * 4;
    }

    public boolean shouldSeeIVs()
    {
        return true;
    }

    /** Draw the Pokemon's palette */
    protected int drawPalette(GuiGraphics guiGraphics, Font font, int baseX, int baseY)
    {
        // Two lines plus 3 pixels: the label, then the palette name centred one line below.
        int allocatedHeight = font.f_92710_ * 2 + 3;
        String label = "Palette";
        int labelColor = TextColors.GRAY;
        int valueColor =  TextColors.LIGHT_GRAY;
        PaletteProperties palette = this.pokemon.getPalette();

        if (this.pokemon.isEgg())
        {
            int spaceForValue = this.xSize - baseX - font.m_92895_(label);
            int valueX = this.xSize - spaceForValue / 2;
            drawString(guiGraphics, font, label, baseX, baseY + 6, labelColor, true);
            drawCenteredString(guiGraphics, font, "???", 3 * this.xSize / 4, baseY + 6, valueColor, true);
            return allocatedHeight;
        }

        // The "none" palette shows "-". Other palettes use the translation key "pixelmon.palette."
        // plus the palette name. The "online" and "shiny" palettes get their own colours.
        String name = palette.is("none") ? "-" : I18n.m_118938_("pixelmon.palette." + palette.getName(), new Object[0]);
        int color = palette.is("online") ? TextColors.PALETTE_ONLINE :
                palette.is("shiny") ? TextColors.PALETTE_SHINY :
                        valueColor;

        drawString(guiGraphics, font, label, baseX, baseY, labelColor, true);
        drawCenteredString(guiGraphics, font, name, this.xSize / 2, baseY + 12, color, true);

        return allocatedHeight;
    }

    protected int drawForm(GuiGraphics matrixStack, Font fontRenderer, int baseX, int baseY)
    {
        String label = I18n.m_118938_("gui.trainereditor.form", new Object[0]);
        drawString(matrixStack, fontRenderer, label, baseX, baseY, TextColors.GRAY, true);

        // The form name is centred in the space right of the label, as in drawNature, or at three
        // quarters of the width for eggs.
        int spaceForValue = this.xSize - baseX - fontRenderer.m_92895_(label);
        int valueX = this.pokemon.isEgg() ? 3 * this.xSize / 4 : this.xSize - spaceForValue / 2;

        // Eggs show "???" and the default form shows "-". The dash is drawn one pixel lower than
        // other values.
        String form = this.pokemon.isEgg() ? "???" : (this.pokemon.isDefaultForm() ? "-" : this.pokemon.getForm().getLocalizedName());
        if (Objects.equals(form, "-"))
            baseY = baseY + 1;
        drawCenteredString(matrixStack, fontRenderer, form, valueX, baseY, TextColors.LIGHT_GRAY, true);

        return fontRenderer.f_92710_;
    }

    /**
     * Draw the ribbons
     *
     * @param x1     The top left X position
     * @param y1     The top left Y position
     * @param width  The width to fill
     * @param height The height from the top left Y position (So +1 = 1 pixel from y1, -1 = 1 pixel above y1)
     * @return How much room this takes
     */
    protected int drawRibbons(GuiGraphics guiGraphics, Font font, int x1, int y1, int width, int height)
    {
        final int borderWidth = 1;
        // A one-pixel border is taken from every side. The default call's 86 by 25 becomes 84 by
        // 23, and that inner height is returned.
        width -= 2 * borderWidth;
        height -= 2 * borderWidth;
        x1 += borderWidth;
        y1 += borderWidth;
        RenderSystem.enableBlend();
        guiGraphics.m_280218_(new ResourceLocation("pixelmon:textures/gui/pc/wallpapers/reborn/black_2.png"), x1, y1, 10, 50, width, height);

        // Draw a nice zoomed in center ribbon, then any ribbons to either side
        if (this.pokemon.getRibbons().size() == 0)
        {
            return height;
        }

        final int DEFAULT_RIBBON_SIZE = 16;
        final float zoom = 1.0f; // Increase to zoom
        Ribbon centerRibbon = null;
        Ribbon leftRibbon = null;
        Ribbon rightRibbon = null;
        // Pick center ribbon
        // 1st: Try to find display ribbon
        // 2nd: Use the most recently obtained
        centerRibbon = this.pokemon.getDisplayedRibbon();
        // Walks the list from the end. The centre is the displayed ribbon, or else the last entry.
        // The right and left slots take the next entries that differ from those already chosen.
        // With [A, B, C] and none displayed, the centre is C, right is B and left is A. With B
        // displayed, the centre is B, right is C and left is A.
        for (int i = this.pokemon.getRibbons().size() - 1; i >= 0; i--)
        {
            Ribbon r = this.pokemon.getRibbons().get(i);
            if (centerRibbon == null)
            {
                centerRibbon = r;
            }
            else if (rightRibbon == null && !Objects.equals(r, centerRibbon))
            {
                rightRibbon = r;
            }
            else if (leftRibbon == null && !Objects.equals(r, centerRibbon) && !Objects.equals(r, rightRibbon))
            {
                leftRibbon = r;
            }
        }
        // A centre ribbon picked from the list never counts as displayed when no ribbon is
        // displayed, so the selection overlay is drawn only for a real displayed ribbon. With zoom
        // at 1.0 the size is 16 either way.
        boolean isDisplayed = Objects.equals(centerRibbon, this.pokemon.getDisplayedRibbon());
        int centerRibbonSize = isDisplayed ? (int) (DEFAULT_RIBBON_SIZE * zoom) : DEFAULT_RIBBON_SIZE;
        float cx = x1 + (width - centerRibbonSize) / 2f;
        float cy = y1 + (height - centerRibbonSize) / 2f;
        ScreenHelper.drawScaledImage(guiGraphics, centerRibbon.getRibbonData().getIcon().get(), 1, cx, cy, centerRibbonSize, centerRibbonSize, 1, 1, 1, 1, 20.0f);
        if (isDisplayed)
        {
            ScreenHelper.drawScaledImage(guiGraphics, ResourceLocationHelper.of("pixelmon", "textures/gui/ribbons/selected.png"), 1, cx, cy, centerRibbonSize, centerRibbonSize, 1, 1, 1, 1, 0);
        }
        // Side ribbons need more than 32 pixels beside the centre and a 10-pixel margin. With
        // width 84: 84 - 16 - 10 = 58, so they show. The right one is at x1 + (252 + 16 - 32) / 4
        // = x1 + 59, the left at x1 + 9, and the centre at x1 + 34.
        if (width - centerRibbonSize - 10 > DEFAULT_RIBBON_SIZE * 2)
        {
            if (rightRibbon != null)
            {
                ScreenHelper.drawScaledImage(guiGraphics, rightRibbon.getRibbonData().getIcon().get(), 1, (float) x1 + (3 * width + centerRibbonSize - DEFAULT_RIBBON_SIZE * 2) / 4, y1 + (height - DEFAULT_RIBBON_SIZE) / 2f, DEFAULT_RIBBON_SIZE, DEFAULT_RIBBON_SIZE, 1, 1, 1, 1, 0.0f);
            }
            if (leftRibbon != null)
            {
                ScreenHelper.drawScaledImage(guiGraphics, leftRibbon.getRibbonData().getIcon().get(), 1, (float) x1 + (width - centerRibbonSize - DEFAULT_RIBBON_SIZE * 2) / 4, y1 + (height - DEFAULT_RIBBON_SIZE) / 2f, DEFAULT_RIBBON_SIZE, DEFAULT_RIBBON_SIZE, 1, 1, 1, 1, 0.0f);
            }
        }
        RenderSystem.disableBlend();
        return height;
    }

    /** Draw the Pokemon's size and growth rating */
    protected int drawGrowth(GuiGraphics guiGraphics, Font font, int baseX, int baseY)
    {
        int allocatedHeight = font.f_92710_ * 2 + 3;
        String label = I18n.m_118938_("gui.trainereditor.size", new Object[0]);

        int labelColor = TextColors.GRAY;
        // The value uses one of two fixed colours, depending on whether the size is below the
        // form's mean growth. Eggs get this colour too.
        int valueColor = this.pokemon.getSize() < this.pokemon.getForm().getGrowthData().mean() ? 6527999 : 14380071;

        if (this.pokemon.isEgg())
        {
            drawString(guiGraphics, font, label, baseX, baseY + 6, labelColor, true);
            drawCenteredString(guiGraphics, font, "???", 3 * this.xSize / 4, baseY + 6, valueColor, true);
            return allocatedHeight;
        }

        // The size is formatted to two decimals with a " cm" suffix, so 1.5 becomes "1.50 cm".
        String growth = String.format("%.2f", this.pokemon.getSize()) + " cm";
        drawString(guiGraphics, font, label, baseX, baseY, labelColor, true);
        drawCenteredString(guiGraphics, font, growth, this.xSize / 2, baseY + 12, valueColor, true);

        // Growth icon
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(0.5f, 0.5f, 0.5f);
        // The icon is drawn at half scale, so every coordinate is doubled. On screen it starts at
        // baseX + label width + 4, just right of the label.
        ScreenHelper.drawImage(this.pokemon.getGrowth().get().sprite().get(), guiGraphics,baseX * 2 + Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_("gui.trainereditor.size", new Object[0])) * 2 + 8, baseY * 2, 48, 16, 1, 1, 1, 1, 1);
        guiGraphics.m_280168_().m_85849_();

        return allocatedHeight;
    }

    /**
     * MAIN INFO RENDER
     *
     * @param mouseX
     * @param mouseY
     */
    public void drawPokemonInfo(GuiGraphics matrixStack, int mouseX, int mouseY)
    {
        // The running y starts at 10. Each section's returned height is added before the next
        // section, so reordering calls or changing a return value moves everything below.
        Font fontRenderer = this.pcScreen.getMinecraft().f_91062_;
        int PADDING = 3;
        int y = 10;
        int x = 6;
        // Gender symbol
        this.drawGender(matrixStack, 80, y);
        // Pokeball and display name
        y = y + this.drawHeader(matrixStack, fontRenderer, x, y);
        // Held item
        this.drawItem(matrixStack, fontRenderer, 68, y + 25);
        // Pixelmon and types
        y += this.drawSprite(matrixStack, this.xSize / 2 - 18, y);
        // Level
        y += this.drawLevel(matrixStack, fontRenderer, this.xSize / 2, y);
        // Spacing
        y += PADDING;
        // Form
        y += this.drawForm(matrixStack, fontRenderer, x, y);
        // Spacing
        y += PADDING;
        // Palette
        y += this.drawPalette(matrixStack, fontRenderer, x, y);
        // Spacing
        y += PADDING;

        // Eggs replace the move list with the egg frame and description.
        if (!this.pokemon.isEgg())
        {
            // Moves
            y += this.drawMoves(matrixStack, fontRenderer, x, y);
        }
        else
        {
            // Eggs
            y += this.drawEggInfo(matrixStack, fontRenderer, x, y);
        }
    }

    /**
     * RIGHTSIDE INFO RENDER
     *
     * @param mouseX
     * @param mouseY
     */
    public void drawExtraPokemonInfo(GuiGraphics matrixStack, int mouseX, int mouseY)
    {
        Font fontRenderer = this.pcScreen.getMinecraft().f_91062_;
        int PADDING = 3;
        // The right panel's y starts at 47 because the hexagon is drawn around its centre; with
        // radius 26, its rim and labels reach up toward the top of the panel.
        int y = 47;
        int x = 6;
        // Stat Hexagon
        y += this.drawStatHexagon(matrixStack, fontRenderer, this.xSize / 2, y, 26);
        // Spacing
        y += PADDING;
        // Ability
        y += this.drawAbility(matrixStack, fontRenderer, x, y);
        // Spacing
        y += 3;
        // Nature
        y += 3;
        // The extra 3-pixel steps before nature and growth are added on top of PADDING, giving 6
        // pixels of space above each.
        y += this.drawNature(matrixStack, fontRenderer, x, y);
        // Growth
        y += PADDING;
        y += 3;
        y += this.drawGrowth(matrixStack, fontRenderer, x, y);
        // Ribbons
        y += PADDING;
        final int ribbonDisplayHeight = 25;
        // Ribbons take the full width less 3 pixels on each side (86 for xSize 92) and a fixed
        // 25-pixel height.
        y += this.drawRibbons(matrixStack, fontRenderer, 3, y, this.xSize - 6, ribbonDisplayHeight);
    }

    public void drawGuiContainerBackgroundLayer(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY)
    {
        RenderSystem.enableBlend();

        RenderSystem.blendFunc(770, 771);
        // Both panels use the wallpaper of the box open in the PC, not the one used by drawSprite,
        // and both are drawn at full xSize by ySize.
        ResourceLocation wallpaper = WallpapersListener.getWallpaper(this.pcScreen.storage.getBox(this.pcScreen.boxNumber).getWallpaper());
        this.drawBackgroundFromSprite(guiGraphics, wallpaper, this.guiLeft, this.guiTop, this.xSize, this.ySize);
        int b = 2;
        int gui2Left = this.pcScreen.pcRight + 13 + this.padding;
        this.drawBackgroundFromSprite(guiGraphics, wallpaper, gui2Left, this.guiTop, this.xSize, this.ySize);
    }

    public void drawBackgroundFromSprite(GuiGraphics matrixStack, ResourceLocation sprite, int x, int y, int width, int height)
    {

        matrixStack.m_280168_().m_85836_();
        RenderSystem.enableBlend();
        // The frame is drawn as two halves: the left half from u 0 and the right half from u 206 -
        // width / 2. For width 92 these cover 0 to 46 and 160 to 206, so both edges of the frame
        // appear at any width.
        matrixStack.m_280218_(sprite, x, y, 0, 0, width / 2, height);
        matrixStack.m_280218_(sprite, x + (width / 2), y, 206 - (width / 2), 0, width / 2, height);
        // Integer division: 186 / 20 = 9 and 92 / 20 = 4. The inner area (82 by 166 after the 5
        // and 10 pixel margins) samples from u 100, v 90 of a texture treated as 1024 by 2304.
        int scaleY = height / 20;
        int scaleX = width / 20;

        int marginX = 5;
        int marginY = 10;
        matrixStack.m_280163_(sprite, x + marginX, y + marginY, 25 * scaleX, 10 * scaleY, width - 2*marginX, height - 2*marginY, 256 * scaleX, 256 * scaleY);
        RenderSystem.disableBlend();
        matrixStack.m_280168_().m_85849_();
    }

    protected Point[] getHexagonPoints(Point center, int radius, float[] factor)
    {
        // Each vertex sits at radius * (0.1 + 0.9 * factor) from the centre. A zero stat still
        // leaves a small hexagon at a tenth of the radius, and factor 1 reaches the full radius.
        // With radius 26 and factor 0.5: 2.6 + 11.7 = 14.3.
        final float FACTOR_PADDING = .1f; // Padding for factor at the origin of the hexagon.  Lower number means starting closer to center
        final double COS30 = Math.cos(Math.toRadians(30f)); // Precalculation
        final double SIN30 = Math.sin(Math.toRadians(30f)); // Precalculation
        int xPos = center.x;
        int yPos = center.y;
        // Clockwise with HP first
        int ax = xPos;
        int ay = yPos - (int) (factor[0] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)); // HP
        int fx = xPos - (int) ((factor[1] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * COS30);
        int fy = yPos - (int) ((factor[1] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * SIN30); // SPA
        int ex = xPos - (int) ((factor[2] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * COS30);
        int ey = yPos + (int) ((factor[2] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * SIN30); // SPD
        int dx = xPos;
        int dy = yPos + (int) (factor[3] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)); // SPE
        int cx = xPos + (int) ((factor[4] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * COS30);
        int cy = yPos + (int) ((factor[4] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * SIN30); // DEF
        int bx = xPos + (int) ((factor[5] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * COS30);
        int by = yPos - (int) ((factor[5] * (radius - FACTOR_PADDING * radius) + (FACTOR_PADDING * radius)) * SIN30); // ATK
        Point[] points = {new Point(ax, ay), new Point(fx, fy), new Point(ex, ey), new Point(dx, dy),
                new Point(cx, cy), new Point(bx, by)};
        return points;
    }

    protected Point[] getHexagonPoints(Point center, int radius)
    {
        // Passing all factors as 1 gives a full regular hexagon of the given radius, which is used
        // for the background shapes and the label anchors.
        return this.getHexagonPoints(center, radius, new float[]{1, 1, 1, 1, 1, 1});
    }

    protected void drawIVText(GuiGraphics guiGraphics, Font font, int centerX, int baseY, String stat)
    {
        // Gold marks a text of exactly "31", and only while IVs are shown. Otherwise values are
        // light gray. The text is centred by subtracting half its width.
        int color = this.shouldSeeIVs() && stat.equals("31") ? TextColors.BRIGHT_GOLD : TextColors.LIGHT_GRAY;
        guiGraphics.m_280056_(font, stat, centerX - font.m_92895_(stat) / 2, baseY, color, false);
    }

    protected void drawStatLabel(GuiGraphics guiGraphics, Font font, String statLabel, int baseX, int baseY, boolean drawBonus)
    {
        drawString(guiGraphics, font, statLabel, baseX, baseY, TextColors.GOLD, true);

        if (drawBonus)
        {
            // The particle area starts half the label width left and half a line above the label.
            // Its size is random, up to the label width plus 4 by the line height plus 2, so it
            // shifts each frame.
            this.particleEngine.drawAtOffset(guiGraphics, null, baseX - font.m_92895_(statLabel) / 2f - 3, baseY - font.f_92710_ / 2f - 1, RandomHelper.getRandom().nextInt(font.m_92895_(statLabel) + 4), RandomHelper.getRandom().nextInt(font.f_92710_ + 2));
        }
    }
}
