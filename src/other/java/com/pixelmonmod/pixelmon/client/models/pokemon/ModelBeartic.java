/*
 * Builds a Cubchoo-style biped model out of seven OBJ meshes, one for each part, and places each
 * one at a fixed point with func_78793_a. The constructor links the arms, legs and head under Body
 * and the Ice mesh under Head with func_78792_a, then turns Body a half turn about x. It wraps the
 * limbs and head in ModuleHead, ModuleArm and ModuleLeg objects and gathers them in a
 * SkeletonBiped. Each render calls the superclass, sets scale to 2.6 and draws starting from Body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelBeartic extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Head;
    PixelmonModelRenderer Ice;

    public ModelBeartic() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Load Body
        Body = new PixelmonModelRenderer(this, "Body");
        // Body is the root part. The arms, legs and head are linked under it further down, so
        // their pivot values are offsets from this point.
        Body.func_78793_a(0.0F, 24.1F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/beartic/BearticBody.obj"))));

        // Load Larm
        LArm = new PixelmonModelRenderer(this, 0, 0);
        LArm.func_78793_a(1.9F, 10.2F, -0.32F);
        LArm.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/beartic/BearticLArm.obj"))));

        // Load RArm
        RArm = new PixelmonModelRenderer(this, 0, 0);
        // The right arm mirrors the left arm: only the sign of x differs (1.9 against -1.9). The
        // legs below follow the same rule with 2.0 and -2.0.
        RArm.func_78793_a(-1.9F, 10.2F, -0.32F);
        RArm.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/beartic/BearticRArm.obj"))));

        // Load LLeg
        LLeg = new PixelmonModelRenderer(this, 0, 0);
        LLeg.func_78793_a(2.0F, 3.8F, 0.0F);
        LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/beartic/BearticLLeg.obj"))));

        // Load RLeg
        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-2.0F, 3.8F, 0.0F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/beartic/BearticRLeg.obj"))));

        // Load Head
        Head = new PixelmonModelRenderer(this, 0, 0);
        Head.func_78793_a(0.0F, 11.3F, -0.3F);
        Head
                .addCustomModel(new ModelCustomWrapper(ObjLoader
                        .loadModel(new ResourceLocation("pixelmon:models/pokemon/beartic/BearticHead.obj"))));

        // Load Ice
        Ice = new PixelmonModelRenderer(this, 0, 0);
        // Ice is linked under Head, not Body, so this pivot is an offset from the head. It is
        // drawn at transparency 0.5.
        Ice.func_78793_a(0.0F, 0.5F, 1.3F);
        Ice.setTransparent(0.5f);
        Ice.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/beartic/BearticIce.obj"))));

        // Linking comes after every part is loaded and placed. Only Body and Head act as parents,
        // giving the tree Body to arms, legs and Head, then Head to Ice.
        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        Body.func_78792_a(LLeg);
        Body.func_78792_a(RLeg);
        Body.func_78792_a(Head);
        Head.func_78792_a(Ice);

        // Math.toRadians(180) gives about 3.1416, a half turn about x. It is applied to Body and,
        // through the links, to every part under it.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(Body, radians, 0F, 0F);

        // Both arms and both legs share this speed of 0.25 and rotation limit of 0.4, even though
        // the names mention only legs.
        float legspeed = 0.25f;
        float legRotationLimit = 0.4f;

        ModuleHead head = new ModuleHead(Head);
        ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, legRotationLimit, legspeed);
        ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, legRotationLimit, legspeed);
        // Both legs use EnumPhase.InPhase and fill the FrontLeft and FrontRight slots.
        ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit,
                legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        // This model has no tail module, so the last SkeletonBiped argument is null.
        skeleton = new SkeletonBiped(Body, head, leftArm, rightArm, leftLeg, rightLeg, null);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor) {
        // The superclass call comes first. setRotationAngles below has an empty body, so the call
        // after it changes nothing.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        // scale is set to 2.6 on every render, just before Body is drawn with the given
        // scaleFactor.
        this.scale = 2.6F;
        Body.func_78785_a(scaleFactor);
    }

    /**
     * Writes the three angles straight into field_78795_f, field_78796_g and field_78808_h of the
     * renderer. The constructor is its only caller.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty, so the call to it in func_78088_a has no effect.
     */
    public void setRotationAngles(float parFloat1, float parFloat2, float parFloat3, float parFloat4, float parFloat5,
            float parFloat6) {

    }
}
