/*
 * Builds a client model of a body with a head, four legs and a five-segment tail, each an OBJ mesh
 * from ObjLoader, and hands their motion to animation modules. Head, legs and the first tail
 * segment are attached to Body with func_78792_a, and the tail segments are chained one to the
 * next. The constructor turns Body by 180 degrees and builds a ModuleHead, four ModuleLeg
 * instances sharing one speed and limit, and a ModuleTailSegmented over the tail chain. It then
 * packs these into a SkeletonQuadruped. func_78088_a calls only the super method and func_78785_a
 * on Body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelDrapion extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    /**
     * First of five tail parts: Tail2 to Tail4 all reuse the DrapionTail1b mesh, and Tail5 uses
     * DrapionTail2.
     */
    PixelmonModelRenderer Tail;

    PixelmonModelRenderer Tail2;

    PixelmonModelRenderer Tail3;

    PixelmonModelRenderer Tail4;

    PixelmonModelRenderer Tail5;

    public ModelDrapion() {
        field_78090_t = 64;
        field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        // Body's starting offset. Unlike ModelCryogonal, nothing in func_78088_a rewrites offsets
        // here, so these constructor values stay unless the skeleton modules change them.
        this.Body.func_78793_a(0.0F, 23.1F, 0.0F);
        this.Body.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionBody.obj"))));

        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        // Front feet sit at third value -2.0F and back feet at -5.0F, with left at +2.0F and right
        // at -2.0F on the first axis. On the same third axis, the head is at +4.0F and the tail
        // root at -6.7F.
        this.footFL.func_78793_a(2.0F, 1.805F, -2.0F);
        this.footFL.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionFLLeg.obj"))));

        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-2.0F, 1.805F, -2.0F);
        this.footFR.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionFRLeg.obj"))));

        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(2.0F, 1.8F, -5.0F);
        this.footBL.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionBLLeg.obj"))));

        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-2.0F, 1.8F, -5.0F);
        this.footBR.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionBRLeg.obj"))));

        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 7.0F, 4.0F);
        this.head.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionHead.obj"))));

        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.25F, 1.85F, -6.7F);
        this.Tail.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionTail1.obj"))));

        this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
        // Tail2 to Tail4 each use -1.7F and Tail5 uses -1.8F on the third axis. Because each
        // segment is attached to the previous one rather than to Body, these add up along the
        // chain.
        this.Tail2.func_78793_a(0.0F, 0.0F, -1.7F);
        this.Tail2.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionTail1b.obj"))));

        this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail3.func_78793_a(0.0F, 0.0F, -1.7F);
        this.Tail3.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionTail1b.obj"))));

        this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail4.func_78793_a(0.0F, 0.0F, -1.7F);
        this.Tail4.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionTail1b.obj"))));

        this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail5.func_78793_a(0.0F, 0.0F, -1.8F);
        this.Tail5.addCustomModel(
                new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/drapion/DrapionTail2.obj"))));
        // Only Body gets func_78785_a in func_78088_a, so every other part is attached under it
        // here.
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.footFL);
        this.Body.func_78792_a(this.footFR);
        this.Body.func_78792_a(this.footBL);
        this.Body.func_78792_a(this.footBR);
        this.Body.func_78792_a(this.Tail);
        this.Tail.func_78792_a(this.Tail2);
        this.Tail2.func_78792_a(this.Tail3);
        this.Tail3.func_78792_a(this.Tail4);
        this.Tail4.func_78792_a(this.Tail5);

        // Shared by all four ModuleLeg instances, so every leg uses the same speed and rotation
        // limit.
        float legspeed = 0.3F;
        float legRotationLimit = 0.6F;

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        // Body's first rotation value becomes about 3.1416 radians; setRotation writes its three
        // arguments straight into the part's three fields.
        setRotation(Body, radians, 0.0F, 0.0F);

        // 10 degrees in radians
        float initialRotation = 0.17453294F;

        ModuleHead head_module = new ModuleHead(head);
        // All four legs use EnumPhase.OutPhase and rotate about EnumRotation.x; only the EnumLeg
        // value differs between them.
        ModuleLeg leg_frontleft = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg leg_frontright = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg leg_backleft = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        ModuleLeg leg_backright = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x,
                legRotationLimit, legspeed);
        // Segments are listed root first, in the same order as the attachment chain above.
        ModelRenderer[] args = new ModelRenderer[]{Tail, Tail2, Tail3, Tail4, Tail5};

        // Gets Body and the five-segment array, with initialRotation (10 degrees) as the fourth
        // argument.
        ModuleTailSegmented tail = new ModuleTailSegmented(Body, 0, 0.0f, initialRotation, 1.5f, 0.09f, 0.0f, args);
        // The skeleton receives the head, then the legs in front-left, front-right, back-left,
        // back-right order, then the tail.
        this.skeleton = new SkeletonQuadruped(Body, head_module, leg_frontleft, leg_frontright, leg_backleft,
                leg_backright, tail);

        // Set once here, unlike ModelCryogonal, which resets scale to 1.0F inside each
        // func_78088_a call.
        this.scale = 1.3f;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // Sets no offsets or angles itself, unlike ModelCryogonal's func_78088_a, so Body and its
        // parts keep whatever values they hold when drawn.
        this.Body.func_78785_a(scaleFactor);
    }

    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                                  float headPitch, float scaleFactor) {
    }
}
