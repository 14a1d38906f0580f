/*
 * Forwards every overridden navigator call to a wrapped PathNavigator held in proxiedNavigator, so
 * a mob can keep one navigator object while the real one is swapped through setProxiedNavigator.
 * The constructor copes with the superclass constructor calling func_179679_a before
 * proxiedNavigator is set, then builds field_179681_j itself once forwarding works. Beyond that
 * field, the overrides read no state of this object's own; every result and side effect comes from
 * the wrapped navigator.
 */
package com.pixelmonmod.pixelmon.ai.naivgator;

import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.pathfinding.NodeProcessor;
import net.minecraft.pathfinding.Path;
import net.minecraft.pathfinding.PathFinder;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class ProxyPathNavigator extends PathNavigator {
    /**
     * Not final because setProxiedNavigator replaces it; after setProxiedNavigator(null), every
     * override except func_179679_a throws NullPointerException.
     */
    private PathNavigator proxiedNavigator;

    public ProxyPathNavigator(MobEntity entityIn, World worldIn, PathNavigator proxied) {
        super(entityIn, worldIn);
        this.proxiedNavigator = proxied;
        // The attribute value times 16, passed through func_76128_c; an attribute of 32.0 gives
        // 512.
        int i = MathHelper.func_76128_c(entityIn.func_233637_b_(Attributes.field_233819_b_) * 16.0D);
        // Repeats the superclass's setup now that func_179679_a forwards, replacing whatever
        // super(...) stored from the null-returning call with the wrapped navigator's PathFinder.
        this.field_179681_j = func_179679_a(i);
    }

    /**
     * Only swaps the target; field_179681_j keeps the PathFinder built from the navigator given to
     * the constructor.
     */
    public void setProxiedNavigator(PathNavigator proxied) {
        this.proxiedNavigator = proxied;
    }

    @Override
    public PathFinder func_179679_a(int range) {
        // The super constructor calls this before the proxied navigator is assigned
        if (this.proxiedNavigator == null) return null;
        // The wrapped navigator's own override decides what PathFinder is made.
        return this.proxiedNavigator.func_179679_a(range);
    }

    @Override
    public Vector3d func_75502_i() {
        return this.proxiedNavigator.func_75502_i();
    }

    @Override
    public boolean func_75485_k() {
        return this.proxiedNavigator.func_75485_k();
    }

    @Override
    public boolean func_75493_a(Vector3d currentPosition, Vector3d targetPos, int sizeX, int sizeY, int sizeZ) {
        return this.proxiedNavigator.func_75493_a(currentPosition, targetPos, sizeX, sizeY, sizeZ);
    }

    @Override
    public void func_226336_g_() {
        this.proxiedNavigator.func_226336_g_();
    }

    @Override
    public void func_226335_a_(float update) {
        this.proxiedNavigator.func_226335_a_(update);
    }

    @Override
    public BlockPos func_208485_j() {
        return this.proxiedNavigator.func_208485_j();
    }

    @Override
    public void func_75489_a(double speedIn) {
        this.proxiedNavigator.func_75489_a(speedIn);
    }

    @Override
    public boolean func_188553_i() {
        return this.proxiedNavigator.func_188553_i();
    }

    @Override
    public void func_188554_j() {
        this.proxiedNavigator.func_188554_j();
    }

    /**
     * Path results, including null, come straight from the wrapped navigator; the same holds for
     * the other Path-returning overrides below.
     */
    @Nullable
    @Override
    public Path func_225463_a(Stream<BlockPos> p_225463_1_, int p_225463_2_) {
        return this.proxiedNavigator.func_225463_a(p_225463_1_, p_225463_2_);
    }

    @Nullable
    @Override
    public Path func_241390_a_(Set<BlockPos> p_241390_1_, int p_241390_2_) {
        return this.proxiedNavigator.func_241390_a_(p_241390_1_, p_241390_2_);
    }

    @Nullable
    @Override
    public Path func_179680_a(BlockPos pos, int p_179680_2_) {
        return this.proxiedNavigator.func_179680_a(pos, p_179680_2_);
    }

    @Nullable
    @Override
    public Path func_75494_a(Entity entityIn, int p_75494_2_) {
        return this.proxiedNavigator.func_75494_a(entityIn, p_75494_2_);
    }

    @Nullable
    @Override
    public Path func_225464_a(Set<BlockPos> p_225464_1_, int p_225464_2_, boolean p_225464_3_, int p_225464_4_) {
        return this.proxiedNavigator.func_225464_a(p_225464_1_, p_225464_2_, p_225464_3_, p_225464_4_);
    }

    @Override
    public boolean func_75492_a(double x, double y, double z, double speedIn) {
        return this.proxiedNavigator.func_75492_a(x, y, z, speedIn);
    }

    @Override
    public boolean func_75497_a(Entity entityIn, double speedIn) {
        return this.proxiedNavigator.func_75497_a(entityIn, speedIn);
    }

    /**
     * A null path is passed on unchanged; the wrapped navigator decides what that means.
     */
    @Override
    public boolean func_75484_a(@Nullable Path pathentityIn, double speedIn) {
        return this.proxiedNavigator.func_75484_a(pathentityIn, speedIn);
    }

    @Nullable
    @Override
    public Path func_75505_d() {
        return this.proxiedNavigator.func_75505_d();
    }

    /**
     * Each tick runs entirely in the wrapped navigator, for example
     * PixelmonGroundPathNavigator.func_75501_e when one of those is wrapped.
     */
    @Override
    public void func_75501_e() {
        this.proxiedNavigator.func_75501_e();
    }

    @Override
    public void func_75508_h() {
        this.proxiedNavigator.func_75508_h();
    }

    @Override
    public void func_179677_a(Vector3d p_179677_1_) {
        this.proxiedNavigator.func_179677_a(p_179677_1_);
    }

    @Override
    public boolean func_75500_f() {
        return this.proxiedNavigator.func_75500_f();
    }

    @Override
    public boolean func_226337_n_() {
        return this.proxiedNavigator.func_226337_n_();
    }

    @Override
    public void func_75499_g() {
        this.proxiedNavigator.func_75499_g();
    }

    @Override
    public boolean func_75506_l() {
        return this.proxiedNavigator.func_75506_l();
    }

    @Override
    public void func_75487_m() {
        this.proxiedNavigator.func_75487_m();
    }

    @Override
    public boolean func_188555_b(BlockPos pos) {
        return this.proxiedNavigator.func_188555_b(pos);
    }

    @Override
    public NodeProcessor func_189566_q() {
        return this.proxiedNavigator.func_189566_q();
    }

    @Override
    public void func_212239_d(boolean avoidSunLight) {
        this.proxiedNavigator.func_212239_d(avoidSunLight);
    }

    @Override
    public boolean func_212238_t() {
        return this.proxiedNavigator.func_212238_t();
    }

    @Override
    public void func_220970_c(BlockPos pos) {
        this.proxiedNavigator.func_220970_c(pos);
    }

    @Override
    public boolean func_244428_t() {
        // Like the rest, this answer belongs to whichever navigator is wrapped at the time of the
        // call, so it can change after setProxiedNavigator.
        return this.proxiedNavigator.func_244428_t();
    }
}
