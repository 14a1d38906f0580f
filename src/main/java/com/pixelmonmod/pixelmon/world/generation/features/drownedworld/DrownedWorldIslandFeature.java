/*
 * Builds one randomized island in world generation, choosing between a round mode and a
 * tilted-ellipse mode. place rolls every size and shape value from the random source, then fills
 * layers 0 to h-1 through generateIslandBlock, which tests each cell with a circle or
 * rotated-ellipse distance and hands hits to setIslandBlock. After that, smooth trims the upper
 * body, a tapering underside is filled below y 0, and generateCutOut may replace island blocks
 * along an elliptical channel. No fields are kept; the world and the random source are the only
 * state the methods share.
 */
package com.pixelmonmod.pixelmon.world.generation.features.drownedworld;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

@SuppressWarnings("deprecation")
public class DrownedWorldIslandFeature extends Feature<NoneFeatureConfiguration> {

    public DrownedWorldIslandFeature(Codec<NoneFeatureConfiguration> noneFeatureConfigurationCodec) {
        super(noneFeatureConfigurationCodec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // Unpacks the context getters into the place parameters in matching order.
        return place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel world, ChunkGenerator generator, RandomSource random, BlockPos pos, NoneFeatureConfiguration noneFeatureConfiguration) {
       pos = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
       // Roughly 30% of islands set this, and only those can receive f_50334_ in setIslandBlock.
       boolean singleBlockThick = random.m_188500_() > 0.7D;
       BlockState state = Blocks.f_50069_.m_49966_();
       double tilt = random.m_188500_() * 2.0D * Math.PI;
       // tiltIntensity falls in 13..18 and tiltThickness in 6..11.
       int tiltIntensity = 18 - random.m_188503_(6);
       int tiltThickness = 6 + random.m_188503_(6);
       boolean tiltDirection = random.m_188500_() > 0.6D;
       int lowerYBound = 11;
       // Ellipse mode gives h in 12..23; round mode gives 5..34, and a further 20% roll below can
       // add 12..41, so h reaches at most 75.
       int h = tiltDirection ? random.m_188503_(12) + 12 : random.m_188503_(30) + 5;
       if(!tiltDirection && random.m_188500_() > 0.8D) {
          h += random.m_188503_(30) + 12;
       }
       // Both radii are capped at 30; for example h=20 gives r in 20..30 and r2 in 16..26.
       int r = Math.min(h + random.m_188503_(11), 30);
       int r2 = Math.min(h + random.m_188503_(7) - random.m_188503_(5), 30);
       int islandSizeTop = tiltDirection ? tiltIntensity : 14;
       // Scans a square of side 2*islandSizeTop, from -islandSizeTop to islandSizeTop-1.
       for(int dz = -islandSizeTop; dz < islandSizeTop; ++dz) {
          for(int dx = -islandSizeTop; dx < islandSizeTop; ++dx) {
             for(int y = 0; y < h; ++y) {
                 // dz and dx are passed into generateIslandBlock's bx and bz slots, tiltThickness
                 // into its islandSizeTop slot, and islandSizeTop into its r slot. In ellipse mode
                 // r3 only reaches the unused circle branch.
                 int r3 = tiltDirection ? heightDependentRadiusEllipse(y, h, r2) : heightDependentRadiusRound(random, y, h, r2);
                 // Only round mode needs the dz < r3 bound, because the ellipse test limits its
                 // own extent.
                 if(tiltDirection || dz < r3)
                    generateIslandBlock(world, random, pos,  h, dz, y, dx, r3, islandSizeTop, tiltDirection, tiltThickness, tilt, singleBlockThick, state);
             }
          }
       }
       // Runs before the underside is built, so smoothing only sees layers 0..h.
       smooth(world, pos, r2, h,tiltDirection, tiltIntensity);
       for(int dz = -islandSizeTop; dz < islandSizeTop; ++dz) {
          for(int dx = -islandSizeTop; dx < islandSizeTop; ++dx) {
             // Underside layers run from -1 down to -(r-1).
             for(int y = -1; y > -r; --y) {
                 // The ellipse axis shrinks with depth; for islandSizeTop=16, r=20 and y=-10 it is
                 // ceil(16*(1-100/160)) = 6.
                 int r3 = tiltDirection ? Mth.m_14167_(islandSizeTop * (1.0F - (float) Math.pow(y, 2.0D) / (r * 8.0F))) : islandSizeTop;
                 int r4 = heightDependentRadiusSteep(random, -y, r, r2);
                 // r is passed as h here, so setIslandBlock receives r - y as its depth value.
                 if(dz < r4) generateIslandBlock(world, random, pos, r, dz, y, dx, r4, r3, tiltDirection, tiltThickness, tilt, singleBlockThick, state);
             } 
          }
       } 
       // A cutout is made in 90% of ellipse islands and 30% of round ones.
       boolean spawnCutout = tiltDirection ? random.m_188500_() > 0.1D : random.m_188500_() > 0.7D;
       if(spawnCutout)
          generateCutOut(random, world, r2, h, pos, tiltDirection, tiltIntensity, tilt, tiltThickness);
       return true;
    } 

    private void generateCutOut(RandomSource random, LevelAccessor world, int r, int h, BlockPos pos, boolean useEllipse, int islandSizeTop, double tilt, int tiltThickness) {
        int dir1 = random.m_188499_() ? -1 : 1;
        int dir2 = random.m_188499_() ? -1 : 1;
        // Math.max keeps each nextInt bound at least 1. For r=20 the first roll gives 0..7, and
        // the replacement roll gives 11 minus 0..8, which is 3..11.
        int offsetX = random.m_188503_(Math.max(r / 2 - 2, 1));
        if(random.m_188499_()) {
            offsetX = (r / 2 + 1) - random.m_188503_(Math.max(r - r / 2 - 1, 1));
        } 
        int offsetZ = random.m_188503_(Math.max(r / 2 - 2, 1));
        if(random.m_188499_()) {
            offsetZ = (r / 2 + 1) - random.m_188503_(Math.max(r - r / 2 - 1, 1));
        } 
        // Ellipse mode uses one shared offset in 0..islandSizeTop-6 and overrides both rolls
        // above.
        if(useEllipse) offsetX = offsetZ = random.m_188503_(Math.max(islandSizeTop - 5, 1));
        BlockPos offset = new BlockPos(dir1 * offsetX, 0, dir2 * offsetZ);
        // In ellipse mode the channel runs at right angles to the island's tilt.
        double angle2 = useEllipse ? (tilt + Math.PI / 2D) : random.m_188500_() * 2.0D * Math.PI;
        for(int i = 0; i < h - 3; ++i) {
            int cutoutRadius = heightDependentRadiusRound(random, i, h, r);
            carve(cutoutRadius, i, pos, world, false, angle2, offset, islandSizeTop, tiltThickness);
        } 
        // The lower end moves up by 0..4 layers, because the loop stops once i reaches -h plus the
        // roll.
        for(int i = -1; i > -h + random.m_188503_(5); --i) {
            int cutoutRadius = heightDependentRadiusSteep(random, -i, h, r);
            carve(cutoutRadius, i, pos, world, true, angle2, offset, islandSizeTop, tiltThickness);
        }
    } 

    private void carve(int cutoutRadius, int i, BlockPos pos,  LevelAccessor world, boolean steep, double angle, BlockPos offset, int islandSizeTop, int tiltThickness) {
        // Sets both the scan half-width and the ellipse's major semi-axis.
        int r2 = cutoutRadius + 1 + (islandSizeTop / 3);
        // For example, cutoutRadius=8 and tiltThickness=8 give 3+4-1 = 6.
        int minorAxis = Math.min(cutoutRadius - 3, 3) + tiltThickness / 2 - 1;
        for(int bx = -r2; bx < r2; ++bx) {
            for(int bz = -r2; bz < r2; ++bz) {
                double sdf = signedDistanceEllipse(bx, bz, offset, r2, minorAxis, angle);
                if(sdf < 0.0D) {
                    BlockPos currBlockPos = pos.m_7918_(bx, i, bz);
                    Block currBlock = world.m_8055_(currBlockPos).m_60734_();
                    // Only island blocks are replaced, so the channel never writes into empty
                    // cells around the island.
                    if(isIslandBlock(currBlock)) {
                        m_5974_(world, currBlockPos, Blocks.f_49990_.m_49966_());
                    } 
                } 
            }
        }
    } 

    private void generateIslandBlock(LevelAccessor world, RandomSource random, BlockPos pos, int h, int bx, int by, int bz, int r2, int r, boolean useEllipse, int islandSizeTop, double tilt, boolean singleBlock, BlockState state) {
        // Both distances are negative inside the shape. The circle value is in squared blocks,
        // while the ellipse value is normalized so that 0 lies on its boundary.
        double sdf = useEllipse ? signedDistanceEllipse(bx, bz, BlockPos.f_121853_, r, getEllipseC(by, h, islandSizeTop), tilt) : signedDistanceCircle(bx, bz, BlockPos.f_121853_, r2, random);                                      
        if (sdf < 0.0D) {
            BlockPos blockPos = pos.m_7918_(bx, by, bz);
            // Cells inside this band next to the edge are skipped 10% of the time, which roughens
            // the outline; the circle's band is wider because its distance is squared.
            double cutoutT = useEllipse ? -0.5D : -6 - random.m_188503_(3);
            if(sdf > cutoutT && random.m_188500_() > 0.9D) {
                return;
            } 
            // h - by counts layers down from the top of the island.
            setIslandBlock(blockPos, world, random,  h - by, h, useEllipse, singleBlock, state);
        } 
    } 

    private void setIslandBlock(BlockPos pos, LevelAccessor world, RandomSource r, int y, int h, boolean useEllipse, boolean singleBlockThick, BlockState state) {
        BlockState old = world.m_8055_(pos);
        // Existing blocks other than these three kinds are left in place.
        if((old.m_60795_() || old.m_60713_(Blocks.f_50069_) || old.m_60713_(Blocks.f_49990_))) {
            boolean spawnGrass = !useEllipse ? true : r.m_188500_() > 0.05D;
            int grassDiv = useEllipse ? 3 : 2;
            // For round mode with h=20, the threshold is 0..9 plus 12, so layers with h-by up to
            // 12..21 can get f_50334_.
            if(singleBlockThick && y <= r.m_188503_(Math.max(1, h / grassDiv))  + h * 0.6D && spawnGrass) {
                m_5974_(world, pos, Blocks.f_50334_.m_49966_());
            } else {
                m_5974_(world, pos, state);
            }
        }
    } 

    private int getEllipseC(int bz, int h, int islandSizeTop) {
        int c = islandSizeTop;
        // The parameter bz carries the layer index. The top three layers narrow the minor axis by
        // 1, 2 and 3 blocks.
        if(bz > 0 && h - bz <= 3) {
            c = islandSizeTop - (4 - (h - bz));
        } 
        return c;
    } 

    private double signedDistanceCircle(int bx, int bz, BlockPos pos, int r, RandomSource r2) {
        // Adds jitter of 2/r to 8/r; for r=10 the offset is 0.2..0.8.
        float s = 10.0F * Mth.m_14036_(r2.m_188501_(), 0.2F, 0.8F) / (float)r;
        return s + Math.pow(bx - pos.m_123341_(), 2.0D) + Math.pow(bz - pos.m_123343_(), 2.0D) -  Math.pow(r, 2.0D);
    } 

    private double signedDistanceEllipse(int bx, int bz, BlockPos pos, int a, int b, double angle) {
        // Rotates the offset from pos by angle, then computes (u/a)² + (v/b)² - 1.
        return Math.pow(((bx - pos.m_123341_()) * Math.cos(angle) - (bz - pos.m_123343_()) * Math.sin(angle)) / a, 2.0D) + 
            Math.pow(((bx - pos.m_123341_()) * Math.sin(angle) + (bz - pos.m_123343_()) * Math.cos(angle)) / b, 2.0D) - 1.0D;
    } 

    private int heightDependentRadiusRound(RandomSource r, int y, int h, int r2) {
        // exp falls in (2.5, 3.5]. For h=10, exp=3, r2=20 and y=3, t = 1-9/30 = 0.7, giving a
        // radius of 7.
        float exp = 3.5F - r.m_188501_();
        float base = 1.0F;
        float t = base - (float) Math.pow(y, 2.0D) / (h * exp);
        // Taller islands switch to a linear falloff, with the first few layers counted at half
        // rate so the base stays wide.
        if(h > 15 + r.m_188503_(5)) {
            int newY = y < 3 + r.m_188503_(6) ? y / 2 : y;
            t = base - (float)newY / (h * exp * 0.4F);
        }
        return Mth.m_14167_((t * (float)r2) / 2.0F);
    } 

    private int heightDependentRadiusEllipse(int y, int h, int r2) {
        float base = 1.0F;
        float exp = 1.0F;
        // Becomes negative once y² exceeds h; for h=16 the radius reaches 0 at y=4.
        float t = base - (float) Math.pow(y, 2.0D) / (h * exp);
        return Mth.m_14167_((t * (float)r2) / 2.0F);
    } 

    private int heightDependentRadiusSteep(RandomSource r, int y, int h, int r2) {
        float exp = 1.0F + r.m_188501_() / 2.0F;
        float base = 1.0F;
        // Falls off linearly with depth, with a divisor of h*1..h*1.5.
        float t = base - y / (h * exp);
        return Mth.m_14167_((t * (float)r2) / 2.0F);
    } 

    private boolean isIslandBlock(Block block) {
        return block == Blocks.f_50069_;
    } 

    private boolean belowIsWater(BlockGetter getter, BlockPos pos) {
        // Reads the block directly below pos (m_7495_) and negates m_76178_ on its m_60819_.
        return !getter.m_8055_(pos.m_7495_()).m_60819_().m_76178_();
    } 

    private void smooth(LevelAccessor world,  BlockPos pos, int r, int h, boolean ellipse, int islandSizeTop) {
        int smoothRadius = ellipse ? islandSizeTop : r / 2;
        for (int bx = -smoothRadius; bx <= smoothRadius; ++bx) {
            for (int bz = -smoothRadius; bz <= smoothRadius; ++bz) {
                // Scans bottom-up, so a cell changed on one layer is what the next layer's
                // below-check reads.
                for (int by = 0; by <= h; ++by) {
                    BlockPos blockPos = pos.m_7918_(bx, by, bz);
                    Block block = world.m_8055_(blockPos).m_60734_();
                    if (isIslandBlock(block) || block == Blocks.f_49990_) {
                        if (belowIsWater(world, blockPos)) {
                            m_5974_(world, blockPos, Blocks.f_49990_.m_49966_());
                            // Also overwrites the cell above, reaching one layer past h.
                            m_5974_(world, blockPos.m_7494_(), Blocks.f_49990_.m_49966_());
                        } else if (isIslandBlock(block)) {   
                            Block[] neighbors = { world.m_8055_(blockPos.m_122024_()).m_60734_(),
                                                  world.m_8055_(blockPos.m_122029_()).m_60734_(),
                                                  world.m_8055_(blockPos.m_122012_()).m_60734_(),
                                                  world.m_8055_(blockPos.m_122019_()).m_60734_() };
                            int sides = 0;
                            for (Block neighbor : neighbors){
                                if (!isIslandBlock(neighbor)){
                                    ++sides;
                                }     
                            }      
                            // An island block with at least three of its four horizontal
                            // neighbours not island blocks is treated as a spur and replaced.
                            if(sides >= 3) m_5974_(world, blockPos, Blocks.f_49990_.m_49966_());
                        } 
                    } 
                } 
            }
        } 
    } 
}
