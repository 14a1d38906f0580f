/*
 * Turns a command-style item string into an ItemStack of a given count, using the game's own item
 * argument parser.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Optional;

import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.commands.arguments.item.ItemParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class ItemStackHelper {

    /*
    Parses and generates an ItemStack from the user-input string.
    Uses the ItemParser of command arguments. Accepts NBT
     */
    public static Optional<ItemStack> parseUserInput(String data, int amount) throws RuntimeException {
        try {
            // Parsing uses the built-in item registry lookup, so any item registered there can be
            // named.
            ItemParser.ItemResult item = ItemParser.m_235305_(BuiltInRegistries.f_257033_.m_255303_(), new StringReader(data));
            ItemInput input = new ItemInput(item.f_235328_(), item.f_235329_());
            // The Optional is empty only when the produced stack is null.
            return Optional.ofNullable(input.m_120980_(amount, false));
        } catch (CommandSyntaxException e) {
            // Malformed input does not give an empty Optional. The parse error is rethrown
            // unchecked, so callers must catch RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
