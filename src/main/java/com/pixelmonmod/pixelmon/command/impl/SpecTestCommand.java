/*
 * Checks whether the Pokémon entity in front of the running player matches a Pokémon specification
 * given as arguments. executeCommand parses the spec, builds an arrow with the player as shooter
 * and a motion of ten times a vector taken from the player, and hands it to getHitResult. That
 * method traces blocks first and then entities up to the first block. Only an entity hit on a
 * PixelmonEntity is tested against the spec; a miss, a block hit and any other entity each get a
 * failure message. getEntityHitResult is a separate nearest-entity search along a segment.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Command to test if the pokemon you have hit is a match for the spec passed.
 */
public class SpecTestCommand extends PixelCommand {

    public SpecTestCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "spectest", "/spectest", 2);
    }

    @Override
    public boolean executeCommand(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        // The sender's entity must be a ServerPlayer because the trace starts from that player;
        // console and other sources stop here.
        if (!(sender.m_81373_() instanceof ServerPlayer)) {
            sender.m_81352_(TextHelper.translate("pixelmon.command.spectest.failure.not_player"));
            return false;
        }
        // With no arguments there is no spec to parse.
        if (args.length == 0) {
            sender.m_81352_(TextHelper.translate("pixelmon.command.spectest.failure.no_spec"));
            return false;
        }
        final ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(args);
        // A failed parse reports the parser's own error through endCommand before the spec is
        // read.
        if (!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }
        final PokemonSpecification spec = parseAttempt.get();

        final ServerPlayer player = (ServerPlayer)sender.m_81373_();
        // This code never adds the arrow to the world; it only carries a position, a motion and a
        // bounding box for the trace.
        Arrow arrowentity = new Arrow(sender.m_81372_(), player);
        // Scaling by 10.0 makes the traced segment ten times as long as the vector, so a
        // unit-length vector reaches ten blocks out.
        arrowentity.m_20256_(player.m_20154_().m_82490_(10.0D));
        // Its box is the player's box grown by 1.0 on every side, and getHitResult stretches it
        // further along the motion for the entity search.
        arrowentity.m_20011_(player.m_20191_().m_82400_(1.0D));

        // The filter drops the player, whose box lies inside the arrow's box and would otherwise
        // be found as the first entity.
        HitResult rayTraceResult = getHitResult(arrowentity, entity -> !Objects.equals(player, entity));
        if (rayTraceResult.m_6662_() == HitResult.Type.MISS) {
            sender.m_81352_(TextHelper.translate("pixelmon.command.spectest.failure.miss"));
            return false;
        }

        // A block hit is not an entity hit and falls through to the not_pokemon message
        final EntityHitResult entityHitResult = rayTraceResult instanceof EntityHitResult ? (EntityHitResult)rayTraceResult : null;
        // Besides being an entity hit, the entity must be a PixelmonEntity before it is handed to
        // spec.matches.
        if (entityHitResult != null && entityHitResult.m_6662_() == HitResult.Type.ENTITY && entityHitResult.m_82443_() instanceof PixelmonEntity) {
            final boolean matches = spec.matches(entityHitResult.m_82443_());
            if (matches) {
                sender.m_288197_(() -> TextHelper.translate("pixelmon.command.spectest.success"), false);
                return true;
            } else {
                sender.m_81352_(TextHelper.translate("pixelmon.command.spectest.failure"));
                return false;
            }
        } else {
            sender.m_81352_(TextHelper.translate("pixelmon.command.spectest.failure.not_pokemon"));
            return false;
        }
    }

    // Traces along the projectile's motion and returns the nearest entity hit before any block, or the block/miss result otherwise.
    public static HitResult getHitResult(Entity projectile, Predicate<Entity> filter) {
        // The traced segment runs from the projectile's position to that position plus its motion.
        Vec3 vec3d = projectile.m_20184_();
        Level world = projectile.f_19853_;
        Vec3 vec3d1 = projectile.m_20182_();
        Vec3 vec3d2 = vec3d1.m_82549_(vec3d);
        HitResult raytraceresult = world.m_45547_(new ClipContext(vec3d1, vec3d2, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        // When a block is hit, the end point is pulled back to the hit location, so entities
        // behind that block are not found.
        if (raytraceresult.m_6662_() != HitResult.Type.MISS) {
            vec3d2 = raytraceresult.m_82450_();
        }

        // Entities are searched in the projectile's box stretched by its motion and grown by 1.0,
        // limited by the filter; any entity found replaces the block or miss result.
        EntityHitResult entityraytraceresult = ProjectileUtil.m_37304_(world, projectile, vec3d1, vec3d2, projectile.m_20191_().m_82369_(projectile.m_20184_()).m_82400_(1.0D), filter);
        if (entityraytraceresult != null) {
            raytraceresult = entityraytraceresult;
        }

        return raytraceresult;
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Level world, Entity shooter, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter) {
        // Starting at Double.MAX_VALUE means the first intersecting entity always becomes the
        // nearest.
        double closestDistanceSq = Double.MAX_VALUE;
        Entity entity = null;

        for(Entity entity1 : world.m_6249_(shooter, boundingBox, filter)) {
            AABB axisalignedbb = entity1.m_20191_();
            Optional<Vec3> optional = axisalignedbb.m_82371_(startVec, endVec);
            if (optional.isPresent()) {
                // Squared distances order the same way as real ones without a square root: clip
                // points 3 and 5 blocks out give 9 and 25, and the entity at 9 is kept.
                double distanceSq = startVec.m_82557_(optional.get());
                if (distanceSq < closestDistanceSq) {
                    entity = entity1;
                    closestDistanceSq = distanceSq;
                }
            }
        }

        // Returns null when no entity in the box crosses the segment.
        return entity == null ? null : new EntityHitResult(entity);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos targetPos) throws CommandSyntaxException {
        // Usernames are offered at every argument position, whatever has been typed.
        return PixelmonCommandUtils.tabCompleteUsernames();
    }
}
