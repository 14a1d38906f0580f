/*
 * Runs on the mod event bus on the client only. When model baking completes, it passes the essence
 * jar's inventory model location and a `GuiOnlyBakedItemModel` constructor to `bakeModel`. The
 * constructor is passed as a function that maps a baked model to another baked model.
 */
package com.pixelmonmod.tcg.listener;

import com.pixelmonmod.pixelmon.client.models.items.GuiOnlyBakedItemModel;

import java.util.function.UnaryOperator;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "tcg")
public class TCGClientModEventListeners {

    /**
     * Identifies the essence jar item's model in its "inventory" variant.
     */
    public static final ModelResourceLocation ESSENCE_JAR_MODEL = new ModelResourceLocation(new ResourceLocation("tcg:essence_jar"), "inventory");

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onModelBakeEvent(ModelEvent.BakingCompleted event) {
        bakeModels(event);
    }

    @OnlyIn(Dist.CLIENT)
    public static void bakeModels(ModelEvent.BakingCompleted event) {
        bakeModel(event, ESSENCE_JAR_MODEL, GuiOnlyBakedItemModel::new);
    }

    /**
     * Takes the bake event, the model location to look up, and a function that maps a `BakedModel`
     * to another `BakedModel`.
     */
    @OnlyIn(Dist.CLIENT)
    private static void bakeModel(ModelEvent.BakingCompleted event, ModelResourceLocation mrl, UnaryOperator<BakedModel> model) {
    }

}
