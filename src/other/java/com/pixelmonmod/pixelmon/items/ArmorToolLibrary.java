/*
 * Scans the item registry once, grouping tools by tool material and armor by armor material into
 * shared static multimaps, and classifies materials as standard or not. Only items present in the
 * registry when init runs are recorded, so TOOLS and ARMOR stay empty until it is called. Running
 * init again adds nothing new for the same items, since HashMultimap ignores repeated key-value
 * pairs.
 */
package com.pixelmonmod.pixelmon.items;

import com.google.common.collect.HashMultimap;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemTool;

public abstract class ArmorToolLibrary {

    public static HashMultimap<Item.ToolMaterial, ItemTool> TOOLS = HashMultimap.create();
    public static HashMultimap<ItemArmor.ArmorMaterial, ItemArmor> ARMOR = HashMultimap.create();

    public static void init() {
        for (Object anItemRegistry : Item.field_150901_e) {
            try {
                Item item = (Item) anItemRegistry;
                if (item == null)
                    continue;

                if (item instanceof ItemTool) {
                    ItemTool tool = (ItemTool) item;
                    // valueOf throws IllegalArgumentException when the tool's material name
                    // matches no ToolMaterial constant, and the catch below then skips that tool.
                    TOOLS.put(Item.ToolMaterial.valueOf(tool.func_77861_e()), tool);
                } else if (item instanceof ItemArmor) {
                    ItemArmor armor = (ItemArmor) item;
                    ARMOR.put(armor.func_82812_d(), armor);
                }
            } catch (IllegalArgumentException ignored) {
            }

        }
    }

    /**
     * True for four built-in armor materials; any other material returns false.
     */
    public static boolean isStandard(ItemArmor.ArmorMaterial mat) {
        switch (mat) {
            case LEATHER:
            case DIAMOND:
            case GOLD:
            case IRON:
                return true;
            default:
                return false;
        }
    }

    public static boolean isStandard(Item.ToolMaterial mat) {
        switch (mat) {
            case WOOD:
            case STONE:
            case IRON:
            case GOLD:
                return true;
            default:
                return false;
        }
    }

}
