// Stand-in for Minecraft's EntitySelectorParser: working (reads a player name, a UUID or an @p/@r/@a/@e/@s selector with name, limit and sort options).
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelectorParser
{
    public static final char f_175103_ = '@';
    public static final SimpleCommandExceptionType f_121190_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.invalid"));
    public static final DynamicCommandExceptionType f_121191_ = new DynamicCommandExceptionType(type -> Component.m_237110_("argument.entity.selector.unknown", type));
    public static final SimpleCommandExceptionType f_121192_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.selector.not_allowed"));
    public static final SimpleCommandExceptionType f_121193_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.selector.missing"));
    public static final SimpleCommandExceptionType f_121194_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.options.unterminated"));
    public static final DynamicCommandExceptionType f_121195_ = new DynamicCommandExceptionType(option -> Component.m_237110_("argument.entity.options.valueless", option));
    public static final DynamicCommandExceptionType UNKNOWN_OPTION = new DynamicCommandExceptionType(option -> Component.m_237110_("argument.entity.options.unknown", option));
    private final StringReader f_121200_;
    private final boolean f_121201_;
    private int f_121202_ = 1;
    private boolean f_121203_;
    private boolean f_121204_;
    private boolean f_121214_;
    private EntitySelector.Order order = EntitySelector.Order.ARBITRARY;
    private Predicate<Entity> f_121219_ = entity -> true;
    @Nullable
    private String f_121220_;
    @Nullable
    private UUID f_121224_;
    private boolean f_121228_;
    private boolean f_121229_;

    public EntitySelectorParser(StringReader reader)
    {
        this(reader, true);
    }

    public EntitySelectorParser(StringReader reader, boolean allowSelectors)
    {
        this.f_121200_ = reader;
        this.f_121201_ = allowSelectors;
    }

    public EntitySelector m_121230_()
    {
        return new EntitySelector(this.f_121202_, this.f_121203_, this.f_121204_, this.f_121219_, this.order, this.f_121214_, this.f_121220_, this.f_121224_, this.f_121229_);
    }

    private void m_121248_() throws CommandSyntaxException
    {
        this.f_121229_ = true;
        if (!this.f_121200_.canRead())
        {
            throw f_121193_.createWithContext(this.f_121200_);
        }
        int start = this.f_121200_.getCursor();
        char c = this.f_121200_.read();
        switch (c)
        {
            case 'p':
                this.f_121202_ = 1;
                this.f_121203_ = false;
                this.order = EntitySelector.Order.NEAREST;
                this.f_121219_ = e -> e instanceof ServerPlayer;
                break;
            case 'a':
                this.f_121202_ = Integer.MAX_VALUE;
                this.f_121203_ = false;
                this.f_121219_ = e -> e instanceof ServerPlayer;
                break;
            case 'r':
                this.f_121202_ = 1;
                this.f_121203_ = false;
                this.order = EntitySelector.Order.RANDOM;
                this.f_121219_ = e -> e instanceof ServerPlayer;
                break;
            case 's':
                this.f_121202_ = 1;
                this.f_121203_ = true;
                this.f_121214_ = true;
                break;
            case 'e':
                this.f_121202_ = Integer.MAX_VALUE;
                this.f_121203_ = true;
                this.f_121219_ = Entity::m_6084_;
                break;
            default:
                this.f_121200_.setCursor(start);
                throw f_121191_.createWithContext(this.f_121200_, "@" + c);
        }
        if (this.f_121200_.canRead() && this.f_121200_.peek() == '[')
        {
            this.f_121200_.skip();
            this.m_121317_();
        }
    }

    private void m_121317_() throws CommandSyntaxException
    {
        this.f_121200_.skipWhitespace();
        while (this.f_121200_.canRead() && this.f_121200_.peek() != ']')
        {
            this.f_121200_.skipWhitespace();
            int start = this.f_121200_.getCursor();
            String option = this.f_121200_.readString();
            this.f_121200_.skipWhitespace();
            if (!this.f_121200_.canRead() || this.f_121200_.peek() != '=')
            {
                this.f_121200_.setCursor(start);
                throw f_121195_.createWithContext(this.f_121200_, option);
            }
            this.f_121200_.skip();
            this.f_121200_.skipWhitespace();
            // Here '!' is skipped for every option; Minecraft reads it only for options that can
            // be negated, so limit=!3 fails there but counts as 3 in this stub.
            boolean negated = this.f_121200_.canRead() && this.f_121200_.peek() == '!';
            if (negated)
            {
                this.f_121200_.skip();
            }
            switch (option)
            {
                // Minecraft rejects a second plain name option; this stub ANDs each name test in,
                // so name=A,name=B matches nothing.
                case "name":
                {
                    String name = this.f_121200_.readString();
                    Predicate<Entity> byName = e -> e.m_7755_().getString().equals(name);
                    Predicate<Entity> previous = this.f_121219_;
                    this.f_121219_ = negated ? previous.and(byName.negate()) : previous.and(byName);
                    break;
                }
                case "limit":
                    // Minecraft throws an error for a limit below 1 and refuses limit on @s or
                    // twice; this stub raises 0 to 1 and keeps the last value.
                    this.f_121202_ = Math.max(1, this.f_121200_.readInt());
                    break;
                case "sort":
                {
                    String sort = this.f_121200_.readUnquotedString();
                    switch (sort)
                    {
                        case "nearest":
                            this.order = EntitySelector.Order.NEAREST;
                            break;
                        case "furthest":
                            this.order = EntitySelector.Order.FURTHEST;
                            break;
                        case "random":
                            this.order = EntitySelector.Order.RANDOM;
                            break;
                        default:
                            // Minecraft throws an error for any other sort word; this stub falls
                            // back to arbitrary order, so a typo like nearst still parses.
                            this.order = EntitySelector.Order.ARBITRARY;
                    }
                    break;
                }
                default:
                    // Minecraft also accepts options such as distance, type, tag and scores; this
                    // stub reads only name, limit and sort and throws here for the rest.
                    this.f_121200_.setCursor(start);
                    throw UNKNOWN_OPTION.createWithContext(this.f_121200_, option);
            }
            this.f_121200_.skipWhitespace();
            if (this.f_121200_.canRead() && this.f_121200_.peek() == ',')
            {
                this.f_121200_.skip();
            }
            else
            {
                break;
            }
        }
        if (!this.f_121200_.canRead() || this.f_121200_.peek() != ']')
        {
            throw f_121194_.createWithContext(this.f_121200_);
        }
        this.f_121200_.skip();
    }

    private void m_121334_() throws CommandSyntaxException
    {
        int start = this.f_121200_.getCursor();
        String text = this.f_121200_.readString();
        try
        {
            this.f_121224_ = UUID.fromString(text);
            this.f_121203_ = true;
        }
        catch (IllegalArgumentException e)
        {
            if (text.isEmpty() || text.length() > 16)
            {
                this.f_121200_.setCursor(start);
                throw f_121190_.createWithContext(this.f_121200_);
            }
            this.f_121203_ = false;
            this.f_121220_ = text;
        }
        this.f_121202_ = 1;
    }

    public EntitySelector m_121377_() throws CommandSyntaxException
    {
        int start = this.f_121200_.getCursor();
        if (this.f_121200_.canRead() && this.f_121200_.peek() == '@')
        {
            if (!this.f_121201_)
            {
                throw f_121192_.createWithContext(this.f_121200_);
            }
            this.f_121200_.skip();
            this.m_121248_();
        }
        else
        {
            this.m_121334_();
        }
        return this.m_121230_();
    }

    public EntitySelector parse() throws CommandSyntaxException
    {
        return this.m_121377_();
    }
}
