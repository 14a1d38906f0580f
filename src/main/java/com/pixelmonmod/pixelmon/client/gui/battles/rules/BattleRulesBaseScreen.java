/*
 * Shows every registered battle rule and clause beside its name, and writes the edited values back
 * into rules. init builds one widget per property and clause from the current rules. It records
 * them in maps: shown for choices and on/off values, numberBoxes for number boxes, clauseButtons
 * for clauses. registerRules later reads those maps. Row i of the property column and row i of the
 * clause column share the same y. When isEditable is false, every widget is made inactive.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.rules;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.property.type.IntProperty;
import com.pixelmonmod.pixelmon.client.gui.widgets.OnOffButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen showing battle rules: one widget per battle rule of {@link BattleRuleRegistry} (a cycle
 * button for a choice such as the battle type, on/off for a rule that is on or off, a box for a
 * number) and an on/off button per clause, each beside its name; read only when the screen is not
 * editable. registerRules reads the rules back from the screen.
 */
public abstract class BattleRulesBaseScreen extends Screen {
    private static final int ROW_HEIGHT = 18;
    /**
     * Source of the values the widgets start with and target of registerRules.
     */
    protected BattleRules rules = new BattleRules();
    protected int centerX;
    protected int centerY;
    /** The value each enum and on/off rule shows; the numbers are read from their boxes. */
    private final Map<BattleProperty<?>, Object> shown = new LinkedHashMap<>();
    /**
     * Only IntProperty rules are kept here; their text is parsed when the rules are registered.
     */
    private final Map<BattleProperty<?>, EditBox> numberBoxes = new LinkedHashMap<>();
    private final Map<BattleClause, OnOffButton> clauseButtons = new LinkedHashMap<>();
    /**
     * The order of these lists sets the rows, used both for placing widgets and drawing names in
     * the render.
     */
    private final List<BattleProperty<?>> properties = new ArrayList<>();
    private final List<BattleClause> clauses = new ArrayList<>();

    protected BattleRulesBaseScreen() {
        super(Component.m_237115_("gui.battlerules.title"));
    }

    /** Whether the player may change the rules shown. */
    public boolean isEditable() {
        // Subclasses return false to show the rules read only.
        return true;
    }

    @Override
    protected void m_7856_() {
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2;
        // The maps and lists are cleared so a second init, for example after a resize, keeps only
        // the new widgets. Widgets are rebuilt from rules, so edits not yet registered are lost.
        this.shown.clear();
        this.numberBoxes.clear();
        this.clauseButtons.clear();
        this.properties.clear();
        this.properties.addAll(BattleRuleRegistry.getAllProperties());
        this.clauses.clear();
        this.clauses.addAll(BattleClauseRegistry.getClauseList());
        for (int i = 0; i < this.properties.size(); i++) {
            this.addPropertyWidget(this.properties.get(i), this.centerX - 80, this.rowY(i));
        }
        for (int i = 0; i < this.clauses.size(); i++) {
            BattleClause clause = this.clauses.get(i);
            // The button starts from whether the rules already hold the clause; a press only flips
            // the button, and rules change only in registerRules.
            OnOffButton button = new OnOffButton(i, this.centerX + 150, this.rowY(i), 50, ROW_HEIGHT - 2, this.rules.hasClause(clause), b -> ((OnOffButton) b).toggle());
            this.clauseButtons.put(clause, button);
            this.addRuleWidget(button);
        }
    }

    private int rowY(int row) {
        // Row 0 sits at y 24 and each row adds 18, so row 3 is at 78.
        return 24 + row * ROW_HEIGHT;
    }

    private void addPropertyWidget(BattleProperty<?> property, int x, int y) {
        Object value = this.rules.getOrDefault(property);
        // Decided by the property's type, not its value, so a number rule gets a box even with no
        // value (empty text).
        if (property instanceof IntProperty) {
            EditBox box = new EditBox(this.f_96547_, x, y, 70, ROW_HEIGHT - 2, propertyName(property));
            box.m_94144_(value == null ? "" : String.valueOf(value));
            box.m_94186_(this.isEditable());
            this.numberBoxes.put(property, box);
            this.addRuleWidget(box);
        } else if (value instanceof Enum<?> constant) {
            this.shown.put(property, constant);
            // Every constant of the value's enum becomes a choice, taken from the declaring class
            // so constants with bodies still work.
            List<Object> values = Arrays.asList(constant.getDeclaringClass().getEnumConstants());
            this.addRuleWidget(CycleButton.m_168894_(BattleRulesBaseScreen::valueName).m_232502_(values).m_168948_(constant).m_168929_()
                    .m_168936_(x, y, 70, ROW_HEIGHT - 2, propertyName(property), (button, chosen) -> this.shown.put(property, chosen)));
        } else {
            // Any other value is treated as on/off; null or anything but TRUE starts off.
            boolean on = Boolean.TRUE.equals(value);
            this.shown.put(property, on);
            this.addRuleWidget(new OnOffButton(0, x, y, 70, ROW_HEIGHT - 2, on, button -> this.shown.put(property, ((OnOffButton) button).toggle())));
        }
    }

    private void addRuleWidget(AbstractWidget widget) {
        // Inactive widgets cannot be clicked, which makes the screen read only.
        widget.f_93623_ = this.isEditable();
        this.m_142416_(widget);
    }

    static Component propertyName(BattleProperty<?> property) {
        return Component.m_237115_("gui.battlerules." + property.getId().toLowerCase(Locale.ROOT));
    }

    /** A rule's value as its widget shows it: a choice's name, a number, on or off (a rule with no value is off). */
    static Component valueName(Object value) {
        if (value instanceof Integer) {
            return Component.m_237113_(String.valueOf(value));
        }
        if (value == null || value instanceof Boolean) {
            // Null shares the off text with false.
            return Component.m_237115_("gui.battlerules." + (Boolean.TRUE.equals(value) ? "on" : "off"));
        }
        return value instanceof ITranslatable translatable ? translatable.getTranslatedName() : Component.m_237113_(((Enum<?>) value).name());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.centerX, 8, 0xFFFFFF);
        for (int i = 0; i < this.properties.size(); i++) {
            // Names are drawn before super, so widgets land over them; property names start 120
            // pixels left of their widgets.
            graphics.m_280430_(this.f_96547_, propertyName(this.properties.get(i)), this.centerX - 200, this.rowY(i) + 4, 0xFFFFFF);
        }
        for (int i = 0; i < this.clauses.size(); i++) {
            graphics.m_280430_(this.f_96547_, this.clauses.get(i).getLocalizedName(), this.centerX + 20, this.rowY(i) + 4, 0xFFFFFF);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public BattleRules getRules() {
        return this.rules;
    }

    protected void actionPerformed(Button button) {
    }

    /** Sets the rules to what the widgets show; a box that does not hold a number leaves its rule as it was. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void registerRules() {
        // Choices and on/off values are set first, then numbers, then the clause set is replaced
        // whole.
        for (Map.Entry<BattleProperty<?>, Object> entry : this.shown.entrySet()) {
            this.rules.set((BattleProperty) entry.getKey(), entry.getValue());
        }
        for (Map.Entry<BattleProperty<?>, EditBox> entry : this.numberBoxes.entrySet()) {
            this.setParsed(entry.getKey(), entry.getValue().m_94155_());
        }
        List<BattleClause> chosen = new ArrayList<>();
        // LinkedHashMap iteration keeps the registry order of the clauses.
        for (Map.Entry<BattleClause, OnOffButton> entry : this.clauseButtons.entrySet()) {
            if (entry.getValue().isOn()) {
                chosen.add(entry.getKey());
            }
        }
        this.rules.setNewClauses(chosen);
    }

    private <T> void setParsed(BattleProperty<T> property, String text) {
        // The generic method ties the parsed value's type to the property, and an empty result
        // leaves the rule unchanged.
        property.parse(text).ifPresent(value -> this.rules.set(property, value));
    }
}
