// Stand-in for Minecraft's ItemParser: working (reads "namespace:item{nbt}" as typed in commands).
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemParser
{
    public static final DynamicCommandExceptionType f_120997_ = new DynamicCommandExceptionType(id -> Component.m_237110_("argument.item.id.invalid", id));

    public static ItemParser.ItemResult m_235305_(HolderLookup<Item> items, StringReader reader) throws CommandSyntaxException
    {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.m_135818_(reader);
        Optional<Holder.Reference<Item>> item = items.m_254902_(ResourceKey.m_135785_(Registries.ITEM, id));
        if (item.isEmpty())
        {
            reader.setCursor(start);
            throw f_120997_.createWithContext(reader, id);
        }
        CompoundTag nbt = null;
        if (reader.canRead() && reader.peek() == '{')
        {
            String rest = reader.getRemaining();
            int depth = 0;
            int end = 0;
            boolean quoted = false;
            char quote = 0;
            for (int i = 0; i < rest.length(); ++i)
            {
                char c = rest.charAt(i);
                if (quoted)
                {
                    if (c == '\\')
                    {
                        ++i;
                    }
                    else if (c == quote)
                    {
                        quoted = false;
                    }
                }
                else if (c == '"' || c == '\'')
                {
                    quoted = true;
                    quote = c;
                }
                else if (c == '{')
                {
                    ++depth;
                }
                else if (c == '}' && --depth == 0)
                {
                    end = i + 1;
                    break;
                }
            }
            // Minecraft reads the compound straight from the command reader; this stub first cuts
            // the text up to the matching closing brace, or all remaining text if none matches,
            // and parses it alone, so NBT error positions count from the opening brace.
            String text = end > 0 ? rest.substring(0, end) : rest;
            nbt = TagParser.m_129359_(text);
            reader.setCursor(reader.getCursor() + text.length());
        }
        return new ItemParser.ItemResult(item.get(), nbt);
    }

    public record ItemResult(Holder<Item> f_235328_, @Nullable CompoundTag f_235329_)
    {
        public Holder<Item> item()
        {
            return this.f_235328_;
        }

        @Nullable
        public CompoundTag nbt()
        {
            return this.f_235329_;
        }
    }
}
