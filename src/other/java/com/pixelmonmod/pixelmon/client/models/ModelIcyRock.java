/*
 * Draws a decorative rock from the EvoRock custom model with the icy rock texture, both as an
 * inventory item and as a placed block. The one rock renderer is built in the constructor and
 * reused by every render call, so subclasses can draw it with another texture.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.pixelmonmod.pixelmon.blocks.decorative.BlockContainerPlus;
import com.pixelmonmod.pixelmon.blocks.decorative.TileEntityDecorativeBase;
import com.pixelmonmod.pixelmon.client.render.RenderResources;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.client.Minecraft;

public class ModelIcyRock extends ModelEntityBlock
{

    PixelmonModelRenderer rock;

    public ModelIcyRock()
    {
        this.rock = new PixelmonModelRenderer(this);
        this.rock.addCustomModel(new ModelCustomWrapper(EnumCustomModel.EvoRock.getModel()));
    }

    @Override
    public void renderInvBlock(BlockContainerPlus block, int meta, float scale)
    {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(RenderResources.icyrocktex);
        this.rock.func_78785_a(scale);
    }

    @Override
    public void renderTileEntity(TileEntityDecorativeBase tileEnt, float scale)
    {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(RenderResources.icyrocktex);
        // The placed-block path ignores its scale argument and always draws at 0.0625, while the
        // inventory path uses the caller's scale.
        this.rock.func_78785_a(0.0625f);
    }

}
