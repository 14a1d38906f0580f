/*
 * Claw variant that gives ModelClawBase a draw scale of 0.3 and the part returned by getModel.
 */
package com.pixelmonmod.pixelmon.client.models.custom;

import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;

public class ModelClaw extends ModelClawBase
{

    @Override
    public float getScale()
    {
        return 0.3f;
    }

	@Override
	public PixelmonModelRenderer getModel() {
		return null;
	}

}
