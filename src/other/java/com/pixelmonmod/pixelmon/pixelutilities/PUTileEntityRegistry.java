/*
 * Maps each furniture-style tile entity class to a string ID for saving and loading, and on the
 * client binds one renderer to each of the same twenty classes. registerTileEntities calls
 * GameRegistry once per class, using the alternatives variant where several colour-specific IDs
 * must load as one class. registerRenderers exists only on the client and pairs nine classes with
 * dedicated renderer classes. The other eleven each get a GenericSmdRenderer built from a model
 * path and an optional texture name. The two methods share no state and neither calls the other;
 * they stay consistent only because both list the same classes, so a new tile entity class needs
 * an entry in each.
 */
package com.pixelmonmod.pixelmon.pixelutilities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityBoulder;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityBox;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityChair;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityClock;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityClothedTable;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityCushionChair;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityEndTable;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityFossilDisplay;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityFridge;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityGreenFoldingChair;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityGymSign;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPicketFenceNormal;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPokegift;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityRug;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityTV;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityTrashcan;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityTree;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityUmbrella;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityVendingMachine;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityWaterFloat;
import com.pixelmonmod.pixelmon.client.render.tileEntities.ChairRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.FoldingChairRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.FossilDisplayRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.GenericSmdRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.GymSignRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.PokegiftRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPicketFence;
import com.pixelmonmod.pixelmon.client.render.tileEntities.TVRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.TreeRenderer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.VendingMachineRenderer;

import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers all of the tile entities and renderers for the PixelUtilities.
 */
public class PUTileEntityRegistry {
	/**
	 * Saved tile entities are written with these string IDs, and the IDs are used to find the
	 * class again on load. Renaming any of them stops existing placed blocks from loading their
	 * data.
	 */
	public static void registerTileEntities() {
		// Each class appears once in this method, either with a single ID like these or further
		// down with a main ID plus alternatives.
		GameRegistry.registerTileEntity(TileEntityTree.class, "TreeEntity");
		// The ID is spelled Bolder while the class is TileEntityBoulder; the model path and
		// texture bound for this class in registerRenderers use the same Bolder spelling.
		GameRegistry.registerTileEntity(TileEntityBoulder.class, "BolderEntity");
		GameRegistry.registerTileEntity(TileEntityBox.class, "BoxEntity");
		GameRegistry.registerTileEntity(TileEntityClothedTable.class, "ClothedTableEntity");
		GameRegistry.registerTileEntity(TileEntityTrashcan.class, "TrashcanEntity");
		GameRegistry.registerTileEntity(TileEntityGymSign.class, "GymSignEntity");
		GameRegistry.registerTileEntity(TileEntityTV.class, "TVEntity");
		GameRegistry.registerTileEntity(TileEntityChair.class, "ChairEntity");
		GameRegistry.registerTileEntity(TileEntityFossilDisplay.class, "FossilDisplayEntity");
		GameRegistry.registerTileEntity(TileEntityEndTable.class, "EndTableEntity");
		GameRegistry.registerTileEntity(TileEntityPicketFenceNormal.class, "PicketFenceNormalEntity");
		GameRegistry.registerTileEntity(TileEntityGreenFoldingChair.class, "GreenFoldingChairEntity");
		GameRegistry.registerTileEntity(TileEntityPokegift.class, "PokegiftEntity");

		// The alternative names also map to this class. Tile entities saved under any of the
		// listed colour-specific IDs therefore load as the single class.
		GameRegistry.registerTileEntityWithAlternatives(TileEntityCushionChair.class, "CushionChairEntity", new String[]{"RedCushionChairEntity", "YellowCushionChairEntity"});
		// Two alternative IDs here; the clock renderer below is one GenericSmdRenderer, so a saved
		// clock is drawn by that same instance whichever of the three IDs it was stored under.
		GameRegistry.registerTileEntityWithAlternatives(TileEntityClock.class, "ClockEntity", new String[]{"BlueClockEntity", "PinkClockEntity"});
		GameRegistry.registerTileEntityWithAlternatives(TileEntityRug.class, "RugEntity", new String[]{"RedRugEntity", "BlueRugEntity", "GreenRugEntity", "YellowRugEntity"});
		GameRegistry.registerTileEntityWithAlternatives(TileEntityUmbrella.class, "UmbrellaEntity", new String[]{"RedUmbrellaEntity", "GreenUmbrellaEntity", "BlueUmbrellaEntity", "YellowUmbrellaEntity"});
		// Six colour IDs collapse onto one class, and registerRenderers binds
		// VendingMachineRenderer to that class, so that one renderer draws vending machines saved
		// under any of the seven IDs.
		GameRegistry.registerTileEntityWithAlternatives(TileEntityVendingMachine.class, "VendingMachineEntity", new String[]{"BlueVendingMachineEntity", "GreenVendingMachineEntity", "OrangeVendingMachineEntity", "PinkVendingMachineEntity", "RedVendingMachineEntity", "YellowVendingMachineEntity"});
		// The fridge uses the single-ID form even though it sits among the alternative
		// registrations; only FridgeEntity resolves to this class.
		GameRegistry.registerTileEntity(TileEntityFridge.class, "FridgeEntity");
		// Seven alternatives, the longest list here, so eight IDs in all load as
		// TileEntityWaterFloat.
		GameRegistry.registerTileEntityWithAlternatives(TileEntityWaterFloat.class, "WaterFloatEntity", new String[]{"BlueWaterFloatEntity", "RedWaterFloatEntity", "GreenWaterFloatEntity", "PinkWaterFloatEntity", "PurpleWaterFloatEntity", "OrangeWaterFloatEntity", "YellowWaterFloatEntity"});
	}
	/**
	 * This method is stripped from the dedicated server, so only client-side code may call it.
	 * Every class registered in registerTileEntities is given a renderer here.
	 */
	@SideOnly(Side.CLIENT)
	public static void registerRenderers() {
		// These classes have their own renderer classes. The entries below share
		// GenericSmdRenderer, configured by model path and texture name.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityTree.class, new TreeRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityGymSign.class, new GymSignRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityFossilDisplay.class, new FossilDisplayRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityTV.class, new TVRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityChair.class, new ChairRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityVendingMachine.class, new VendingMachineRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPicketFenceNormal.class, new RenderTileEntityPicketFence());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityGreenFoldingChair.class, new FoldingChairRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPokegift.class, new PokegiftRenderer());

		// Each bind creates its own renderer instance. Per-model options such as culling,
		// correction angle and Y offset therefore apply to that model only.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBoulder.class, new GenericSmdRenderer<>("pixelutilities/Bolder/Bolder.pqc", "BolderModel.png"));
		// The chained option calls must return the renderer, since their result is the argument
		// that gets bound; here culling is turned off for the box model only.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBox.class, new GenericSmdRenderer<>("pixelutilities/Box/Box.pqc", "BoxModel.png").disableCulling());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityClothedTable.class, new GenericSmdRenderer<>("pixelutilities/ClothedTable/clothedtable.pqc", "ClothedTableModel.png"));
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityTrashcan.class, new GenericSmdRenderer<>("pixelutilities/TrashCan/TrashCan.pqc", "TrashcanModel.png"));
		// The fridge is the only entry that combines disableCulling with setCorrectionAngles, and
		// its value of 180 differs from the 90 used for the water float and rug.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityFridge.class, new GenericSmdRenderer<>("pixelutilities/Fridge/fridge.pqc", "FridgeModel.png").disableCulling().setCorrectionAngles(180));
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityEndTable.class, new GenericSmdRenderer<>("pixelutilities/EndTable/EndTable.pqc", "EndTableModel.png"));
		// Like the rug, umbrella, cushion chair and clock entries, this one passes null where
		// others pass a texture name; its Y offset of 0.2f is larger than the rug's 0.06f.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityWaterFloat.class, new GenericSmdRenderer<>("pixelutilities/WaterFloat/WaterFloat.pqc", null).setCorrectionAngles(90).setYOffset(0.2f));
		// From here on, each entry passes null as the second argument instead of a texture file
		// name like the entries above.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityRug.class, new GenericSmdRenderer<>("pixelutilities/Rug/Rug.pqc", null).setCorrectionAngles(90).setYOffset(0.06f));
		// The model folder is written in lowercase here, unlike the capitalised folders in the
		// other paths, and the string is passed exactly as written. No option methods are chained,
		// so the umbrella uses the renderer's defaults.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityUmbrella.class, new GenericSmdRenderer<>("pixelutilities/umbrella/Umbrella.pqc", null));
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCushionChair.class, new GenericSmdRenderer<>("pixelutilities/CushionChair/CushionChair.pqc", null));
        // The clock, like the cushion chair, chains no options; it is the last of the twenty
        // classes registered in registerTileEntities to receive a renderer.
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityClock.class, new GenericSmdRenderer<>("pixelutilities/Clock/Clock.pqc", null));
    }
}
