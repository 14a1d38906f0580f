/*
 * Builds a two-legged model whose parts are mesh files loaded from resources, arranges them in a
 * tree under one root, and hands them to a biped skeleton with head, arm, leg and tail modules.
 * The root is turned half a turn about x, and because every part hangs beneath it, the flip
 * applies to all of them. Rendering runs the base step and this class's angle method, sets the
 * scale field, and then draws the root with its children.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelKrookodile extends PixelmonModelBase {
    /**
     * Each part is kept in a field so the animation modules built in the constructor can reach it.
     * The four tail fields form a chain, each one the child of the one before.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LLeg;
    PixelmonModelRenderer RLeg;
    PixelmonModelRenderer Tail;
    PixelmonModelRenderer Tail2;
    PixelmonModelRenderer Tail3;
    PixelmonModelRenderer Tail4;

    public ModelKrookodile() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0.0F, 24.15F, 0.0F);
        // Each part takes its shape from an OBJ mesh loaded during construction, so each new
        // instance loads all ten files. No boxes are added, so the 0, 0 texture offsets passed to
        // the other parts are not used by any box here.
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileBody.obj"))));
        this.head = new PixelmonModelRenderer(this, 0, 0);
        // Child positions are offsets in the root's frame, which the half turn below flips in y
        // and z. Model y grows downward, so with the root at 24.15, the head at 22 ends up near y
        // 2.15 and the legs at 9.3 near y 14.85.
        this.head.func_78793_a(0.0F, 22.0F, 0.4F);
        this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileHead.obj"))));
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        this.LArm.func_78793_a(3.5F, 18.0F, 0.6F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileLArm.obj"))));
        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-3.5F, 18.0F, 0.6F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileRArm.obj"))));
        this.LLeg = new PixelmonModelRenderer(this, 0, 0);
        this.LLeg.func_78793_a(4.25F, 9.3F, 0.72F);
        this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileLLeg.obj"))));
        this.RLeg = new PixelmonModelRenderer(this, 0, 0);
        this.RLeg.func_78793_a(-4.25F, 9.3F, 0.72F);
        this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileRLeg.obj"))));
        this.Tail = new PixelmonModelRenderer(this, 0, 0);
        this.Tail.func_78793_a(0.0F, 6.0F, -6.7F);
        this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileTail1.obj"))));
        this.Tail2 = new PixelmonModelRenderer(this, 0, 0);
        // Each tail offset is measured from the previous segment, not the root: Tail2 sits 3.22
        // along negative z from Tail, Tail3 6.02 further and Tail4 7.2 further.
        this.Tail2.func_78793_a(0.0F, 0.0F, -3.22F);
        this.Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileTail2.obj"))));
        this.Tail3 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail3.func_78793_a(0.0F, -0.7F, -6.02F);
        this.Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileTail3.obj"))));
        this.Tail4 = new PixelmonModelRenderer(this, 0, 0);
        this.Tail4.func_78793_a(0.0F, 0.0F, -7.2F);
        this.Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/krookodile/KrookodileTail4.obj"))));
        this.Body.func_78792_a(this.head);
        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LLeg);
        this.Body.func_78792_a(this.RLeg);
        this.Body.func_78792_a(this.Tail);
        this.Tail.func_78792_a(this.Tail2);
        this.Tail2.func_78792_a(this.Tail3);
        this.Tail3.func_78792_a(this.Tail4);
        // Flip the whole model half a turn around the x axis
        int offset = 180;
        // 180 degrees converts to about 3.14159 radians.
        float rads = (float)Math.toRadians(offset);
        this.setRotation(this.Body, rads, 0.0F, 0.0F);
        float legspeed = 0.5F;
        float legRotationLimit = 0.6F;
        float initialTAilRotation = 0.0F;
        // Segments are listed from root to tip, matching the parent chain built above.
        ModelRenderer[] theTail = new ModelRenderer[]{this.Tail, this.Tail2, this.Tail3, this.Tail4};
        ModuleTailSegmented tailModule = new ModuleTailSegmented(this.Body, 0, 0.0F, initialTAilRotation, 0.5F, 0.05F, 0.0F, theTail);
        ModuleHead headModule = new ModuleHead(this.head);
        // Arms and legs share the speed of 0.5 and all rotate about x. The arms take 0.3 where the
        // legs take their 0.6 limit, and both legs use the same InPhase value.
        ModuleArm leftArmModule = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
        ModuleArm rightArmModule = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.3F, legspeed);
        ModuleLeg leftLegModule = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The root is passed as the skeleton's body, and the head, arm, leg and tail modules fill
        // the remaining slots.
        this.skeleton = new SkeletonBiped(this.Body, headModule, leftArmModule, rightArmModule, leftLegModule, rightLegModule, tailModule);
    }

    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ticksExisted, float headYaw, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, partialTicks, ticksExisted, headYaw, scale);
        // This calls the six-float angle method declared below, not a seven-argument base one.
        this.setRotationAngles(limbSwing, limbSwingAmount, partialTicks, ticksExisted, headYaw, scale);
        // The field is assigned after the super call, so the value super reads on a given frame is
        // the one left by the previous call. The draw itself uses the scale argument.
        this.scale = 0.75F;
        this.Body.func_78785_a(scale);
    }

    /**
     * Writes the three rotation angles in x, y, z order on a PixelmonModelRenderer; it is used
     * once, for the root's flip.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Takes the same six floats the render method passes but has an empty body, so calling it
     * changes no angle.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float partialTicks, float ticksExisted, float headYaw, float scale) {
    }
}
