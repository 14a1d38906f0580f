package com.pixelmonmod.tcg.client.helper;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.client.gui.TCGResources;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.PlayerClientMyState;
import com.pixelmonmod.tcg.duel.state.PlayerClientOpponentState;
import com.pixelmonmod.tcg.duel.state.PokemonAttackStatus;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws cards on screens. A card is drawn centred on half the position it is given (screens pass
 * their width and height to centre it), at CARD_WIDTH by CARD_HEIGHT.
 */
public class CardRenderingHelper {
    /**
     * RenderDuel divides its slot size by CARD_WIDTH, so changing this also changes how large a
     * card comes out on the board.
     */
    public static final float CARD_WIDTH = 108.0f;
    public static final float CARD_HEIGHT = 167.5f;
    public static final ResourceLocation DEFAULT_BACK = new ResourceLocation("tcg", "gui/cards/backs/default.png");

    /**
     * Draws the face of the card (its back when face down): the frame, its name and HP, its
     * energy, and the names of its attacks. The player states are the board it lies on, if any.
     */
    public static void drawCard(GuiGraphics graphics, CommonCardState card, float x, float y, float zLevel, float opacity, double rotation,
                                @Nullable PlayerClientMyState me, @Nullable PlayerClientOpponentState opponent) {
        ImmutableCard data = card.getData();
        // Passing x = 108 and y = 167.5, the card's own size, gives left = 0 and top = 0.
        // RenderDuel relies on this.
        float left = x / 2 - CARD_WIDTH / 2;
        float top = y / 2 - CARD_HEIGHT / 2;
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // A face-down card always shows DEFAULT_BACK, never a chosen CardBack, and nothing of its
        // face is drawn.
        if (data.isFaceDown()) {
            ScreenHelper.drawImageQuad(DEFAULT_BACK, graphics, left, top, CARD_WIDTH, CARD_HEIGHT, 0, 0, 1, 1, 1, 1, 1, opacity, zLevel);
            pose.m_85849_();
            return;
        }
        // A card without a texture of its own uses the shared frame TCGResources.BASE.
        ResourceLocation face = data.getCustomTexture() != null ? data.getCustomTexture() : TCGResources.BASE;
        ScreenHelper.drawImageQuad(face, graphics, left, top, CARD_WIDTH, CARD_HEIGHT, 0, 0, 1, 1, 1, 1, 1, opacity, zLevel);
        if (data.getMainEnergy() != null) {
            // The 10 by 10 icon starts at 108 - 14 = 94, so it ends 4 units in from the right
            // edge.
            ScreenHelper.drawImageQuad(data.getMainEnergy().getIcon(), graphics, left + CARD_WIDTH - 14, top + 4, 10, 10, 0, 0, 1, 1, zLevel);
        }
        int color = getForegroundColor(data.getMainEnergy());
        Minecraft mc = Minecraft.m_91087_();
        graphics.m_280488_(mc.f_91062_, data.getTranslatedName().getString(), (int) left + 6, (int) top + 5, color);
        // A PokemonCardState counts as a Pokémon whatever its data says, and shows its remaining
        // HP. Data alone shows the printed HP.
        if (data.isPokemon() || card instanceof PokemonCardState) {
            int hp = card instanceof PokemonCardState pokemon ? pokemon.getRemainingHP() : data.getHP();
            graphics.m_280488_(mc.f_91062_, hp + " HP", (int) (left + CARD_WIDTH - 44), (int) top + 5, color);
            // Cards not in play get fresh statuses built from the printed attacks, so one loop
            // draws both kinds.
            PokemonAttackStatus[] attacks = card instanceof PokemonCardState pokemon ? pokemon.getAttacksStatus() : data.getAttacks().stream().map(PokemonAttackStatus::new).toArray(PokemonAttackStatus[]::new);
            // Attacks start 10 below the middle, at 93 for top = 0 since 93.75 is truncated, and
            // each one goes 12 lower.
            int lineY = (int) (top + CARD_HEIGHT / 2 + 10);
            for (PokemonAttackStatus attack : attacks) {
                graphics.m_280488_(mc.f_91062_, attack.getData().getTranslatedName().getString() + " " + attack.getData().getDamage(), (int) left + 6, lineY, color);
                lineY += 12;
            }
        } else {
            // Other cards wrap their translated description to 96 units, which leaves 6 on each
            // side.
            ScreenHelper.drawSplitString(graphics, Component.m_237115_(data.getDescription()).getString(), (int) left + 6, (int) (top + CARD_HEIGHT / 2 + 10), (int) CARD_WIDTH - 12, color);
        }
        pose.m_85849_();
    }

    public static void drawCardBack(GuiGraphics graphics, float x, float y, float zLevel, @Nullable CardBack cardBack) {
        // With no CardBack given, DEFAULT_BACK is drawn.
        ResourceLocation texture = cardBack != null ? cardBack.getTexture() : DEFAULT_BACK;
        ScreenHelper.drawImageQuad(texture, graphics, x / 2 - CARD_WIDTH / 2, y / 2 - CARD_HEIGHT / 2, CARD_WIDTH, CARD_HEIGHT, 0, 0, 1, 1, zLevel);
    }

    /**
     * How many lines each attack's description takes when wrapped to the width; 0 for attacks
     * without one. The ability takes room of its own, so the width is a little smaller with one.
     */
    public static int[] calculateAttackDescriptionLines(PokemonAttackStatus[] attacks, boolean hasAbility, int width) {
        int[] lines = new int[attacks.length];
        for (int i = 0; i < attacks.length; i++) {
            // Null entries and attacks without a description stay at 0.
            if (attacks[i] != null && attacks[i].hasDescription()) {
                // With an ability, wrapping uses 4 less, so a width of 120 becomes 116.
                List<String> split = ScreenHelper.splitString(attacks[i].getLocalizedDescription().getString(), hasAbility ? width - 4 : width);
                lines[i] = split.size();
            }
        }
        return lines;
    }

    /**
     * The energy's colour, darkened and nearly opaque, behind tooltips about the card.
     */
    public static int getBackgroundColor(@Nullable Energy energy) {
        int color = energy == null ? 0x101010 : energy.getColor();
        // Each channel is quartered: 0xFF8040 becomes 0x3F2010 under alpha 0xF0. Null energy
        // starts from 0x101010 and becomes 0x040404.
        int red = (color >> 16 & 0xFF) / 4;
        int green = (color >> 8 & 0xFF) / 4;
        int blue = (color & 0xFF) / 4;
        return 0xF0000000 | red << 16 | green << 8 | blue;
    }

    /**
     * White text on every energy but the light ones (lightning, colorless, rainbow), which get
     * black.
     */
    public static int getForegroundColor(@Nullable Energy energy) {
        // Null energy falls through to white.
        if (energy == Energy.LIGHTNING || energy == Energy.COLORLESS || energy == Energy.RAINBOW) {
            return 0xFF000000;
        }
        return 0xFFFFFFFF;
    }
}
