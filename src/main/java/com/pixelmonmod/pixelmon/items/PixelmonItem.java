package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.models.items.BEWLRCallable;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Base of the mod's items: a localized name, an optional tooltip from the lang key
 * "<item key>.tooltip", an optional enchantment glint and a hook for use from the battle bag.
 */
public class PixelmonItem extends Item {

    private boolean hasEffect = false;
    private boolean hiddenFromSearches = false;
    private boolean tempt = false;
    @Nullable
    private final BEWLRCallable bewlr;

    public PixelmonItem(Item.Properties properties) {
        this(properties, null);
    }

    public PixelmonItem(Item.Properties properties, @Nullable BEWLRCallable bewlr) {
        super(properties);
        this.bewlr = bewlr;
    }

    @Nullable
    public BEWLRCallable getBEWLR() {
        return this.bewlr;
    }

    public PixelmonItem setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
        return this;
    }

    /** Wild Pokémon follow a player holding this item (Rare Candy). */
    public PixelmonItem setTempt() {
        this.tempt = true;
        return this;
    }

    public boolean causeTempt() {
        return this.tempt;
    }

    public PixelmonItem hideFromSearches() {
        this.hiddenFromSearches = true;
        return this;
    }

    public boolean isHiddenFromSearches() {
        return this.hiddenFromSearches;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // The glint flag can add a glint but never removes the default one.
        return this.hasEffect || super.m_5812_(stack);
    }

    public String getLocalizedName() {
        return Component.m_237115_(this.m_5524_()).getString();
    }

    public String getTooltipText() {
        String key = this.m_5524_() + ".tooltip";
        // When the m_118936_ check fails the text is empty, so no tooltip lines are added.
        if (I18n.m_118936_(key)) {
            return I18n.m_118938_(key);
        }
        return "";
    }

    /**
     * Can be overridden per stack; the base ignores the stack.
     */
    public String getTooltipText(ItemStack stack) {
        return this.getTooltipText();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        String text = this.getTooltipText(stack);
        if (text != null && !text.isEmpty()) {
            // Each \n in the lang text becomes its own tooltip line.
            for (String line : text.split("\n")) {
                tooltip.add(Component.m_237113_(line));
            }
        }
        // Own lines come before whatever the parent adds.
        super.m_7373_(stack, world, tooltip, flag);
    }

    /**
     * Used from the bag in battle on the target; true when the item was used up.
     */
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        // The default reports every bag use as used up.
        return true;
    }
}
