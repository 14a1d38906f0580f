/*
 * Wraps another PathNavigation and forwards the overridden navigation calls to it, so a mob can
 * hold one navigation object while the navigator doing the work is swapped through
 * setProxiedNavigator. Each override except m_5532_ calls straight through to proxiedNavigator and
 * returns its result unchanged. Path, speed and stuck state therefore live in the wrapped
 * navigator rather than in this object. The constructor must assign proxiedNavigator before it
 * computes the inherited f_26512_, and every forwarding method needs the field to be non-null when
 * it is called.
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

public class ProxyPathNavigation extends PathNavigation {
    /**
     * Target of every forwarded call, set by the constructor and replaceable later; only m_5532_
     * tolerates it being null.
     */
    private PathNavigation proxiedNavigator;

    /**
     * Java runs the superclass constructor before this constructor assigns the field, so any
     * override reached during that call sees proxiedNavigator as null; m_5532_ is the one override
     * that checks for that.
     */
    public ProxyPathNavigation(Mob entity, Level world, PathNavigation proxiedNavigator) {
        super(entity, world);
        this.proxiedNavigator = proxiedNavigator;
        // Scales the mob's f_22277_ attribute by 16 and converts the result with Mth.m_14107_ into
        // the int range passed on; for example, an attribute value of 2.5 gives 40.0 before
        // conversion.
        int i = Mth.m_14107_(entity.m_21133_(Attributes.f_22277_) * 16.0);
        // Recomputed here because only now does m_5532_ reach the wrapped navigator, so f_26512_
        // holds the PathFinder that navigator builds for this range.
        this.f_26512_ = this.m_5532_(i);
    }

    /**
     * Changes only where later calls go; f_26512_ keeps the PathFinder obtained from the earlier
     * navigator in the constructor, and passing null makes every forwarding method except m_5532_
     * throw a NullPointerException.
     */
    public void setProxiedNavigator(PathNavigation proxiedNavigator) {
        this.proxiedNavigator = proxiedNavigator;
    }

    @Override
    public PathFinder m_5532_(int range) {
        // Returns null instead of dereferencing while no navigator is set, which covers calls made
        // before the constructor assigns the field.
        if (this.proxiedNavigator == null) return null;
        return this.proxiedNavigator.m_5532_(range);
    }

    @Override
    public Vec3 m_7475_() {
        return this.proxiedNavigator.m_7475_();
    }

    @Override
    public boolean m_7632_() {
        return this.proxiedNavigator.m_7632_();
    }

    @Override
    public void m_26566_() {
        this.proxiedNavigator.m_26566_();
    }

    @Override
    public void m_26529_(float speed) {
        this.proxiedNavigator.m_26529_(speed);
    }

    @Override
    public BlockPos m_26567_() {
        return this.proxiedNavigator.m_26567_();
    }

    @Override
    public void m_26517_(double speed) {
        this.proxiedNavigator.m_26517_(speed);
    }

    @Override
	public void m_26569_() {
        this.proxiedNavigator.m_26569_();
    }

    @Nullable
    @Override
    public Path m_26556_(Stream<BlockPos> positions, int range) {
        return this.proxiedNavigator.m_26556_(positions, range);
    }

    @Nullable
    @Override
    public Path m_26548_(Set<BlockPos> positions, int range) {
        return this.proxiedNavigator.m_26548_(positions, range);
    }

    @Nullable
    @Override
    public Path m_7864_(BlockPos pos, int range) {
        return this.proxiedNavigator.m_7864_(pos, range);
    }

    @Nullable
    @Override
    public Path m_6570_(Entity entity, int range) {
        return this.proxiedNavigator.m_6570_(entity, range);
    }

    @Nullable
    @Override
    public Path m_26551_(Set<BlockPos> positions, int range, boolean accessible, int distance) {
        return this.proxiedNavigator.m_26551_(positions, range, accessible, distance);
    }

    @Override
    public boolean m_26519_(double x, double y, double z, double speed) {
        return this.proxiedNavigator.m_26519_(x, y, z, speed);
    }

    @Override
    public boolean m_5624_(Entity entity, double speed) {
        return this.proxiedNavigator.m_5624_(entity, speed);
    }

    /**
     * The path argument may be null and is handed over unchanged, so whether null is accepted is
     * decided by the wrapped navigator.
     */
    @Override
    public boolean m_26536_(@Nullable Path path, double speed) {
        return this.proxiedNavigator.m_26536_(path, speed);
    }

    @Nullable
    @Override
    public Path m_26570_() {
        return this.proxiedNavigator.m_26570_();
    }

    @Override
	public void m_7638_() {
        this.proxiedNavigator.m_7638_();
    }

    @Override
    public void m_7636_() {
        this.proxiedNavigator.m_7636_();
    }

    @Override
    public boolean m_26571_() {
        return this.proxiedNavigator.m_26571_();
    }

    @Override
    public boolean m_26572_() {
        return this.proxiedNavigator.m_26572_();
    }

    @Override
    public void m_26573_() {
        this.proxiedNavigator.m_26573_();
    }

    @Override
    public void m_6804_() {
        this.proxiedNavigator.m_6804_();
    }

    @Override
    public boolean m_6342_(BlockPos pos) {
        return this.proxiedNavigator.m_6342_(pos);
    }

    @Override
    public NodeEvaluator m_26575_() {
        return this.proxiedNavigator.m_26575_();
    }

    @Override
    public void m_7008_(boolean enabled) {
        this.proxiedNavigator.m_7008_(enabled);
    }

    @Override
    public boolean m_26576_() {
        return this.proxiedNavigator.m_26576_();
    }

    @Override
    public boolean m_26577_() {
        return this.proxiedNavigator.m_26577_();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Path m_148218_(final BlockPos pos, final int range, final int extra) {
        return this.proxiedNavigator.m_148218_(pos, range, extra);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Path m_148222_(final Set<BlockPos> positions, final int range, final boolean a, final int b,
            final float c) {
        return this.proxiedNavigator.m_148222_(positions, range, a, b, c);
    }

    @Override
    public double m_183345_(Vec3 pos) {
        return this.proxiedNavigator.m_183345_(pos);
    }

    @Override
    public boolean m_26559_(Vec3 pos) {
        return this.proxiedNavigator.m_26559_(pos);
    }

    @Override
    public void m_6481_(Vec3 pos) {
        this.proxiedNavigator.m_6481_(pos);
    }

    @Override
    public void m_26564_() {
        this.proxiedNavigator.m_26564_();
    }

    @Override
    public void m_26565_() {
        this.proxiedNavigator.m_26565_();
    }

    @Override
    public boolean m_183431_(Vec3 pos1, Vec3 pos2) {
        return this.proxiedNavigator.m_183431_(pos1, pos2);
    }

    @Override
    public boolean m_264193_(BlockPathTypes pathType) {
        return this.proxiedNavigator.m_264193_(pathType);
    }

    @Override
    public boolean m_200903_(BlockPos pos) {
        return this.proxiedNavigator.m_200903_(pos);
    }

    @Override
    public float m_148228_() {
        return this.proxiedNavigator.m_148228_();
    }

}
