/*
 * Reads a .pqc file line by line at construction and keeps the $scale value and one
 * single-animation sequence for each animation type named on $anim lines, then selects the IDLE
 * sequence. setAnimation and setupAnimation choose the sequence and frame, and animate copies that
 * frame's transforms onto the body's bones. Models obtained from ValveStudioModelLoader are shared
 * per location, so animation state set by one user is seen by all the others.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/**
 * A Valve model read from its .pqc file: the mesh named by "$body", the animations named by
 * "$anim", and "$scale". Meshes are not drawn here, so only the names, the scale and the skeleton
 * root are kept; a missing file gives a blank model with no animations.
 */
public class ValveStudioModel extends Model {
    public final ResourceLocation resource;
    public SmdModel body;
    public final Map<AnimationType, SmdAnimationSequence> anims = Maps.newHashMap();
    public SmdAnimationSequence currentSequence;
    protected AnimationType currentAnimation = AnimationType.IDLE;
    protected float scale = 1.0F;

    public ValveStudioModel(ResourceLocation resource) throws GabeNewellException {
        super(PixelmonRendering::getSMDRenderType);
        this.resource = resource;
        // The body must exist before load, because each $anim line attaches the body's root bone.
        this.body = new SmdModel(this);
        this.load();
        // Without an $anim line for IDLE, a fallback "idle" animation with no frames is used; it
        // is not put in anims, so a later setAnimation(IDLE) leaves the current sequence alone.
        this.currentSequence = this.anims.getOrDefault(AnimationType.IDLE, new SmdAnimationSequence(Lists.newArrayList(new SmdAnimation("idle", new Bone[]{this.body.root}))));
    }

    private void load() throws GabeNewellException {
        Optional<Resource> file = Minecraft.m_91087_().m_91098_().m_213713_(this.resource);
        if (file.isEmpty()) {
            return;
        }

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.get().m_215507_(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Quotes are dropped and runs of whitespace split the line, so $anim "Walk"
                // walk.smd gives the parts $anim, Walk and walk.smd; a blank line gives one empty
                // part and is skipped.
                String[] parts = line.trim().replace("\"", "").split("\\s+");
                if (parts.length >= 2 && parts[0].equalsIgnoreCase("$scale")) {
                    this.scale = Float.parseFloat(parts[1]);
                } else if (parts.length >= 3 && parts[0].equalsIgnoreCase("$anim")) {
                    // Unknown names map to IDLE, and a later line for the same type replaces the
                    // earlier sequence.
                    AnimationType type = AnimationType.getTypeFor(parts[1]);
                    List<SmdAnimation> list = Lists.newArrayList(new SmdAnimation(parts[2], new Bone[]{this.body.root}));
                    this.anims.put(type, new SmdAnimationSequence(list));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A bad $scale number fails the whole load in the same way as a read error.
            throw new GabeNewellException("Could not read model " + this.resource, e);
        }
    }

    /**
     * A file named by the model, found beside it.
     */
    public ResourceLocation getResource(String fileName) {
        String path = this.resource.m_135815_();
        int lastIndex = path.lastIndexOf('/');
        // For models/pokeballs/ball.pqc and "Ball.SMD" this gives models/pokeballs/ball.smd in the
        // same namespace; the whole path is lower-cased, and a path without '/' uses the bare file
        // name.
        String directory = lastIndex < 0 ? "" : path.substring(0, lastIndex + 1);
        return ResourceLocationHelper.of(this.resource.m_135827_(), (directory + fileName).toLowerCase(Locale.ROOT));
    }

    public float getScale() {
        return this.scale;
    }

    public AnimationType getCurrentAnimation() {
        return this.currentAnimation;
    }

    public void setAnimation(AnimationType animation) {
        SmdAnimationSequence sequence = this.anims.get(animation);
        // A type with no sequence keeps the current animation and sequence.
        if (sequence != null) {
            this.currentAnimation = animation;
            this.currentSequence = sequence;
        }
    }

    /**
     * Picks the animation and moves it to the frame the variable is at.
     */
    public void setupAnimation(AnimationType animation, @Nullable IncrementingVariable variable) {
        this.setAnimation(animation);
        if (variable != null) {
            // checkForIncrement advances only in sequences of several animations, so for sequences
            // loaded here the variable keeps running and the modulo below wraps it.
            SmdAnimation current = this.currentSequence.checkForIncrement(variable);
            // With 5 frames, a value of 12 gives frame 2.
            current.setCurrentFrame((int) Math.floor(variable.value % current.getNumFrames()));
        }
    }

    /**
     * Poses the skeleton for the current frame. Without frames the bones keep their rest pose.
     */
    public void animate() {
        AnimFrame frame = this.currentSequence.current().getCurrentFrame();
        if (frame == null) {
            return;
        }
        // Bones and transforms pair by index up to the shorter list; bones past the frame's
        // transforms keep the pose they already had.
        for (int i = 0; i < frame.transforms.size() && i < this.body.bones.size(); i++) {
            this.body.bones.get(i).modified = frame.transforms.get(i);
        }
    }

    @Override
    public void m_7695_(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }
}
