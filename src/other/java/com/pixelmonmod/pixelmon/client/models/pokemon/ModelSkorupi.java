/*
 * Builds and draws a segmented quadruped creature model from OBJ meshes. The constructor loads one
 * mesh per body part, attaches the head, four feet and a five-segment tail chain under Body, turns
 * Body half a turn, and wraps the parts in head, leg and tail modules joined in a
 * SkeletonQuadruped. The render override delegates to the base class first, then draws Body, which
 * carries every other part. The head module is kept in a field because the render override writes
 * to it after each draw.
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

/**
 * Every part renderer is created in the constructor and hangs from Body, so Body is the only part
 * the render override needs to draw.
 */
public class ModelSkorupi extends PixelmonModelBase {
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;

    PixelmonModelRenderer head;

    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    PixelmonModelRenderer Tail;

    PixelmonModelRenderer Tail2;

    PixelmonModelRenderer Tail3;

    PixelmonModelRenderer Tail4;
    PixelmonModelRenderer Tail5;
    public int ydirection;
    /**
     * Kept as a field, unlike the leg and tail modules, so the render override can reach it after
     * construction.
     */
    ModuleHead headModule;

    /**
     * Parts are created and meshed before any module is built, because each module takes renderers
     * that must already exist.
     */
    public ModelSkorupi() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.2F, 0.0F);

        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiBody.obj"))));
        this.footFL = new PixelmonModelRenderer(this, 0, 0);
        this.footFL.func_78793_a(1.5F, 1.6F, 0.66F);

        this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiFLLeg.obj"))));
        this.footFR = new PixelmonModelRenderer(this, 0, 0);
        this.footFR.func_78793_a(-1.5F, 1.6F, 0.66F);

        this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiFRLeg.obj"))));
        this.footBL = new PixelmonModelRenderer(this, 0, 0);
        this.footBL.func_78793_a(1.5F, 1.6F, -1.25F);
        this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiBLLeg.obj"))));
        this.footBR = new PixelmonModelRenderer(this, 0, 0);
        this.footBR.func_78793_a(-1.5F, 1.6F, -1.25F);

        this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiBRLeg.obj"))));
        this.head = new PixelmonModelRenderer(this, 0, 0);
        this.head.func_78793_a(0.0F, 2.3F, 1.5F);

        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiHead.obj"))));
        // Tail through Tail4 all load the same SkorupiTail1 mesh and only Tail5 loads
        // SkorupiTail2, so the end segment is the only one with a different shape.
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 1.7F, -2.3F);

        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiTail1.obj"))));
        this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
        // Tail2 to Tail5 share the same three offsets, which are passed to func_78793_a while each
        // segment hangs from the one before it rather than from Body.
        this.Tail2.func_78793_a(0.0F, 0.0F, -1.7F);
        this.Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiTail1.obj"))));
        this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail3.func_78793_a(0.0F, 0.0F, -1.7F);

        this.Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiTail1.obj"))));
        this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail4.func_78793_a(0.0F, 0.0F, -1.7F);

        this.Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiTail1.obj"))));
        this.Tail5 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail5.func_78793_a(0.0F, 0.0F, -1.7F);

        this.Tail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/skorupi/SkorupiTail2.obj"))));

        // Head, the four feet and the first tail segment hang directly from Body, while each later
        // tail segment hangs from the previous one, giving a five-link chain.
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

        // Set up the modules
        float legspeed = 0.9F;
        float legRotationLimit = 0.8F;
        int degrees = 180;
        // 180 degrees becomes pi, about 3.1416 radians, and setRotation writes it as Body's first
        // rotation component, which turns every attached part along with it.
        float radians = (float)Math.toRadians(degrees);
        setRotation(Body, radians, 0f, 0);

        // The value is 10 degrees in radians, since 10 times pi over 180 is about 0.17453, and it
        // is passed to the tail module.
        float initialRotation = 0.17453294F;

        headModule = new ModuleHead(head);
        // All four legs use the same phase, the same x rotation, a limit of 0.8 and a speed of
        // 0.9, so none of them differs from the others in its setup.
        ModuleLeg leftLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backLeft = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The array lists the segments from the one on Body out to the tip, the same order in
        // which they were chained.
        ModelRenderer[] tailArgs = {this.Tail, this.Tail2, this.Tail3, this.Tail4, this.Tail5};
        ModuleTailSegmented tailModule = new ModuleTailSegmented(this.Body, 0, 0f, initialRotation, 1.5F, 0.09F, 0, tailArgs);

        // The skeleton receives Body and every module, so the tail and leg modules need no fields
        // of their own.
        this.skeleton = new SkeletonQuadruped(Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, tailModule);
        this.scale = 1F;
    }

    /**
     * The base render runs first, then the empty setRotationAngles hook, and only then is Body
     * drawn, which draws all its attached parts too.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        this.Body.func_78785_a(scale);

        // The value is written after drawing, so the first render sees whatever ydirection the
        // head module had before, and every later render sees -1.
        headModule.ydirection = -1;
    }



    /**
     * Overwrites all three rotation fields at once instead of adding to them, so any earlier
     * rotation on the part is lost.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Left with an empty body, so the call from the render override has no effect here.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}
