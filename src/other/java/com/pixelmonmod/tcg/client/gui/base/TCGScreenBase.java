/*
 * Provides an abstract screen base that holds a list of edit boxes, forwards update, draw, key,
 * character and mouse input to them, and only draws or updates them while the public visible flag
 * is true. Mouse press and release events record which button is held, for the left and right
 * query methods. drawEffectTooltip lays out a card's ability and attack rows in fixed 9-pixel
 * bands from the middle of the screen. When the pointer is inside a band, it passes that entry's
 * name and description to drawHoveringText, which draws a bordered popup coloured by the card's
 * main energy.
 */
package com.pixelmonmod.tcg.client.gui.base;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ability.CardPower;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.PokemonAttackStatus;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class TCGScreenBase extends Screen {
	public boolean visible = true;
	/**
	 * Holds the button index from the last press, or -1 after a release.
	 */
	private int buttonPressed = -1;

	public TCGScreenBase() {
		super(Component.m_237119_());

		// Fills f_96541_ if it is still null, because getScaledWidth and getScaledHeight
		// dereference it.
		if (f_96541_ == null)
			f_96541_ = Minecraft.m_91087_();
	}

	protected List<EditBox> textFieldList = new ArrayList<>();

	@Override
	public void m_86600_() {
		if (visible) {
			super.m_86600_();
			this.textFieldList.forEach(EditBox::m_94120_);
		}
	}

	@Override
	public void m_88315_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
		if (visible) {
			this.textFieldList.forEach(field -> field.m_88315_(matrix, mouseX, mouseY, partialTicks));
			super.m_88315_(matrix, mouseX, mouseY, partialTicks);
		}
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// The first edit box that accepts the key consumes it, so later boxes and super never see
		// it; this path does not check visible.
		for (EditBox textField : this.textFieldList)
			if (textField.m_7933_(key, scanCode, modifiers))
				return true;

		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public boolean m_5534_(char key, int code) {
		for (EditBox textField : this.textFieldList)
			if (textField.m_5534_(key, code))
				return true;

		return super.m_5534_(key, code);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
		// Records the button even while hidden, so the left and right queries stay accurate when
		// visible is false.
		this.buttonPressed = mouseButton;
		if (visible)
			for (EditBox textField : textFieldList)
				if (textField.m_6375_(mouseX, mouseY, mouseButton))
					return true;

		return super.m_6375_(mouseX, mouseY, mouseButton);
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int mouseButton) {
		this.buttonPressed = -1;
		return super.m_6348_(mouseX, mouseY, mouseButton);
	}

	public boolean isLeftMousePressed() {
		return this.buttonPressed == 0;
	}

	public boolean isRightMousePressed() {
		return this.buttonPressed == 1;
	}

	public void drawEffectTooltip(GuiGraphics matrix, CommonCardState card, int mouseX, int mouseY, int xOffset, int yOffset) {
		int lines = 0;
		int x0 = this.f_96543_ / 2 + xOffset;
		int y0 = this.f_96544_ / 2 + yOffset;
		PokemonAttackStatus[] attacks = null;
		if (card instanceof PokemonCardState)
			attacks = ((PokemonCardState) card).getAttacksStatus();
		else if (card.getData().getAttacks() != null)
			attacks = card.getData().getAttacks().stream().map(PokemonAttackStatus::new).toArray(PokemonAttackStatus[]::new);

		CardPower cardAbility = card.getData().getAbility();
		if (cardAbility != null) {
			// With an ability, the ability band spans 2 rows if there are attacks, 4 if the only
			// attack has no description, and 5 if there are none.
			int linesForAbility = attacks != null && attacks.length > 0 ? 2 : 5;
			if (attacks != null && attacks.length == 1 && !attacks[0].hasDescription())
				linesForAbility = 4;

			int x1 = x0 - 46;
			int x2 = x0 + 46;
			int y1 = y0 + 9;
			// For example, with linesForAbility 2 the hover band runs from y0+9 to y0-1+3*9, which
			// is y0+26.
			int y2 = (y0 - 1) + (linesForAbility + 1) * 9;
			if (mouseX > x1 && mouseX < x2 && mouseY > y1 && mouseY < y2) {
				List<Component> list = Lists.newArrayList(
						Component.m_237115_(cardAbility.getName()).m_130940_(ChatFormatting.BOLD),
						Component.m_237115_(cardAbility.getDescription()).m_130940_(ChatFormatting.BOLD)
				);
				this.drawHoveringText(matrix, list, mouseX, mouseY, card.getMainEnergy());
			}
			// lines counts the rows used so far, so each attack band starts below the ability
			// band.
			lines += linesForAbility;
		}
		if (attacks != null && attacks.length > 0) {
			// Gives the number of wrapped description rows for each attack at a width of 94; it is
			// indexed in step with attacks.
			int[] descriptionLines = CardRenderingHelper.calculateAttackDescriptionLines(attacks, cardAbility != null, 94);
			for (int i = 0; i < attacks.length; i++) {
				if (attacks[i] != null) {
					if (attacks[i].hasDescription()) {
						int x1 = x0 - 46;
						int x2 = x0 + 46;
						int y1 = (y0 - 1) + (lines + 1 + (cardAbility != null ? 1 : 0)) * 9;
						int y2 = (y0 - 1) + (lines + 1 + (cardAbility != null ? 1 : 0) + descriptionLines[i]) * 9;
						if (mouseX > x1 && mouseX < x2 && mouseY > y1 && mouseY < y2)
							this.drawHoveringText(matrix, Lists.newArrayList(Component.m_237115_(attacks[i].getData().getName()).m_130940_(ChatFormatting.BOLD), attacks[i].getLocalizedDescription()), mouseX, mouseY, card.getMainEnergy());
						// An attack with a description takes one title row plus its description
						// rows; one without a description takes a single row.
						lines += 1 + descriptionLines[i];
					} else
						lines++;
				}
			}
		}
	}

	public void drawHoveringText(GuiGraphics matrix, List<Component> textLines, int x, int y, Energy type) {
		if (!textLines.isEmpty()) {
			// Height comes from wrapping every component at 130 pixels, so 3 wrapped rows give
			// 2+27 = 29.
			int popupWidth = 130;
			int lineCount = 0;
			for (Component line : textLines) {
				List<String> lines = ScreenHelper.splitString(line.getString(), popupWidth);
				lineCount += lines.size();
			}
			int startX = x + 12;
			int startY = y - 12;
			int popupHeight = 2 + lineCount * 9;

			// Flips the popup to the left of the pointer, by 20 plus its width, when it would pass
			// f_96543_.
			if (startX + popupWidth > this.f_96543_)
				startX -= 20 + popupWidth;

			// Clamps the popup upward so its bottom plus a 6-pixel margin stays within f_96544_.
			if (startY + popupHeight + 6 > this.f_96544_)
				startY = this.f_96544_ - popupHeight - 6;

			int backgroundColor = CardRenderingHelper.getBackgroundColor(type);
			// These five fills form the background frame, all drawn at depth 300 in the energy's
			// colour.
			ScreenHelper.drawGradientRect(matrix, startX - 4, startY - 4, 300, startX + popupWidth + 3, startY - 3, backgroundColor, backgroundColor);
			ScreenHelper.drawGradientRect(matrix, startX - 4, startY + popupHeight + 3, 300, startX + popupWidth + 3, startY + popupHeight + 4, backgroundColor, backgroundColor);
			ScreenHelper.drawGradientRect(matrix, startX - 4, startY - 3, 300, startX + popupWidth + 3, startY + popupHeight + 3, backgroundColor, backgroundColor);
			ScreenHelper.drawGradientRect(matrix, startX - 5, startY - 3, 300, startX - 3, startY + popupHeight + 3, backgroundColor, backgroundColor);
			ScreenHelper.drawGradientRect(matrix, startX + popupWidth + 3, startY - 3, 300, startX + popupWidth + 4, startY + popupHeight + 3, backgroundColor, backgroundColor);

			int borderColor = 0x505000FF;
			// Halve the RGB channels, keep the alpha
			int darkerBorderColor = (borderColor & 0xFEFEFE) >> 1 | borderColor & ~0xFFFFFF;
			// The side borders fade from borderColor to the darker colour, while the top edge is
			// plain and the bottom edge uses the darker colour; for 0x505000FF the darker colour
			// is 0x5028007F.
			ScreenHelper.drawGradientRect(matrix, startX - 4, startY - 3 + 1, 300, startX - 4 + 1, startY + popupHeight + 3 - 1, borderColor, darkerBorderColor);
			ScreenHelper.drawGradientRect(matrix, startX + popupWidth + 2, startY - 3 + 1, 300, startX + popupWidth + 3, startY + popupHeight + 3 - 1, borderColor, darkerBorderColor);
			ScreenHelper.drawGradientRect(matrix, startX - 4, startY - 3, 300, startX + popupWidth + 3, startY - 3 + 1, borderColor, borderColor);
			ScreenHelper.drawGradientRect(matrix, startX - 4, startY + popupHeight + 2, 300, startX + popupWidth + 3, startY + popupHeight + 3, darkerBorderColor, darkerBorderColor);

			// Each component starts 12 pixels below the previous one, whatever its wrapped row
			// count.
			for (int i = 0; i < textLines.size(); i++) {
				ScreenHelper.drawSplitString(matrix, textLines.get(i).getString(), startX, startY + i * 12, popupWidth, CardRenderingHelper.getForegroundColor(type));
			}
		}
	}

	/**
	 * Fills the rectangle first, then draws four border strokes on top along its edges, using the
	 * given corners.
	 */
	public void drawRectWithBorder(GuiGraphics matrix, int x1, int y1, int x2, int y2, int backgroundColor, int borderColor) {
		matrix.m_280509_(x1, y1, x2, y2, backgroundColor);
		matrix.m_280656_(x1, x2, y1, borderColor);
		matrix.m_280656_(x1, x2, y2, borderColor);
		matrix.m_280315_(x1, y1, y2, borderColor);
		matrix.m_280315_(x2, y1, y2, borderColor);
	}

	/**
	 * Reads from f_96541_, which the constructor makes sure is not null.
	 */
	public int getScaledWidth() {
		return f_96541_.m_91268_().m_85445_();
	}

	public int getScaledHeight() {
		return f_96541_.m_91268_().m_85446_();
	}
}
