// Stand-in for Forge's client UnbakedGeometryHelper: plain (builds one flat front/back element per item sprite; baking makes one quad per face direction, nothing is drawn).
package net.minecraftforge.client.model.geometry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.joml.Vector3f;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class UnbakedGeometryHelper {
    public static List<BlockElement> createUnbakedItemElements(int layerIndex, SpriteContents spriteContents) {
        Map<Direction, BlockElementFace> faces = new EnumMap<>(Direction.class);
        // spriteContents is ignored, so only front and back faces exist; Forge also adds edge
        // faces from the sprite's pixels.
        faces.put(Direction.SOUTH, new BlockElementFace(null, layerIndex, "layer" + layerIndex, new BlockFaceUV(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0)));
        faces.put(Direction.NORTH, new BlockElementFace(null, layerIndex, "layer" + layerIndex, new BlockFaceUV(new float[]{16.0F, 0.0F, 0.0F, 16.0F}, 0)));
        List<BlockElement> elements = new ArrayList<>();
        elements.add(new BlockElement(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F), faces, null, true));
        return elements;
    }

    public static List<BakedQuad> bakeElements(List<BlockElement> elements, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ResourceLocation name) {
        List<BakedQuad> quads = new ArrayList<>();
        for (BlockElement element : elements) {
            for (Map.Entry<Direction, BlockElementFace> face : element.f_111310_.entrySet()) {
                TextureAtlasSprite sprite = spriteGetter.apply(new Material(net.minecraft.client.renderer.texture.TextureAtlas.f_118259_, new ResourceLocation(face.getValue().f_111356_)));
                // Vertex data stays zeroed and modelState is ignored; Forge bakes real positions
                // and UVs with the model's transform.
                quads.add(new BakedQuad(new int[32], face.getValue().f_111355_, face.getKey(), sprite, element.f_111314_));
            }
        }
        return quads;
    }
}
