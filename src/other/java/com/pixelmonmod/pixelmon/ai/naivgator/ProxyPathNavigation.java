/*
 * Wraps another PathNavigation and forwards each overridden call to it, so a mob's navigation
 * behaviour can be swapped through setProxiedNavigator without replacing this object. The
 * forwarding methods read no state of their own besides the proxied reference. The proxied
 * navigator's internal calls stay on that object, so overriding a method here does not change what
 * its m_7638_ does inside. Inherited methods not overridden here still act on this object's own
 * fields.
 */
package com.pixelmonmod.pixelmon.ai.naivgator;

import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public class ProxyPathNavigation extends PathNavigation
{

    /**
     * Null while the super constructor runs or when null is passed in; every forwarding method
     * except m_5532_ then throws a NullPointerException.
     */
    private PathNavigation proxiedNavigator;

    /**
     * The navigator is not checked to belong to entityLiving, so position and movement answers
     * come from whatever mob it was built for.
     */
    public ProxyPathNavigation(Mob entityLiving, Level world, PathNavigation navigator)
    {
        super(entityLiving, world);
        this.proxiedNavigator = navigator;
        // The range is the attribute value times 16, floored: 2.5 gives 40. It is read once here
        // and not refreshed later.
        int range = Mth.m_14107_(entityLiving.m_21133_(Attributes.f_22277_) * 16.0D);
        // Reassigned now that the proxied navigator is set, so f_26512_ becomes its PathFinder
        // instead of whatever the super constructor left; with a null navigator it stays null.
        f_26512_ = m_5532_(range);
    }

    public void setProxiedNavigator(PathNavigation navigator)
    {
        // Later calls go to the new navigator, so path, speed and progress reported afterwards are
        // its own, while f_26512_ is not rebuilt and still comes from the earlier one.
        this.proxiedNavigator = navigator;
    }

    @Override
    public PathFinder m_5532_(int range)
    {
        // Called from the super constructor before the proxied navigator is assigned
        if(proxiedNavigator == null) return null;
        return proxiedNavigator.m_5532_(range);
    }

    @Override
    public Vec3 m_7475_()
    {
        // The position comes from the proxied navigator's own mob; a PixelmonGroundPathNavigation,
        // for example, gives that mob's raw coordinates.
        return proxiedNavigator.m_7475_();
    }

    @Override
    public boolean m_7632_()
    {
        return proxiedNavigator.m_7632_();
    }

    @Override
    public void m_26566_()
    {
        proxiedNavigator.m_26566_();
    }

    @Override
    public void m_26529_(float multiplier)
    {
        proxiedNavigator.m_26529_(multiplier);
    }

    @Override
    public BlockPos m_26567_()
    {
        return proxiedNavigator.m_26567_();
    }

    @Override
    public void m_26517_(double speed)
    {
        proxiedNavigator.m_26517_(speed);
    }

    @Override
    public void m_26569_()
    {
        proxiedNavigator.m_26569_();
    }

    @Nullable
    @Override
    public Path m_26556_(Stream<BlockPos> positions, int range)
    {
        return proxiedNavigator.m_26556_(positions,range);
    }

    @Nullable
    @Override
    public Path m_26548_(Set<BlockPos> positions, int regionOffset)
    {
        return proxiedNavigator.m_26548_(positions,regionOffset);
    }

    @Nullable
    @Override
    public Path m_7864_(BlockPos pos, int regionOffset)
    {
        return proxiedNavigator.m_7864_(pos,regionOffset);
    }

    @Nullable
    @Override
    public Path m_6570_(Entity entity, int regionOffset)
    {
        return proxiedNavigator.m_6570_(entity,regionOffset);
    }

    @Nullable
    @Override
    public Path m_26551_(Set<BlockPos> targets, int range, boolean p_179680_3_, int regionOffset)
    {
        return proxiedNavigator.m_26551_(targets,range,p_179680_3_,regionOffset);
    }

    @Override
    public boolean m_26519_(double x, double y, double z, double speed)
    {
        return proxiedNavigator.m_26519_(x,y,z,speed);
    }

    @Override
    public boolean m_5624_(Entity entity, double speed)
    {
        return proxiedNavigator.m_5624_(entity,speed);
    }

    @Override
    public boolean m_26536_(@Nullable Path path, double speed)
    {
        return proxiedNavigator.m_26536_(path,speed);
    }

    @Nullable
    @Override
    public Path m_26570_()
    {
        return proxiedNavigator.m_26570_();
    }

    @Override
    public void m_7638_()
    {
        // The proxied navigator runs its own per-call logic, including any override such as
        // PixelmonGroundPathNavigation's, and its internal calls to m_7636_ or m_26559_ resolve on
        // that object, not here.
        proxiedNavigator.m_7638_();
    }

    @Override
    public void m_7636_()
    {
        proxiedNavigator.m_7636_();
    }

    @Override
    public boolean m_26571_()
    {
        return proxiedNavigator.m_26571_();
    }

    @Override
    public boolean m_26572_()
    {
        return proxiedNavigator.m_26572_();
    }

    @Override
    public void m_26573_()
    {
        proxiedNavigator.m_26573_();
    }

    @Override
    public boolean m_26574_()
    {
        return proxiedNavigator.m_26574_();
    }

    @Override
    public void m_6804_()
    {
        proxiedNavigator.m_6804_();
    }

    @Override
    public boolean m_6342_(BlockPos pos)
    {
        return proxiedNavigator.m_6342_(pos);
    }

    @Override
    public NodeEvaluator m_26575_()
    {
        // Returns the proxied navigator's evaluator, so swapping navigators changes which
        // evaluator callers see.
        return proxiedNavigator.m_26575_();
    }

    @Override
    public void m_7008_(boolean canSwim)
    {
        proxiedNavigator.m_7008_(canSwim);
    }

    @Override
    public boolean m_26576_()
    {
        return proxiedNavigator.m_26576_();
    }

    @Override
    public boolean m_26577_()
    {
        return proxiedNavigator.m_26577_();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Path m_148218_(BlockPos pPos, int pRegionOffset, int pAccuracy)
    {
        return proxiedNavigator.m_148218_(pPos,pRegionOffset,pAccuracy);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Path m_148222_(Set<BlockPos> pTargets, int pRegionOffset, boolean pOffsetUpward, int pAccuracy, float pFollowRange)
    {
        return proxiedNavigator.m_148222_(pTargets,pRegionOffset,pOffsetUpward,pAccuracy,pFollowRange);
    }

    @Override
    public double m_183345_(Vec3 pos)
    {
        return proxiedNavigator.m_183345_(pos);
    }

    @Override
    public boolean m_26559_(Vec3 pos)
    {
        return proxiedNavigator.m_26559_(pos);
    }

    @Override
    public void m_6481_(Vec3 pos)
    {
        proxiedNavigator.m_6481_(pos);
    }

    @Override
    public void m_26564_()
    {
        proxiedNavigator.m_26564_();
    }

    @Override
    public void m_26565_()
    {
        proxiedNavigator.m_26565_();
    }

    @Override
    public boolean m_183431_(Vec3 start, Vec3 end)
    {
        return proxiedNavigator.m_183431_(start,end);
    }

    @Override
    public boolean m_264193_(BlockPathTypes pathType)
    {
        return proxiedNavigator.m_264193_(pathType);
    }

    @Override
    public boolean m_200903_(BlockPos pos)
    {
        return proxiedNavigator.m_200903_(pos);
    }

    @Override
    public float m_148228_()
    {
        // Forwarded like the rest; no method here adjusts the proxied navigator's answers.
        return proxiedNavigator.m_148228_();
    }
}
