// Stand-in for Minecraft's EntitySelector: working (finds the players or entities a selector names: a name, a UUID, @p, @r, @a, @e or @s).
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * This stub has no range, area or entity-type filter and measures only from the source position,
 * unlike Minecraft's selector, which applies those from the options.
 */
public class EntitySelector
{
    public static final int f_175101_ = Integer.MAX_VALUE;
    /** How the matches are ordered before the limit is applied. */
    public enum Order
    {
        ARBITRARY,
        NEAREST,
        FURTHEST,
        RANDOM
    }

    private final int f_121117_;
    private final boolean f_121118_;
    private final boolean f_121119_;
    private final Predicate<Entity> f_121120_;
    @Nullable
    private final String f_121126_;
    @Nullable
    private final UUID f_121127_;
    private final boolean f_121129_;
    private final Order order;
    private final boolean f_121130_;

    public EntitySelector(int maxResults, boolean includesEntities, boolean worldLimited, Predicate<Entity> predicate, Order order, boolean currentEntity, @Nullable String playerName, @Nullable UUID entityUUID, boolean usesSelector)
    {
        this.f_121117_ = maxResults;
        this.f_121118_ = includesEntities;
        this.f_121119_ = worldLimited;
        this.f_121120_ = predicate;
        this.order = order;
        this.f_121129_ = currentEntity;
        this.f_121126_ = playerName;
        this.f_121127_ = entityUUID;
        this.f_121130_ = usesSelector;
    }

    public int m_121138_()
    {
        return this.f_121117_;
    }

    public boolean m_121146_()
    {
        return this.f_121118_;
    }

    public boolean m_121147_()
    {
        return this.f_121129_;
    }

    public boolean m_121148_()
    {
        return this.f_121119_;
    }

    public boolean m_243065_()
    {
        return this.f_121130_;
    }

    private void m_121168_(CommandSourceStack source) throws CommandSyntaxException
    {
        if (this.f_121130_ && !source.m_6761_(2))
        {
            throw EntityArgument.f_91441_.create();
        }
    }

    public Entity m_121139_(CommandSourceStack source) throws CommandSyntaxException
    {
        this.m_121168_(source);
        List<? extends Entity> list = this.m_121160_(source);
        if (list.isEmpty())
        {
            throw EntityArgument.f_91439_.create();
        }
        if (list.size() > 1)
        {
            throw EntityArgument.f_91436_.create();
        }
        return list.get(0);
    }

    public List<? extends Entity> m_121160_(CommandSourceStack source) throws CommandSyntaxException
    {
        this.m_121168_(source);
        if (!this.f_121118_)
        {
            return this.m_121166_(source);
        }
        if (this.f_121126_ != null)
        {
            ServerPlayer player = source.m_81377_().m_6846_().m_11255_(this.f_121126_);
            return player == null ? new ArrayList<>() : new ArrayList<>(List.of(player));
        }
        if (this.f_121127_ != null)
        {
            for (ServerLevel level : source.m_81377_().m_129785_())
            {
                Entity entity = level.m_8791_(this.f_121127_);
                if (entity != null)
                {
                    return new ArrayList<>(List.of(entity));
                }
            }
            return new ArrayList<>();
        }
        if (this.f_121129_)
        {
            Entity self = source.m_81373_();
            return self != null && this.f_121120_.test(self) ? new ArrayList<>(List.of(self)) : new ArrayList<>();
        }
        List<Entity> found = new ArrayList<>();
        if (this.f_121119_)
        {
            this.addEntities(found, source.m_81372_());
        }
        else
        {
            for (ServerLevel level : source.m_81377_().m_129785_())
            {
                this.addEntities(found, level);
            }
        }
        return this.m_121149_(source.m_81371_(), found);
    }

    private void addEntities(List<Entity> output, ServerLevel level)
    {
        for (Entity entity : level.getAllEntities())
        {
            if (this.f_121120_.test(entity))
            {
                output.add(entity);
            }
        }
        for (ServerPlayer player : level.m_8795_(p -> true))
        {
            if (!output.contains(player) && this.f_121120_.test(player))
            {
                output.add(player);
            }
        }
    }

    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException
    {
        this.m_121168_(source);
        List<ServerPlayer> list = this.m_121166_(source);
        if (list.size() != 1)
        {
            throw EntityArgument.f_91440_.create();
        }
        return list.get(0);
    }

    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException
    {
        this.m_121168_(source);
        MinecraftServer server = source.m_81377_();
        if (this.f_121126_ != null)
        {
            ServerPlayer player = server.m_6846_().m_11255_(this.f_121126_);
            return player == null ? new ArrayList<>() : new ArrayList<>(List.of(player));
        }
        if (this.f_121127_ != null)
        {
            ServerPlayer player = server.m_6846_().m_11259_(this.f_121127_);
            return player == null ? new ArrayList<>() : new ArrayList<>(List.of(player));
        }
        if (this.f_121129_)
        {
            Entity self = source.m_81373_();
            return self instanceof ServerPlayer && this.f_121120_.test(self) ? new ArrayList<>(List.of((ServerPlayer) self)) : new ArrayList<>();
        }
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerPlayer player : server.m_6846_().m_11314_())
        {
            if ((!this.f_121119_ || player.m_9236_() == source.m_81372_()) && this.f_121120_.test(player))
            {
                players.add(player);
            }
        }
        return this.m_121149_(source.m_81371_(), players);
    }

    private <T extends Entity> List<T> m_121149_(Vec3 pos, List<T> entities)
    {
        switch (this.order)
        {
            case NEAREST:
                entities.sort(Comparator.comparingDouble(e -> e.m_20238_(pos)));
                break;
            case FURTHEST:
                entities.sort(Comparator.comparingDouble((T e) -> e.m_20238_(pos)).reversed());
                break;
            case RANDOM:
                Collections.shuffle(entities);
                break;
            default:
                break;
        }
        return entities.size() > this.f_121117_ ? new ArrayList<>(entities.subList(0, this.f_121117_)) : entities;
    }
}
