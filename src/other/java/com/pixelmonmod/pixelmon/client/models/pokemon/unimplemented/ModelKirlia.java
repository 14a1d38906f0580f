/*
 * Builds a client-side model for Kirlia from its SMD model. A single body renderer wraps the mesh,
 * and a biped skeleton is given only that body. A delta relation on the hair_L bone is then added
 * to the skeleton. Rendering runs the superclass pass first, then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.unimplemented;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.DeltaLinkEntitySlider;
import com.pixelmonmod.pixelmon.client.models.animations.IModulized;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleDeltaRelation;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.DeltaListener;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelKirlia extends PixelmonModelSmd
{
	PixelmonModelRenderer body;
	
	public ModelKirlia()
	{
		body = new PixelmonModelRenderer(this, "body");
		
		ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Kirlia.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		
		this.theModel = model;

		// Every limb slot is null. The only module this constructor adds afterwards is the hair_L
		// relation.
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		
		ModuleDeltaRelation test = new ModuleDeltaRelation(theModel.body.getBoneByName("hair_L"));
		// Both links read the entity's z value with the same -10 and 10 pair. This one targets z
		// location with end values -1.5 and 1.5. The next targets x rotation with -35 and 35 and
		// has the middle pair's signs swapped.
		DeltaLinkEntitySlider testZMove = new DeltaLinkEntitySlider(test, DeltaListener.EnumEntityValue.z, IModulized.EnumGeomData.zloc, -10f, 10f, .1, -.1, -1.5f, 1.5f);
		DeltaLinkEntitySlider testXRot = new DeltaLinkEntitySlider(test, DeltaListener.EnumEntityValue.z, IModulized.EnumGeomData.xrot, -10f, 10f, -.1, .1, -35, 35f);
		test.addLinks(testZMove, testXRot);
		
		this.skeleton.add(test);
	}
	
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
	}
}
