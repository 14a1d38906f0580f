/*
 * Builds an eight-legged model from OBJ meshes. Only the head and the four left-side legs are
 * attached to Body, and func_78792_a attaches each right-side leg to the left leg of its pair. The
 * four left legs are wrapped in ModuleLeg objects and passed with Body to a SkeletonQuadruped that
 * gets null in both its head and tail slots. The head therefore has no animation module, and
 * setRotationAngles is empty. func_78088_a runs the superclass, then the empty setRotationAngles,
 * then passes Body alone to func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelVenipede extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    /**
     * These are the middle leg pairs. M1 sits in front of M2 (z -0.7 versus -1.8), and both lie
     * between the front pair at z 1.2 and the back pair at z -2.9.
     */
    PixelmonModelRenderer footM1L;
    PixelmonModelRenderer footM1R;
    PixelmonModelRenderer footM2L;
    PixelmonModelRenderer footM2R;

    public ModelVenipede()
    {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 22.5F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/VenipedeBody.obj"))));

        footFL = new PixelmonModelRenderer(this, 0, 0);
        // Left legs get a full three-axis offset. Each right leg gets only an x offset and is
        // attached below to its left leg rather than to Body.
        footFL.func_78793_a(1.9F, -0.2F, 1.2F);
        footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede1LLeg.obj"))));
        
        footFR = new PixelmonModelRenderer(this, 0, 0);
        // footFR's -3.8 is twice footFL's 1.9 with the sign flipped. The same holds for M1 (1.8,
        // -3.6), M2 (1.6, -3.2) and the back pair (1.5, -3.0).
        footFR.func_78793_a(-3.8F, 0.0F, 0.0F);
        footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede1RLeg.obj"))));
        
        footBL = new PixelmonModelRenderer(this, 0, 0);
        footBL.func_78793_a(1.5F, -0.6F, -2.9F);
        footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede4LLeg.obj"))));
        
        footBR = new PixelmonModelRenderer(this, 0, 0);
        footBR.func_78793_a(-3.0F, 0.0F, 0.0F);
        footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede4RLeg.obj"))));

        footM1L = new PixelmonModelRenderer(this, 0, 0);
        footM1L.func_78793_a(1.8F, -0.6F, -0.7F);
        footM1L.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede2LLeg.obj"))));

        footM1R = new PixelmonModelRenderer(this, 0, 0);
        footM1R.func_78793_a(-3.6F, 0.0F, 0.0F);
        footM1R.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede2RLeg.obj"))));

        footM2L = new PixelmonModelRenderer(this, 0, 0);
        footM2L.func_78793_a(1.6F, -0.7F, -1.8F);
        footM2L.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede3LLeg.obj"))));

        footM2R = new PixelmonModelRenderer(this, 0, 0);
        footM2R.func_78793_a(-3.2F, 0.0F, 0.0F);
        footM2R.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/Venipede3RLeg.obj"))));

        head = new PixelmonModelRenderer(this, 0, 0);
        // head is attached to Body but has no ModuleHead, and nothing in this class changes its
        // angles after construction.
        head.func_78793_a(0.0F, 0.9F, 4.1F);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/venipede/VenipedeHead.obj"))));

        Body.func_78792_a(head);
        Body.func_78792_a(footFL);
        Body.func_78792_a(footBL);
        Body.func_78792_a(footM1L);
        Body.func_78792_a(footM2L);
        // Each right leg is attached to the left leg of its pair. Only the left renderers are
        // given to ModuleLeg, so no module holds a right-leg renderer.
        footFL.func_78792_a(footFR);
        footM1L.func_78792_a(footM1R);
        footM2L.func_78792_a(footM2R);
        footBL.func_78792_a(footBR);

        // Both values are 0.2, lower than Scolipede's 0.5 speed and 0.8 limit.
        float legspeed = 0.2F;
        float legRotationLimit = 0.2F;

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0F, 0F);

        // The modules take the left legs front to back (footFL, footM1L, footM2L, footBL) in the
        // FrontLeft, FrontRight, BackLeft and BackRight slots. The variable names follow the
        // slots, not the renderers.
        ModuleLeg FLLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg FRLegModule = new ModuleLeg(footM1L, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        ModuleLeg MSLLegModule = new ModuleLeg(footM2L, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg MSRLegModule = new ModuleLeg(footBL, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        // With null head and tail slots, the skeleton is built only from Body and the four leg
        // modules.
        this.skeleton = new SkeletonQuadruped(Body, null, FLLegModule, FRLegModule, MSLLegModule, MSRLegModule, null);

        this.scale = 0.7F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // setRotationAngles is empty here, so this call changes nothing; Body.func_78785_a follows
        // as in the other models.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        Body.func_78785_a(scaleFactor);
    }

    /**
     * Called once, on Body, to store Math.toRadians(180) in field_78795_f and zero in the other
     * two angle fields.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty, because no part of this model gets a per-call angle outside the skeleton's leg
     * modules.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
    }
}
