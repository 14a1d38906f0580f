/*
 * Represents one element of a structure template pool, built from a structure template that is
 * either named by a resource location or held as an object, plus a processor list, a projection
 * and the groundLevelDelta, yHack, xHack and keepLiquids settings. CODEC reads and writes these
 * values. Each instance method fetches the template through getTemplate and uses it to report a
 * size, a bounding box, data markers or matched blocks, or to place the template in a level.
 * Placement builds its settings in getSettings, places the template, then sends each data marker
 * to m_227329_. yHack and xHack enlarge the reported bounding box, and keepLiquids is passed into
 * the place settings.
 */
package com.pixelmonmod.pixelmon.world.structure;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.StructureMode;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.JigsawReplacementProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class AdvancedMovingPoolElement extends StructurePoolElement {
    /**
     * Decoding reads only a resource location and wraps it with Either.left, so every decoded
     * element names its template. Encoding goes through encodeTemplate, which rejects a right-hand
     * template object.
     */
    private static final Codec<Either<ResourceLocation, StructureTemplate>> TEMPLATE_CODEC =
            Codec.of(AdvancedMovingPoolElement::encodeTemplate, ResourceLocation.f_135803_.map(Either::left));
    /**
     * The group order must match the constructor's parameter order, including keep_liquids coming
     * before x_hack. Because yHack, groundLevelDelta and xHack are all Integer, swapping two of
     * them would still compile but would fill the wrong fields.
     */
    public static final Codec<AdvancedMovingPoolElement> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(templateCodec(), processorsCodec(), m_210538_(),
                            groundLevelDeltaCodec(), yHackCodec(), keepLiquids(), xHackCodec())
                    .apply(instance, AdvancedMovingPoolElement::new));
    /**
     * A left value is resolved through the template manager on every use. A right value is the
     * template itself.
     */
    protected final Either<ResourceLocation, StructureTemplate> template;
    protected final Holder<StructureProcessorList> processors;
    private int groundLevelDelta;
    private int yHack;
    private int xHack;
    private boolean keepLiquids;

    /**
     * Only a left value can be written. An element holding a template object yields a DataResult
     * error instead of partial output.
     */
    private static <T> DataResult<T> encodeTemplate(Either<ResourceLocation, StructureTemplate> template, DynamicOps<T> ops, T value) {
        Optional<ResourceLocation> optional = template.left();
        return !optional.isPresent() ?
                DataResult.error(() -> "Can not serialize a runtime pool element") :
                ResourceLocation.f_135803_.encode(optional.get(), ops, value);
    }

    protected static <E extends AdvancedMovingPoolElement> RecordCodecBuilder<E, Holder<StructureProcessorList>> processorsCodec() {
        return StructureProcessorType.f_74468_.fieldOf("processors").forGetter((element) -> element.processors);
    }

    protected static <E extends AdvancedMovingPoolElement> RecordCodecBuilder<E, Either<ResourceLocation, StructureTemplate>> templateCodec() {
        return TEMPLATE_CODEC.fieldOf("location").forGetter((element) -> element.template);
    }

    protected static <E extends AdvancedMovingPoolElement> RecordCodecBuilder<E, Integer> groundLevelDeltaCodec() {
        // Writes the element's own value (it once always wrote 1, so a decoded copy got 1).
        return Codec.INT.fieldOf("ground_level_delta").forGetter((element) -> element.m_210540_());
    }

    protected static <E extends AdvancedMovingPoolElement> RecordCodecBuilder<E, Integer> yHackCodec() {
        // Writes the element's own value (it once always wrote 1, so a decoded copy got 1).
        return Codec.INT.fieldOf("y_hack").forGetter((element) -> ((AdvancedMovingPoolElement) element).yHack);
    }

    protected static <E extends AdvancedMovingPoolElement> RecordCodecBuilder<E, Integer> xHackCodec() {
        // Writes the element's own value (it once always wrote 1, so a decoded copy got 1).
        return Codec.INT.fieldOf("x_hack").forGetter((element) -> ((AdvancedMovingPoolElement) element).xHack);
    }

    protected static <E extends AdvancedMovingPoolElement> RecordCodecBuilder<E, Boolean> keepLiquids() {
        // Writes the element's own setting, so a decoded copy of an encoded element keeps
        // liquids only if the original did.
        return Codec.BOOL.fieldOf("keep_liquids").forGetter((element) -> ((AdvancedMovingPoolElement) element).keepLiquids);
    }

    /**
     * The settings arrive boxed from the codec, so a null Integer or Boolean would throw
     * NullPointerException when unboxed into the primitive fields.
     */
    protected AdvancedMovingPoolElement(Either<ResourceLocation, StructureTemplate> template, Holder<StructureProcessorList> processors,
                                        StructureTemplatePool.Projection projection, Integer groundLevelDelta, Integer yHack, Boolean keepLiquids, Integer xHack) {
        super(projection);
        this.template = template;
        this.processors = processors;
        this.groundLevelDelta = groundLevelDelta;
        this.yHack = yHack;
        this.xHack = xHack;
        this.keepLiquids = keepLiquids;
    }

    public int m_210540_() {
        return groundLevelDelta;
    }

    /**
     * Fetches the template again on each call and returns its m_163808_ result for the given
     * rotation.
     */
    public Vec3i m_213577_(StructureTemplateManager templateManager, Rotation rotation) {
        StructureTemplate structuretemplate = this.getTemplate(templateManager);
        return structuretemplate.m_163808_(rotation);
    }

    /**
     * Maps a left location through templateManager::m_230359_ and returns a right template
     * unchanged via Function.identity().
     */
    private StructureTemplate getTemplate(StructureTemplateManager templateManager) {
        return this.template.map(templateManager::m_230359_, Function.identity());
    }

    /**
     * Keeps only entries from the template's Blocks.f_50677_ list whose NBT "mode" string names
     * StructureMode.DATA. Entries with no NBT are skipped.
     */
    public List<StructureTemplate.StructureBlockInfo> getDataMarkers(StructureTemplateManager templateManager, BlockPos pos, Rotation rotation, boolean relative) {
        StructureTemplate structuretemplate = this.getTemplate(templateManager);
        List<StructureTemplate.StructureBlockInfo> list =
                structuretemplate.m_230335_(pos, new StructurePlaceSettings().m_74379_(rotation), Blocks.f_50677_, relative);
        List<StructureTemplate.StructureBlockInfo> markers = Lists.newArrayList();
        for(StructureTemplate.StructureBlockInfo blockInfo : list) {
            if (blockInfo.f_74677_() != null) {
                // valueOf needs the stored string to exactly name a StructureMode constant,
                // otherwise it throws IllegalArgumentException and aborts the whole scan.
                StructureMode structuremode = StructureMode.valueOf(blockInfo.f_74677_().m_128461_("mode"));
                if (structuremode == StructureMode.DATA) {
                    markers.add(blockInfo);
                }
            }
        }
        return markers;
    }

    /**
     * Uses relative positions (true), unlike placement, which gathers data markers with false. The
     * list goes to Util.m_214673_ with the random source, and the same list object is returned
     * afterwards.
     */
    public List<StructureTemplate.StructureBlockInfo> m_213638_(StructureTemplateManager templateManager, BlockPos pos, Rotation rotation, RandomSource random) {
        StructureTemplate structuretemplate = this.getTemplate(templateManager);
        ObjectArrayList<StructureTemplate.StructureBlockInfo> list = structuretemplate.m_230335_(pos, new StructurePlaceSettings().m_74379_(rotation), Blocks.f_50678_, true);
        Util.m_214673_(list, random);
        return list;
    }

    public BoundingBox m_214015_(StructureTemplateManager templateManager, BlockPos pos, Rotation rotation) {
        StructureTemplate structuretemplate = this.getTemplate(templateManager);
        // The box is computed with the rotation already applied, so the adjustments below act on
        // the rotated box's fields, not on the template's unrotated axes.
        BoundingBox box = structuretemplate.m_74633_(new StructurePlaceSettings().m_74379_(rotation),
                pos);
        // Raise the top by yHack and widen both x sides by xHack.
        box.f_162360_ += yHack;
        // Example: with xHack 3 and the box spanning 10 to 20 on this axis, it ends up spanning 7
        // to 23, six blocks wider. A negative xHack or yHack shrinks the box instead.
        box.f_162356_ -= xHack;
        box.f_162359_ += xHack;
        return box;
    }

    public boolean m_213695_(StructureTemplateManager templateManager, WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, BlockPos offset, BlockPos pos, Rotation rotation, BoundingBox box, RandomSource random, boolean keepJigsaws) {
        StructureTemplate structuretemplate = this.getTemplate(templateManager);
        StructurePlaceSettings structureplacesettings = this.getSettings(rotation, box, keepJigsaws);
        // If the template placement call reports failure, no data markers are handled and the
        // caller gets false.
        if (!structuretemplate.m_230328_(level, offset, pos, structureplacesettings, random, 18)) {
            return false;
        } else {
            // Markers are taken at offset with relative false, then passed through m_74517_ with
            // the same settings used to place the template. Each one reaches m_227329_ together
            // with the bounding box.
            for(StructureTemplate.StructureBlockInfo blockInfo : StructureTemplate.m_74517_(level, offset, pos, structureplacesettings, this.getDataMarkers(templateManager, offset, rotation, false))) {
                this.m_227329_(level, blockInfo, offset, rotation, random, box);
            }

            return true;
        }
    }

    /**
     * Sets are applied to one new settings object each call. The fixed options come first, then
     * the optional jigsaw replacement, then this element's processor list and finally the
     * projection's processors, so each call yields processors in that order.
     */
    protected StructurePlaceSettings getSettings(Rotation rotation, BoundingBox box, boolean keepJigsaws) {
        StructurePlaceSettings structureplacesettings = new StructurePlaceSettings();
        structureplacesettings.m_74381_(box);
        structureplacesettings.m_74379_(rotation);
        structureplacesettings.m_74402_(true);
        structureplacesettings.m_74392_(false);
        structureplacesettings.m_74383_(BlockIgnoreProcessor.f_74046_);
        structureplacesettings.m_74405_(true);
        // Uses this element's own keepLiquids flag.
        structureplacesettings.m_163782_(this.keepLiquids);
        // The jigsaw replacement processor is added only when jigsaws are not to be kept.
        if (!keepJigsaws) {
            structureplacesettings.m_74383_(JigsawReplacementProcessor.f_74122_);
        }

        // m_203334_ reads the held processor list. The projection's processors from m_210539_()
        // are appended after it.
        this.processors.m_203334_().m_74425_().forEach(structureplacesettings::m_74383_);
        this.m_210539_().m_210609_().forEach(structureplacesettings::m_74383_);
        return structureplacesettings;
    }

    /**
     * Returns the type held by PixelmonPoolElementTypes.ADVANCED_MOVING, read through get() on
     * each call.
     */
    public StructurePoolElementType<?> m_207234_() {
        return PixelmonPoolElementTypes.ADVANCED_MOVING.get();
    }

    /**
     * Prints the Either as is, so the output shows whether a location or a template object is
     * held.
     */
    public String toString() {
        return "Single[" + this.template + "]";
    }
}
