/*
 * Supplies a model to the inherited holder through loadModel, either as an SMD model built from a
 * resource location or by reflectively constructing a given model class, and forwards each render
 * call to the model returned by getModel.
 */
package com.pixelmonmod.pixelmon.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.ModelHolder;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import net.minecraft.client.model.Model;
import net.minecraft.resources.ResourceLocation;

public class GenericModelHolder<M extends Model> extends ModelHolder<M> {

    private Class<M> type;
    private ResourceLocation resource;

    /**
     * When not null, these are handed to the first public constructor of the type; when null, the
     * no-argument constructor is used.
     */
    private Object[] parameters;

    public GenericModelHolder(Class<M> clazz, ResourceLocation resource) {
        this.type = clazz;
        this.resource = resource;
    }

    public GenericModelHolder(Class<M> clazz, Object... parameters) {
        // The cast selects the resource constructor, because a bare null would fit both it and the
        // varargs one.
        this(clazz, (ResourceLocation) null);
        this.parameters = parameters;
    }

    public GenericModelHolder(Class<M> clazz) {
        this(clazz, (ResourceLocation) null);
    }

    public GenericModelHolder(ResourceLocation model) {
        // The raw cast lets GenericSmdModel stand in for M, so loadModel takes its SMD branch.
        this((Class<M>) (Class) GenericSmdModel.class, model);
    }

    public GenericModelHolder(String modelPath) {
        // The path is lowercased and prefixed, so "Foo/Bar" becomes pixelmon:models/foo/bar.
        this(ResourceLocationHelper.of("pixelmon", "models/" + modelPath.toLowerCase(Locale.ROOT)));
    }

    public void render(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        getModel().m_7695_(matrix, buffer, packedLight, packedOverlay, r, g, b, a);
    }

    public void render(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay) {
        // All four colour channels are 1.0, which draws the model untinted and fully opaque.
        render(matrix, buffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    protected M loadModel() {
        if (type == GenericSmdModel.class) {
            return (M) new GenericSmdModel(resource, false);
        } else {
            try {
                if (parameters != null) {
                    // The parameters must match that constructor's parameter types, and
                    // getConstructors returns constructors in no specified order.
                    return (M) type.getConstructors()[0].newInstance(parameters); //Use the first one
                } else {
                    return type.getConstructor().newInstance();
                }
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException |
                     InvocationTargetException e) {
                // Reflective failures are printed rather than thrown, so the method falls through
                // and yields null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
