/*
 * Builds a Cubchoo model out of eight OBJ meshes, placing each one at a fixed point with
 * func_78793_a. The constructor links the arms, legs, tail and head under Body and the Nose mesh
 * under Head with func_78792_a, then turns Body a half turn about x. It wraps the parts in head,
 * arm, leg and tail modules gathered in a SkeletonBiped. Each render calls the superclass, sets
 * scale to 0.7, draws from Body and then sets a new z angle for Nose from ageInTicks. This model
 * differs from the Beartic one above mainly in having the extra tail module and the moving nose.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelCubchoo extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;
    PixelmonModelRenderer Head;
    PixelmonModelRenderer Nose;

    public ModelCubchoo() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Load Body
        Body = new PixelmonModelRenderer(this, "Body");
        // Body is the root part. The other parts are linked under it further down, so their pivot
        // values are offsets from this point.
        Body.func_78793_a(0.0F, 24.1F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooBody.obj"))));

        // Load Larm
        LArm = new PixelmonModelRenderer(this, 0, 0);
        LArm.func_78793_a(1.8F, 5.55F, 0.0F);
        LArm.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooLArm.obj"))));

        // Load RArm
        RArm = new PixelmonModelRenderer(this, 0, 0);
        // The right arm mirrors the left arm: only the sign of x differs (1.8 against -1.8). The
        // legs follow the same rule with 1.06 and -1.06.
        RArm.func_78793_a(-1.8F, 5.55F, 0.0F);
        RArm.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooRArm.obj"))));

        // Load LLeg
        LLeg = new PixelmonModelRenderer(this, 0, 0);
        LLeg.func_78793_a(1.06F, 2.06F, 0.0F);
        LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooLLeg.obj"))));

        // Load RLeg
        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-1.06F, 2.06F, 0.0F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooRLeg.obj"))));

        // Load Tail
        Tail = new PixelmonModelRenderer(this, 0, 0);
        // The tail sits behind the body at z -1.58, while the nose sits forward at a positive z
        // under Head.
        Tail.func_78793_a(0.0F, 2.823F, -1.58F);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader
                .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooTail.obj"))));

        // Load Head
        Head = new PixelmonModelRenderer(this, 0, 0);
        Head.func_78793_a(0.0F, 7.0F, 0.0F);
        Head
                .addCustomModel(new ModelCustomWrapper(ObjLoader
                        .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooHead.obj"))));

        // Load Nose
        Nose = new PixelmonModelRenderer(this, 0, 0);
        // Nose is linked under Head, so this pivot is an offset from the head. It is drawn at
        // transparency 0.7.
        Nose.func_78793_a(0.0F, 1.6F, 3.84F);
        Nose.setTransparent(0.7f);
        Nose
                .addCustomModel(new ModelCustomWrapper(ObjLoader
                        .loadModel(new ResourceLocation("pixelmon:models/pokemon/cubchoo/CubchooNose.obj"))));

        // Body and Head are the only parents. Body gets six children, and Head gets Nose.
        Body.func_78792_a(LArm);
        Body.func_78792_a(RArm);
        Body.func_78792_a(LLeg);
        Body.func_78792_a(RLeg);
        Body.func_78792_a(Tail);
        Body.func_78792_a(Head);
        Head.func_78792_a(Nose);

        // Math.toRadians(180) gives about 3.1416, a half turn about x for Body and every part
        // under it.
        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        this.setRotation(Body, radians, 0F, 0F);

        // Both arms and both legs share a speed of 0.3 and a limit of 0.5, slightly larger than
        // the Beartic values of 0.25 and 0.4.
        float legspeed = 0.3f;
        float legRotationLimit = 0.5f;

        ModuleHead head = new ModuleHead(Head);
        ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, legRotationLimit, legspeed);
        ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, legRotationLimit, legspeed);
        // Both legs use EnumPhase.InPhase and fill the FrontLeft and FrontRight slots.
        ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit,
                legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        // Unlike the Beartic model, this skeleton gets a tail module instead of null as its last
        // argument.
        ModuleTailBasic tailModule = new ModuleTailBasic(Tail, 0f, 0.075f, 0.025f);
        skeleton = new SkeletonBiped(Body, head, leftArm, rightArm, leftLeg, rightLeg, tailModule);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor) {
        // The superclass call comes first. setRotationAngles has an empty body, so the call after
        // it changes nothing.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        // scale is set to 0.7 on every render, just before Body is drawn.
        this.scale = 0.7F;
        Body.func_78785_a(scaleFactor);

        // The angle is a fixed factor, func_76134_b of 35 degrees in radians times 0.25, π and
        // 0.25, multiplied by func_76134_b(ageInTicks * 0.1). It therefore depends only on
        // ageInTicks. It is set after Body is drawn, so each render draws the nose with the angle
        // left by the previous call.
        Nose.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35)) * .25F
                * MathHelper.func_76134_b(ageInTicks * 0.1f) * 3.1415927f * .25f;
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
