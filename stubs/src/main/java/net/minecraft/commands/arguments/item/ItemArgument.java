// Stand-in for Minecraft's ItemArgument: working (an item typed in a command, with its NBT, read by ItemParser from the item registry).
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

/**
 * Offers no suggestions or examples, which Brigadier's defaults leave empty; the game's argument
 * suggests item ids and NBT while typing.
 */
public class ItemArgument implements ArgumentType<ItemInput>
{
    private final HolderLookup<Item> items;

    public ItemArgument(CommandBuildContext context)
    {
        this.items = context.m_227133_(Registries.ITEM);
    }

    public static ItemArgument m_235279_(CommandBuildContext context)
    {
        return new ItemArgument(context);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException
    {
        ItemParser.ItemResult result = ItemParser.m_235305_(this.items, reader);
        return new ItemInput(result.item(), result.nbt());
    }

    public static <S> ItemInput m_120963_(CommandContext<S> context, String name)
    {
        return context.getArgument(name, ItemInput.class);
    }
}
