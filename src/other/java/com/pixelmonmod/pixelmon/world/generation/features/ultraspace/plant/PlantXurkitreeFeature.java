/*
 * Unless a random chance roll fails, finds the first block below pos that is neither of the two
 * skipped states and grows 5 to 7 spokes. Each spoke runs from a point on a circle inward toward
 * the centre column, rising along y = radius − √(2·radius·distance), so the spokes meet high near
 * the centre. Spoke blocks are Blocks.f_50730_, with Blocks.f_50386_ on every height that is a
 * multiple of 5. The highest spoke point, biggestY, then anchors a small Blocks.f_50386_ ball, one
 * coin-flipped block at the ball's centre, and a ring of ten single blocks around it.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PlantXurkitreeFeature extends Feature<NoneFeatureConfiguration> {
    public PlantXurkitreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel reader, ChunkGenerator chunkGenerator, RandomSource rand , BlockPos pos, NoneFeatureConfiguration config) {
        // chance of placing
        if(!RandomHelper.getRandomChance(0.05f)) return false;

        //We are looking Down
        BlockPos.MutableBlockPos mutable = pos.m_122032_();
        while (mutable.m_123342_() > 20) {
            BlockState state = reader.m_8055_(mutable);
            if (!state.m_60713_(Blocks.f_50016_) && !state.m_60713_(Blocks.f_49990_)) {
                break;
            }
            mutable.m_142448_(mutable.m_123342_() - 1);
        }
        // From here on every height is an offset from the found Y; X and Z stay as given.
        pos = new BlockPos(pos.m_123341_(), mutable.m_123342_(), pos.m_123343_());

        // Cut to the 16 to 23 blocks from pos to the nearest outer edge of its chunk and the eight
        // around it, the only chunks a feature may write to.
        int radius = Math.min(RandomHelper.getRandomNumberBetween(20, 40), 16 + Math.min(Math.min(pos.m_123341_() & 15, 15 - (pos.m_123341_() & 15)), Math.min(pos.m_123343_() & 15, 15 - (pos.m_123343_() & 15))));
        int points = RandomHelper.getRandomNumberBetween(5, 7);

        // Ends as the largest y over all spokes, and the ball and ring are placed relative to it.
        int biggestY = -1;
        for (int i = 0; i < points; i++) {
            // Spoke start points are evenly spaced around a circle of random radius, measured from
            // pos, which now sits at the surface that was found.
            int startingX = (int)Math.round(pos.m_123341_() + radius * Math.cos(2 * Math.PI * i / points));
            int startingZ = (int)Math.round(pos.m_123343_() + radius * Math.sin(2 * Math.PI * i / points));

            int currentX = startingX;
            int currentZ = startingZ;
            // −1 marks the first step of a spoke, which has no earlier height to fill from; a
            // computed y of exactly −1 also looks like this, so the step after it skips the fill.
            int lastY = -1;

            // X and Z each step one toward the centre per pass, giving a diagonal then a straight
            // run; e.g. relative start (20,5) reaches (15,0) after five steps. The centre column
            // itself is never written.
            while (!(currentX == pos.m_123341_() && currentZ == pos.m_123343_())) {
                int distance = (int)Math.sqrt(Math.pow(currentX - pos.m_123341_(), 2) + Math.pow(currentZ - pos.m_123343_(), 2));
                // With radius 20, distance 20 gives 20 − √800 ≈ −8.28, truncated to −8, so outer
                // spoke ends start below the found Y; distance 2 gives 20 − √80 ≈ 11.06, truncated
                // to 11.
                int y = (int)(radius - Math.sqrt(2 * radius * distance));
                if (lastY != -1) {
                    // Fill the column upwards from the previous height
                    for (int deltaY = lastY; deltaY < y; deltaY++) {
                        BlockState blockState = Blocks.f_50730_.m_49966_();
                        if (deltaY % 5 == 0) {
                            blockState = Blocks.f_50386_.m_49966_();
                        }
                        super.m_5974_(reader, mutable.m_122178_(currentX, pos.m_123342_() + deltaY, currentZ), blockState);
                    }
                }
                lastY = y;

                if(y > biggestY) {
                    biggestY = y;
                }

                BlockState blockState = Blocks.f_50730_.m_49966_();
                // Java's % keeps the sign, so negative heights get Blocks.f_50386_ only at exact
                // multiples like −5 and −10, matching the fill rule above.
                if (y % 5 == 0) {
                    blockState = Blocks.f_50386_.m_49966_();
                }

                super.m_5974_(reader, mutable.m_122178_(currentX, pos.m_123342_()+y, currentZ), blockState);
                // Move towards the center of the circle
                if (currentX < pos.m_123341_()) {
                    currentX++;
                } else if (currentX > pos.m_123341_()) {
                    currentX--;
                }
                if (currentZ < pos.m_123343_()) {
                    currentZ++;
                } else if (currentZ > pos.m_123343_()) {
                    currentZ--;
                }
            }
        }

        // Coordinates for star points and center
        double[] xCoords = new double[10];
        double[] yCoords = new double[10];
        double starRadius = 4.0;
        double centerX = 0.0;
        double centerY = 0.0;


        // Integer offsets from −2 to 2 with distance ≤ 2 select 33 cells: the centre, 6 at
        // distance 1, 12 at √2, 8 at √3 and 6 at 2.
        int radiusOfSphere = 2;

        // Fill the sphere
        for (double x = -radiusOfSphere; x <= radiusOfSphere; x++) {
            for (double y = -radiusOfSphere; y <= radiusOfSphere; y++) {
                for (double z = -radiusOfSphere; z <= radiusOfSphere; z++) {
                    double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));

                    if (distance <= radiusOfSphere) {
                        // The ball's centre sits at pos Y + biggestY + 1 (0.5·radiusOfSphere = 1),
                        // one level above the highest spoke point.
                        super.m_5974_(reader, mutable.m_122169_(pos.m_123341_() + x, pos.m_123342_()+ (biggestY + (0.5 * radiusOfSphere)) + y, pos.m_123343_() + z), Blocks.f_50386_.m_49966_());
                    }
                }

            }
        }

        // Overwrites the ball's centre cell, choosing between the two blocks with rand's boolean.
        super.m_5974_(reader, mutable.m_122169_(pos.m_123341_(), pos.m_123342_() + (biggestY + (0.5 * radiusOfSphere)), pos.m_123343_()), rand.m_188499_() ? Blocks.f_50722_.m_49966_() : Blocks.f_50090_.m_49966_());


        for (int i = 0; i < 10; i++) {
            double theta = i * Math.PI / 5; // 5 is the number of star points
            // starRadius is constant, so the ten points lie evenly 36° apart on one circle of
            // radius 4; xCoords feed X and yCoords feed Y, so the ring stands upright in the X–Y
            // plane.
            xCoords[i] = centerX + starRadius * Math.sin(theta);
            yCoords[i] = centerY + starRadius * Math.cos(theta);
        }

        // Random Z-coordinates for each star point
        double[] zCoords = new double[10];

        for (int i = 0; i < 10; i++) {
            // The depth offset scales with i: point 0 always stays in the plane, while later
            // points may stray further along Z, up to ±0.75·i.
            zCoords[i] = (rand.m_188501_() - 0.5) * i * 1.5;
        }

        for (int i = 0; i < 10; i++) {
            // Points are offsets from the ball's centre; at 4 blocks in X–Y they sit outside the
            // radius-2 ball.
            super.m_5974_(reader, mutable.m_122169_(pos.m_123341_() + xCoords[i], pos.m_123342_() + (biggestY + (0.5 * radiusOfSphere)) + yCoords[i], pos.m_123343_() + zCoords[i]), Blocks.f_50386_.m_49966_());
        }

        // Returns true whenever the chance roll passed, whatever was written.
        return true;
    }

}
