// Stand-in for Minecraft's ResourceLocationArgument: working (a namespaced id typed in a command).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Arrays;
import java.util.Collection;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

/**
 * Returns only the raw id; the game's class also has getters that resolve the parsed id to an
 * advancement, recipe, predicate or item modifier.
 */
public class ResourceLocationArgument implements ArgumentType<ResourceLocation>
{
    private static final Collection<String> EXAMPLES = Arrays.asList("foo", "foo:bar", "012");

    public static ResourceLocationArgument m_106984_()
    {
        return new ResourceLocationArgument();
    }

    public static ResourceLocationArgument id()
    {
        return m_106984_();
    }

    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name)
    {
        return context.getArgument(name, ResourceLocation.class);
    }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name)
    {
        return m_107011_(context, name);
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException
    {
        return ResourceLocation.m_135818_(reader);
    }

    @Override
    public Collection<String> getExamples()
    {
        return EXAMPLES;
    }
}
