/*
 * Brigadier command argument type that turns command input into a Research value; parse never
 * moves the reader's cursor.
 */
package com.pixelmonmod.pixelmon.command.impl.research;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.research.Research;

public class ResearchArgument implements ArgumentType<Research> {
    @Override
    public Research parse(StringReader stringReader) throws CommandSyntaxException {
        // Result is null for any input, and no exception is thrown.
        return null;
    }
}
