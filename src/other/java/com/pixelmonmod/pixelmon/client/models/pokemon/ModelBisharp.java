/*
 * Builds the client render model for Bisharp from six OBJ meshes: a body with a head, two arms and
 * two legs attached to it, so drawing the body draws the whole figure. The constructor loads the
 * meshes, places and links the parts, and turns the body half a turn about x. It then wraps the
 * head and limbs in animation modules and joins them into a biped skeleton. Each render call runs
 * the base class render, then an empty hook, then draws the body.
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

/**
 * Bisharp Model
 */

public class ModelBisharp extends PixelmonModelBase
{
    /**
     * Root part. The five other parts are attached to it in the constructor, so its placement and
     * rotation carry over to all of them.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    PixelmonModelRenderer Larm;
    PixelmonModelRenderer Rarm;
    PixelmonModelRenderer Lleg;
    PixelmonModelRenderer RLeg;

    /**
     * Parts must exist and be linked to Body before the skeleton modules are built from them. Each
     * instance loads its six meshes here once, not per frame.
     */
    public ModelBisharp()
    {
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 21.1F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bisharp/BisharpBody.obj"))));
        head = new PixelmonModelRenderer(this, 0, 0);
        head.func_78793_a(0F, 2.8F, 0F);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bisharp/BisharpHead.obj"))));
        Larm = new PixelmonModelRenderer(this, 0, 0);
        // The arms sit at x = +1.05 and -1.05, mirrored across the centre line; the legs below use
        // +0.1 and -0.1 the same way.
        Larm.func_78793_a(1.05F, 2.2F, 0F);
        Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bisharp/BisharpLeftArm.obj"))));
        Rarm = new PixelmonModelRenderer(this, 0, 0);
        Rarm.func_78793_a(-1.05F, 2.2F, 0F);
        Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bisharp/BisharpRightArm.obj"))));
        Lleg = new PixelmonModelRenderer(this, 0, 0);
        Lleg.func_78793_a(0.1F, 0.35F, 0F);
        Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bisharp/BisharpLeftLeg.obj"))));
        RLeg = new PixelmonModelRenderer(this, 0, 0);
        RLeg.func_78793_a(-0.1F, 0.35F, 0F);
        RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/bisharp/BisharpRightLeg.obj"))));
        
        Body.func_78792_a(head);
        Body.func_78792_a(Larm);
        Body.func_78792_a(Rarm);
        Body.func_78792_a(Lleg);
        Body.func_78792_a(RLeg);
        
        // 180 degrees becomes about 3.1416 radians, set as Body's x rotation, which turns the
        // whole attached figure over.
        int degrees = 180;
        float rotation = (float) Math.toRadians(degrees);
        
        setRotation(Body, rotation, 0F, 0F);
        
        // Arms and legs share the 0.5 speed, so all four swing at one rate. Legs get 0.8 and arms
        // 0.3 in the matching argument.
        float legspeed = 0.5f;
        float legRotationLimit = 0.8f;
        
        ModuleHead head_ = new ModuleHead(head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);
        // Both legs are InPhase with the same speed and limit, so they differ only in part and
        // side.
        ModuleLeg leftLegML = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegR = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        // The last skeleton argument is left null; no module is supplied for it.
        skeleton = new SkeletonBiped(Body, head_, leftArm, rightArm, leftLegML, rightLegR, null);
    }

    /**
     * Calls the base render first, then setRotationAngles, then draws Body and every part attached
     * to it at scaleFactor.
     */
    @Override
    public void func_78088_a(Entity entity, float ticks, float swingSpeed, float ageInTicks, float h1, float h2, float scaleFactor)
    {
        super.func_78088_a(entity, ticks, swingSpeed, ageInTicks, h1, h2, scaleFactor);
        setRotationAngles(ticks, swingSpeed, ageInTicks, h1, h2, scaleFactor);
        // Assigned on every render call. 3.5 is nearly three times Carvanha's 1.2.
        scale = 3.5f;
        Body.func_78785_a(scaleFactor);
    }
    
    /**
     * Writes the three rotation fields directly, in x, y, z order. Values are radians, as the
     * 180-degree conversion in the constructor shows.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
    
    /**
     * Called from render with the same arguments, but its body is empty, so it adds no per-frame
     * motion here.
     */
    public void setRotationAngles(float ticks, float swingSpeed, float ageInTicks, float h1, float h2, float scaleFactor)
    {
        
    }

}
