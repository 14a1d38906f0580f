/*
 * Draws translucent, pulsing pattern overlays on the faces of block positions held in the shared
 * static revealedBlocks list, and drops each entry once its tick countdown goes below zero.
 * doRender is the per-frame entry point: it steps the pulse counter, measures the game ticks
 * passed since its previous call into tickDecrease, applies the negated interpolated viewpoint to
 * the pose stack, then runs render on every entry inside removeIf. render hides faces that touch
 * other listed positions, picks colour, pattern and alpha, and counts the entry down.
 * patternProvider then dispatches to one of the patternN methods, which lay out rectangles in
 * sixteenths of a block through drawSizedQuad and drawQuad; drawQuad turns each rectangle onto up
 * to six faces with rotatePointAndDraw and rotatePoint. onBlockBreak removes entries at a broken
 * position.
 */
package com.pixelmonmod.pixelmon.client.render.blockReveal;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Animation and timing state belongs to each instance, while the entry list is static, so every
 * instance and any code that adds entries share the same list.
 */
public class BlockRevealRenderer {
    /**
     * Entries to draw. An entry leaves the list when render returns false for it inside doRender's
     * removeIf, or when onBlockBreak matches its position. Iterators of a CopyOnWriteArrayList
     * read a snapshot and never throw ConcurrentModificationException, which is what lets render
     * loop over this list for neighbours while removeIf is still running.
     */
    public static CopyOnWriteArrayList<BlockReveal> revealedBlocks = new CopyOnWriteArrayList<>();

    /**
     * Direction of the pulse: true while ticker climbs toward 100, false while it falls back
     * toward 0.
     */
    private boolean increasing = true;
    /**
     * Pulse counter moved by one on each doRender call, so it follows rendered frames rather than
     * game ticks. It bounces between 0 and 100, so a full cycle takes 200 calls. In render's
     * alpha, ticker 0 gives 0.7 and ticker 100 gives 0.3 before any fade is applied.
     */
    private short ticker = 0;
    /**
     * Game time recorded at the last measurement. The value -1 means nothing has been recorded
     * yet, so the first call only stores the time and counts nothing down.
     */
    private long lastTime = -1;
    /**
     * Ticks measured by doRender in the current frame. render subtracts this from every entry's
     * countdown, so all entries drawn in one frame lose the same amount.
     */
    private int tickDecrease = 0;

    /**
     * Needs to run once per frame with a MultiBufferSource that is really a
     * MultiBufferSource.BufferSource, because render casts it to that type. Timing is measured
     * before any entry is rendered, so tickDecrease is already current when render reads it.
     */
    public void doRender(PoseStack matrix, MultiBufferSource bufferSource) {
        Minecraft mc = Minecraft.m_91087_();
        // render reads mc.f_91073_ without a null check. With no f_91073_, the method therefore
        // discards every entry and returns before the pose stack is touched.
        if (mc.f_91073_ == null) {
            revealedBlocks.clear();
            return;
        }

        // Bounce step. After ticker reaches 100 the direction flips and the next call gives 99;
        // reaching 0 flips it back up. For example: 98, 99, 100, 99, 98.
        if (increasing) {
            ticker++;
            if (ticker >= 100) increasing = false;
        } else {
            ticker--;
            if (ticker <= 0) increasing = true;
        }

        // tickDecrease holds the game ticks passed since the last call, taken from the difference
        // against lastTime. It is 0 when the time has not moved since then.
        if (lastTime != -1) {
            // The long difference is narrowed to int. For example, a lastTime of 1000 and a
            // current time of 1003 gives 3.
            int ticks = (int) (mc.f_91073_.m_46467_() - lastTime);
            tickDecrease = ticks;
            if (ticks != 0) {
                lastTime = mc.f_91073_.m_46467_();
            }
        } else {
            // After this first call, lastTime holds a game time, and later calls take the
            // difference branch above.
            lastTime = mc.f_91073_.m_46467_();
        }

        // Uses m_91288_() when it is present and f_91074_ otherwise. The chosen entity supplies
        // the offset that every vertex is shifted by.
        Entity viewpoint = (mc.m_91288_() == null ? mc.f_91074_ : mc.m_91288_());
        // Each coordinate blends the older field (f_19854_, f_19855_, f_19856_) toward the current
        // value by the fraction m_91296_(). For example, 10 and 11 blended at 0.25 gives 10.25, so
        // the offset can move by fractions between ticks.
        float tx = (float) (viewpoint.f_19854_ + (viewpoint.m_20185_() - viewpoint.f_19854_) * mc.m_91296_());
        float ty = (float) (viewpoint.f_19855_ + (viewpoint.m_20186_() - viewpoint.f_19855_) * mc.m_91296_());
        float tz = (float) (viewpoint.f_19856_ + (viewpoint.m_20189_() - viewpoint.f_19856_) * mc.m_91296_());

        // m_85836_ and m_85849_ enclose both the negated viewpoint offset and all the drawing in
        // removeIf. Any new drawing that needs the same offset has to stay between them.
        matrix.m_85836_();
        matrix.m_252880_(-tx, -ty, -tz);

        // Each entry is drawn and counted down inside the predicate. A false result from render,
        // meaning its ticks remaining dropped below 0, removes the entry in the same pass. The
        // size check only skips removeIf when the list is empty.
        if (revealedBlocks.size() > 0)
            revealedBlocks.removeIf(blockReveal -> !render(matrix, bufferSource, blockReveal));

        matrix.m_85849_();
    }

    /**
     * Draws a single revealed block to the matrix.
     * @param matrix the matrix.
     * @param block the block to render.
     * @return true if the block is still active, false if it needs to be disabled.
     */
    private boolean render(PoseStack matrix, MultiBufferSource tesselator, BlockReveal block) {
        Minecraft mc = Minecraft.m_91087_();
        // A VertexConsumer is requested for each entry from the outline type built on
        // RenderType.f_110110_. The m_173043_ call near the end of this method comes after this
        // entry's vertices are written.
        VertexConsumer buffer = tesselator.m_6299_(PixelmonRendering.outline(RenderType.f_110110_));

        // All six flags are reset every frame before the neighbour scan. A face that was hidden by
        // an entry which has since expired or been broken is therefore drawn again.
        block.drawDown = true;
        block.drawUp = true;
        block.drawNorth = true;
        block.drawSouth = true;
        block.drawEast = true;
        block.drawWest = true;
        // Clears the flag of each face whose neighbouring position, given by m_121945_ for that
        // Direction, holds another listed entry, so two adjacent entries hide the faces they
        // share. The entry itself never matches, because a position never equals its own
        // neighbour. Every render call makes one full pass over the list.
        for (BlockReveal reveal : revealedBlocks) {
            if (reveal.getPos().equals(block.getPos().m_121945_(Direction.DOWN))) block.drawDown = false;
            if (reveal.getPos().equals(block.getPos().m_121945_(Direction.UP))) block.drawUp = false;
            if (reveal.getPos().equals(block.getPos().m_121945_(Direction.NORTH))) block.drawNorth = false;
            if (reveal.getPos().equals(block.getPos().m_121945_(Direction.SOUTH))) block.drawSouth = false;
            if (reveal.getPos().equals(block.getPos().m_121945_(Direction.EAST))) block.drawEast = false;
            if (reveal.getPos().equals(block.getPos().m_121945_(Direction.WEST))) block.drawWest = false;
        }
        // The dimension check compares object references with ==. When it fails, drawing is
        // skipped but the countdown below still runs, so entries in another dimension still
        // expire.
        if (block.getDimension() == mc.f_91073_.m_46472_()) {
            int pattern = block.getPattern();
            boolean draw = true;
            float r = 0;
            float g = 0;
            float b = 0;
            // Pattern 7 has no colour of its own. During WorldTime.DAWN it draws pattern 12 in a
            // fixed colour, and during DUSK it draws pattern 13 in another fixed colour. At any
            // other time draw is false and nothing appears, while the countdown continues. DAWN is
            // tested first, so if both are current the dawn form is used.
            if (block.getPattern() == 7) {
                if (WorldTime.getCurrent(mc.f_91073_).contains(WorldTime.DAWN)) {
                    r = 139 / 255f;
                    g = 193 / 255f;
                    b = 201 / 255f;
                    pattern = 12;
                } else if (WorldTime.getCurrent(mc.f_91073_).contains(WorldTime.DUSK)) {
                    r = 118 / 255f;
                    g = 113 / 255f;
                    b = 189 / 255f;
                    pattern = 13;
                } else {
                    draw = false;
                }
            } else {
                // Every other pattern takes its colour from getColor(), with each 0-255 channel
                // scaled to 0-1. For example, 255 becomes 1.0 and 51 becomes 0.2.
                r = block.getColor().getRed() / 255f;
                g = block.getColor().getGreen() / 255f;
                b = block.getColor().getBlue() / 255f;
            }
            // Alpha is 0.7 - 0.4*(ticker/100), minus a fade of 0.7 - 0.7*(remaining/30) once ticks
            // remaining is 30 or less. For example, ticker 50 with 60 remaining gives 0.5, and
            // ticker 50 with 15 remaining gives 0.5 - 0.35 = 0.15. At 0 remaining the fade is 0.7,
            // which cancels the base 0.7.
            if (draw)
                patternProvider(matrix, buffer, block, pattern, r, g, b, 0.7f-(0.4f * (ticker/100f)) - (block.getTicksRemaining() <= 30 ? 0.7f-(0.7f * (block.getTicksRemaining()/30f)) : 0));
        }

        // doRender has already moved lastTime forward this frame, so this difference is non-zero
        // only if game time changed between the two reads. When it is non-zero, this entry loses
        // those ticks and the shared baseline moves forward for the entries that follow.
        if (lastTime != -1) {
            int ticks = (int) (mc.f_91073_.m_46467_() - lastTime);
            if (ticks != 0) {
                block.decreaseTicksRemaining(ticks);
                lastTime = mc.f_91073_.m_46467_();
            }
        } else {
            lastTime = mc.f_91073_.m_46467_();
        }

        // tickDecrease is subtracted on every call, on top of any step taken just above. It is 0
        // while game time has not changed.
        block.decreaseTicksRemaining(tickDecrease);

        ((MultiBufferSource.BufferSource) tesselator).m_173043_();

        // An entry survives while ticks remaining is 0 or more. With one-tick steps it is drawn
        // once more at 0 and removed when the count reaches -1. A larger tickDecrease can skip
        // straight past 0.
        return block.getTicksRemaining() >= 0;
    }

    /**
     * Draws the given pattern to the matrix.
     * @param matrix the matrix.
     * @param buffer the buffer to add this pattern to.
     * @param block the block data.
     * @param pattern the pattern.
     * @param r the red component.
     * @param g the green component.
     * @param b the blue component.
     * @param a the alpha component.
     */
    private void patternProvider(PoseStack matrix, VertexConsumer buffer, BlockReveal block, int pattern, float r,
                                 float g, float b, float a) {
        // Maps a pattern number to its drawing method; numbers outside 0-24 fall to default and
        // draw nothing. render is the only caller and turns 7 into 12 or 13, or skips drawing,
        // before calling here, so case 7 is never reached from there.
        switch (pattern) {
            case 0: pattern0(matrix, buffer, block, r, g, b, a); break;
            case 1: pattern1(matrix, buffer, block, r, g, b, a); break;
            case 2: pattern2(matrix, buffer, block, r, g, b, a); break;
            case 3: pattern3(matrix, buffer, block, r, g, b, a); break;
            case 4: pattern4(matrix, buffer, block, r, g, b, a); break;
            case 5: pattern5(matrix, buffer, block, r, g, b, a); break;
            case 6: pattern6(matrix, buffer, block, r, g, b, a); break;
            case 7: pattern7(matrix, buffer, block, r, g, b, a); break;
            case 8: pattern8(matrix, buffer, block, r, g, b, a); break;
            case 9: pattern9(matrix, buffer, block, r, g, b, a); break;
            case 10: pattern10(matrix, buffer, block, r, g, b, a); break;
            case 11: pattern11(matrix, buffer, block, r, g, b, a); break;
            case 12: pattern12(matrix, buffer, block, r, g, b, a); break;
            case 13: pattern13(matrix, buffer, block, r, g, b, a); break;
            case 14: pattern14(matrix, buffer, block, r, g, b, a); break;
            case 15: pattern15(matrix, buffer, block, r, g, b, a); break;
            case 16: pattern16(matrix, buffer, block, r, g, b, a); break;
            case 17: pattern17(matrix, buffer, block, r, g, b, a); break;
            case 18: pattern18(matrix, buffer, block, r, g, b, a); break;
            case 19: pattern19(matrix, buffer, block, r, g, b, a); break;
            case 20: pattern20(matrix, buffer, block, r, g, b, a); break;
            case 21: pattern21(matrix, buffer, block, r, g, b, a); break;
            case 22: pattern22(matrix, buffer, block, r, g, b, a); break;
            case 23: pattern23(matrix, buffer, block, r, g, b, a); break;
            case 24: pattern24(matrix, buffer, block, r, g, b, a); break;
            default: break;
        }
    }

    /**
     * Rectangles are given as two opposite corners on a 0-16 grid of sixteenths. Several pairs
     * list a smaller second coordinate, such as (8,8)-(10,7). drawQuad still emits the corners in
     * the fixed order (x1,z1), (x2,z1), (x2,z2), (x1,z2), whichever way round they are.
     */
    private void pattern0(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawQuad(matrix, buffer, block, 4, 13, 5, 14, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 12, 9, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 12, 13, 14, 14, r, g, b, a);
        drawQuad(matrix, buffer, block, 10, 9, 12, 11, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 8, 10, 7, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 7, 11, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 5, 11, 7, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 10, 8, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 1, 8, 3, 7, r, g, b, a);
        drawQuad(matrix, buffer, block, 4, 6, 5, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 3, 5, 2, r, g, b, a);
        drawQuad(matrix, buffer, block, 11, 5, 13, 4, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 4, 14, 3, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 3, 11, 2, r, g, b, a);
    }

    /**
     * Every rectangle here is 2 by 2 sixteenths and lists its larger corner first. For example,
     * (8,15)-(6,13) spans x 6-8 and z 13-15.
     */
    private void pattern1(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawQuad(matrix, buffer, block, 8, 15, 6, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 14, 13, 12, 11, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 12, 4, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 11, 6, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 8, 6, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 12, 7, 10, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 15, 6, 13, 4, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 5, 7, 3, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 3, 1, 1, r, g, b, a);
    }

    /**
     * Each corner pair lists the larger values first on both axes. For example, (15,7)-(13,3)
     * covers x 13-15 and z 3-7, a 2 by 4 strip, and (6,14)-(2,13) is a 4 by 1 strip.
     */
    private void pattern2(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawQuad(matrix, buffer, block, 14, 14, 12, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 13, 7, 12, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 14, 2, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 13, 5, 12, r, g, b, a);
        drawQuad(matrix, buffer, block, 12, 11, 10, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 11, 5, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 10, 3, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 9, 1, 7, r, g, b, a);
        drawQuad(matrix, buffer, block, 12, 8, 11, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 11, 8, 9, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 7, 8, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 8, 7, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 15, 7, 13, 3, r, g, b, a);
        drawQuad(matrix, buffer, block, 11, 4, 8, 2, r, g, b, a);
        drawQuad(matrix, buffer, block, 5, 6, 4, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 5, 5, 2, 4, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 4, 5, 3, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 3, 4, 1, r, g, b, a);
    }

    /**
     * Corner pairs run from low to high here. Neighbouring rectangles step by one sixteenth:
     * (11,2)-(13,3) and (13,3)-(14,4) meet at the corner (13,3).
     */
    private void pattern3(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawQuad(matrix, buffer, block, 11, 2, 13, 3, r, g, b, a);
        drawQuad(matrix, buffer, block, 13, 3, 14, 4, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 2, 8, 3, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 3, 9, 4, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 4, 10, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 5, 10, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 11, 6, 12, 7, r, g, b, a);
        drawQuad(matrix, buffer, block, 12, 5, 13, 8, r, g, b, a);
        drawQuad(matrix, buffer, block, 13, 6, 14, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 14, 7, 15, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 2, 4, 3, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 4, 4, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 4, 5, 5, 7, r, g, b, a);
        drawQuad(matrix, buffer, block, 5, 6, 7, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 8, 8, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 8, 9, 11, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 9, 10, 11, r, g, b, a);
        drawQuad(matrix, buffer, block, 10, 9, 11, 12, r, g, b, a);
        drawQuad(matrix, buffer, block, 11, 10, 12, 12, r, g, b, a);
        drawQuad(matrix, buffer, block, 2, 8, 3, 11, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 9, 4, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 4, 10, 6, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 11, 7, 14, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 12, 8, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 12, 9, 14, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 13, 10, 15, r, g, b, a);
    }

    /**
     * Eighteen rectangles, most of them one sixteenth wide or deep. For example, (13,1)-(14,2) is
     * a single 1 by 1 cell.
     */
    private void pattern4(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawQuad(matrix, buffer, block, 3, 2, 4, 4, r, g, b, a);
        drawQuad(matrix, buffer, block, 2, 3, 3, 4, r, g, b, a);
        drawQuad(matrix, buffer, block, 13, 1, 14, 2, r, g, b, a);
        drawQuad(matrix, buffer, block, 11, 4, 13, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 9, 7, 11, 8, r, g, b, a);
        drawQuad(matrix, buffer, block, 5, 5, 6, 7, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 4, 7, 7, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 5, 8, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 1, 7, 2, 8, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 8, 5, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 5, 9, 8, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 10, 12, 11, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 11, 9, 12, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 12, 8, 13, 11, r, g, b, a);
        drawQuad(matrix, buffer, block, 13, 9, 14, 12, r, g, b, a);
        drawQuad(matrix, buffer, block, 1, 12, 3, 13, r, g, b, a);
        drawQuad(matrix, buffer, block, 3, 11, 4, 14, r, g, b, a);
        drawQuad(matrix, buffer, block, 4, 12, 5, 13, r, g, b, a);
    }

    /**
     * (5,6)-(12,8) is the widest piece at 7 by 2 sixteenths. Three pieces lie at z 8-11 on one
     * side of it and three at z 3-6 on the other.
     */
    private void pattern5(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawQuad(matrix, buffer, block, 5, 6, 12, 8, r, g, b, a);
        drawQuad(matrix, buffer, block, 7, 8, 10, 10, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 8, 7, 9, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 10, 9, 11, r, g, b, a);
        drawQuad(matrix, buffer, block, 6, 5, 11, 6, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 4, 10, 5, r, g, b, a);
        drawQuad(matrix, buffer, block, 8, 3, 9, 4, r, g, b, a);
    }

    /**
     * From here on, pieces are a corner plus width and depth. (4,3,6,9) covers x 4-10 and z 3-12,
     * the largest of the eleven pieces.
     */
    private void pattern6(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 1, 8, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 5, 1, 5, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 4, 1, 7, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 3, 6, 9, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 12, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 4, 1, 6, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 4, 1, 5, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 5, 1, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 5, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 8, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 14, 5, 1, 1, r, g, b, a);
    }

    private void pattern7(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        // Pattern 7 is drawn as pattern 12 or 13 depending on the time of day.
    }

    /**
     * Four columns side by side from x 7 to x 12, with depths of 2, 3, 4 and 6 sixteenths.
     */
    private void pattern8(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 7, 3, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 3, 2, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 3, 1, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 4, 1, 6, r, g, b, a);
    }

    /**
     * The three 1 by 1 cells at x 9 sit at z 5, 7 and 10, so they do not touch each other.
     */
    private void pattern9(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 3, 11, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 11, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 10, 2, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 9, 1, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 8, 1, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 10, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 7, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 5, 1, 1, r, g, b, a);
    }

    /**
     * (6,3,3,3) is a 3 by 3 square, the biggest of the seven pieces.
     */
    private void pattern10(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 5, 2, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 4, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 3, 3, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 4, 3, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 6, 4, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 7, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 8, 1, 1, r, g, b, a);
    }

    /**
     * Four rows from z 4 to z 8, with widths 1, 6, 4 and 2.
     */
    private void pattern11(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 11, 4, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 5, 6, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 7, 4, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 8, 2, 1, r, g, b, a);
    }

    /**
     * Reached for a pattern 7 entry at dawn, drawn in render's fixed dawn colour rather than the
     * entry's getColor().
     */
    private void pattern12(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 4, 5, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 4, 1, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 4, 5, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 3, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 4, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 8, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 9, 1, 1, r, g, b, a);
    }

    /**
     * Reached for a pattern 7 entry at dusk, drawn in render's fixed dusk colour rather than the
     * entry's getColor().
     */
    private void pattern13(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 6, 8, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 7, 1, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 6, 2, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 3, 1, 5, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 5, 1, 3, r, g, b, a);
    }

    /**
     * The area of (9,4,2,1) is fully covered by (9,3,1,2) and (10,3,2,5) as well.
     */
    private void pattern14(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 8, 2, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 3, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 3, 2, 5, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 4, 1, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 4, 2, 1, r, g, b, a);
    }

    /**
     * The pieces step one sixteenth up in x and down in z: (6,8), (7,7), (8,6).
     */
    private void pattern15(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 6, 8, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 7, 3, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 6, 4, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 5, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 3, 1, 2, r, g, b, a);
    }

    /**
     * At 28 pieces this is the most of any pattern. Each piece is its own drawQuad call with up to
     * six face passes of four vertices, so cost grows with this count.
     */
    private void pattern16(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 2, 2, 2, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 3, 3, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 2, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 6, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 4, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 6, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 7, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 1, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 3, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 4, 1, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 6, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 7, 3, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 8, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 8, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 9, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 10, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 11, 4, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 12, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 14, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 9, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 10, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 11, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 11, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 12, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 13, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 13, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 14, 1, 1, r, g, b, a);
    }

    /**
     * (7,1,1,5) is the deepest piece: one sixteenth wide and five deep.
     */
    private void pattern17(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 2, 4, 2, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 6, 2, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 7, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 8, 3, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 10, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 10, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 11, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 12, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 13, 4, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 14, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 2, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 1, 1, 5, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 3, 1, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 3, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 6, 2, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 7, 1, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 14, 7, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 14, 9, 1, 2, r, g, b, a);
    }

    /**
     * Mostly strips one sixteenth deep. (8,3,7,1) and (4,10,7,1) are the widest, at seven
     * sixteenths.
     */
    private void pattern18(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 1, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 1, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 3, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 3, 7, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 2, 4, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 4, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 5, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 6, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 7, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 10, 7, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 9, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 10, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 10, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 1, 12, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 13, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 13, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 14, 4, 1, r, g, b, a);
    }

    /**
     * (9,2,2,4) and (8,3,4,2) overlap in the 2 by 2 area at x 9-11, z 3-5, and together form a
     * plus shape.
     */
    private void pattern19(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 4, 1, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 1, 6, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 7, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 8, 6, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 10, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 11, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 12, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 12, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 7, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 2, 2, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 3, 4, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 5, 1, 1, r, g, b, a);
    }

    /**
     * Eleven strips, each one sixteenth deep, with widths from 2 to 6.
     */
    private void pattern20(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 4, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 3, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 1, 6, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 1, 7, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 10, 4, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 11, 6, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 12, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 10, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 3, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 6, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 7, 6, 1, r, g, b, a);
    }

    /**
     * (5,9,4,3) covers x 5-9 and z 9-12, and (4,10,1,1) sits directly beside it at x 4-5.
     */
    private void pattern21(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 1, 2, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 1, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 3, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 6, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 3, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 14, 1, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 14, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 2, 2, 4, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 4, 6, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 3, 1, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 8, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 11, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 12, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 7, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 9, 4, 3, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 10, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 12, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 13, 1, 1, r, g, b, a);
    }

    /**
     * Sixteen strips, each a single sixteenth deep.
     */
    private void pattern22(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 3, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 3, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 1, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 3, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 5, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 6, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 7, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 8, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 1, 11, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 11, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 12, 6, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 13, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 13, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 8, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 9, 3, 1, r, g, b, a);
    }

    /**
     * Several pairs share an origin with swapped sizes. (10,12,2,1) and (10,12,1,2) form an L
     * shape, and (11,8,2,2) with (11,8,1,3) overlap the same way.
     */
    private void pattern23(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 1, 4, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 6, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 5, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 11, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 10, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 12, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 12, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 12, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 4, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 2, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 1, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 4, 1, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 12, 4, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 7, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 8, 8, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 8, 2, 2, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 8, 1, 3, r, g, b, a);
    }

    /**
     * (5,3,5,1) and (6,2,3,1) sit in consecutive rows, as do (10,7,5,1) and (9,8,5,1).
     */
    private void pattern24(PoseStack matrix, VertexConsumer buffer, BlockReveal block, float r, float g, float b, float a) {
        drawSizedQuad(matrix, buffer, block, 2, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 3, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 6, 2, 3, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 7, 4, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 13, 2, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 5, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 1, 6, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 7, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 3, 10, 4, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 4, 11, 6, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 5, 12, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 2, 13, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 13, 2, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 6, 1, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 10, 7, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 9, 8, 5, 1, r, g, b, a);
        drawSizedQuad(matrix, buffer, block, 11, 9, 2, 1, r, g, b, a);
    }

    /**
     * Turns a corner plus width and depth into two corners, so (4,3,6,9) becomes (4,3)-(10,12).
     * Sizes are added without limits, so x 12 with width 5 reaches 17/16 of a block.
     */
    private void drawSizedQuad(PoseStack matrix, VertexConsumer buffer, BlockReveal block, int x, int z, int w, int h, float r, float g, float b, float a) {
        drawQuad(matrix, buffer, block, x, z, x + w, z + h, r, g, b, a);
    }

    /**
     * Writes the rectangle as four corners on the block's lower y plane and rotates them about the
     * block's centre once for each face that passes its check. Coordinates are divided by 16f, so
     * 4 becomes 0.25 of a block. Face checks use f_91074_, while doRender takes its offset from
     * m_91288_() when that is present, so the two can be different entities.
     */
    private void drawQuad(PoseStack matrix, VertexConsumer buffer, BlockReveal block, int x1, int z1, int x2, int z2, float r, float g, float b, float a) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Each face is only drawn when the player is on its side and no revealed block is adjacent to it.
        for (int side = 0; side < 6; side++) {
            double yaw = 0;
            double pitch = 0;
            boolean inverse = false;
            switch (side) {
                case 0:
                    // Lower face: with no rotation the corners stay on plane y. It is drawn only
                    // when the player's m_20186_() + m_20192_() is at most the block's y and
                    // drawDown is set.
                    if (player.m_20186_() + player.m_20192_() > block.getPos().m_123342_() || !block.drawDown) continue;
                    break;
                case 1:
                    // Upper face: pitch PI moves plane y to y+1 and maps z to 2*(z+0.5) - z. For
                    // example, a block at z 0 with offset 4/16 lands at z 0.75. It is drawn when
                    // the same sum is at least y+1.
                    if (player.m_20186_() + player.m_20192_() < block.getPos().m_123342_() + 1 || !block.drawUp) continue;
                    pitch = Math.PI;
                    break;
                case 2:
                    // pitch PI/2 turns the pattern's z offset into height and places the face on
                    // plane z+1. It is drawn when the player's m_20189_() is at least the block's
                    // z+1.
                    if (player.m_20189_() < block.getPos().m_123343_() + 1 || !block.drawSouth) continue;
                    pitch = Math.PI / 2;
                    break;
                case 3:
                    // Yaw PI and then pitch -PI/2 place the face on plane z, mirrored in x, with
                    // the z offset as height. It is drawn when m_20189_() is at most the block's
                    // z.
                    if (player.m_20189_() > block.getPos().m_123343_() || !block.drawNorth) continue;
                    yaw = Math.PI;
                    pitch = -Math.PI / 2;
                    break;
                case 4:
                    // inverse applies pitch before yaw here. Pitch PI/2 and then yaw PI/2 place
                    // the face on plane x, with the z offset as height and the x offset along z.
                    // It is drawn when m_20185_() is at most the block's x.
                    if (player.m_20185_() > block.getPos().m_123341_() || !block.drawWest) continue;
                    inverse = true;
                    yaw = Math.PI / 2;
                    pitch = Math.PI / 2;
                    break;
                case 5:
                    // Yaw -PI/2 instead gives plane x+1, with the x offset mirrored along z. It is
                    // drawn when m_20185_() is at least the block's x+1.
                    if (player.m_20185_() < block.getPos().m_123341_() + 1 || !block.drawEast) continue;
                    inverse = true;
                    yaw = -Math.PI / 2;
                    pitch = Math.PI / 2;
                    break;
            }
            // All four corners start on the block's y plane and rotate about the same centre
            // (x+0.5, y+0.5, z+0.5), so every face uses the same rectangle.
            rotatePointAndDraw(matrix, buffer, r, g, b, a, block.getPos().m_123341_() + x1 / 16f, block.getPos().m_123342_(), block.getPos().m_123343_() + z1 / 16f, block.getPos().m_123341_() + 0.5f, block.getPos().m_123342_() + 0.5f, block.getPos().m_123343_() + 0.5f, yaw, pitch, inverse);
            rotatePointAndDraw(matrix, buffer, r, g, b, a, block.getPos().m_123341_() + x2 / 16f, block.getPos().m_123342_(), block.getPos().m_123343_() + z1 / 16f, block.getPos().m_123341_() + 0.5f, block.getPos().m_123342_() + 0.5f, block.getPos().m_123343_() + 0.5f, yaw, pitch, inverse);
            rotatePointAndDraw(matrix, buffer, r, g, b, a, block.getPos().m_123341_() + x2 / 16f, block.getPos().m_123342_(), block.getPos().m_123343_() + z2 / 16f, block.getPos().m_123341_() + 0.5f, block.getPos().m_123342_() + 0.5f, block.getPos().m_123343_() + 0.5f, yaw, pitch, inverse);
            rotatePointAndDraw(matrix, buffer, r, g, b, a, block.getPos().m_123341_() + x1 / 16f, block.getPos().m_123342_(), block.getPos().m_123343_() + z2 / 16f, block.getPos().m_123341_() + 0.5f, block.getPos().m_123342_() + 0.5f, block.getPos().m_123343_() + 0.5f, yaw, pitch, inverse);
        }
    }

    /**
     * Rotates one corner and hands it to the buffer with the current pose matrix and colour,
     * lowering y by 1 after the rotation. For example, the lower face of a block at y 64 is
     * written at y 63.
     */
    private void rotatePointAndDraw(PoseStack matrix, VertexConsumer buffer, float r, float g, float b, float a, double px, double py, double pz, double cx, double cy, double cz, double yaw, double pitch, boolean inverse) {
        double[] points = rotatePoint(px, py, pz, cx, cy, cz, yaw, pitch, inverse);
        buffer.m_252986_(matrix.m_85850_().m_252922_(), (float) points[0], (float) points[1] - 1, (float) points[2]).m_85950_(r, g, b, a).m_5752_();
    }

    /**
     * Rotates a point about (cx, cy, cz): yaw turns it in the x-z plane and pitch in the z-y
     * plane. The order matters. With yaw PI/2 and pitch PI/2, pitch-first puts a lower-plane
     * corner on plane x. Yaw-first turns it within that plane and then tilts it onto plane z+1.
     */
    private double[] rotatePoint(double px, double py, double pz, double cx, double cy, double cz, double yaw, double pitch, boolean inverse) {
        if (inverse) {
            // Pitch step with dz = pz - cz and dy = py - cy. For pitch PI/2 and a point 0.5 below
            // the centre, ry is cy + dz and rz is cz + 0.5.
            double ry = Math.sin(pitch) * (pz - cz) + Math.cos(pitch) * (py - cy) + cy;
            double rz = Math.cos(pitch) * (pz - cz) - Math.sin(pitch) * (py - cy) + cz;
            double rx = Math.cos(yaw) * (px - cx) - Math.sin(yaw) * (rz - cz) + cx;
            // rz is overwritten only after rx has read it, so both parts of the yaw step use the z
            // produced by the pitch step.
            rz = Math.sin(yaw) * (px - cx) + Math.cos(yaw) * (rz - cz) + cz;
            return new double[] {rx, ry, rz};
        } else {
            double rx = Math.cos(yaw) * (px - cx) - Math.sin(yaw) * (pz - cz) + cx;
            double rz = Math.sin(yaw) * (px - cx) + Math.cos(yaw) * (pz - cz) + cz;
            double ry = Math.sin(pitch) * (rz - cz) + Math.cos(pitch) * (py - cy) + cy;
            // ry is computed before this overwrite, so both parts of the pitch step use the z
            // produced by the yaw step.
            rz = Math.cos(pitch) * (rz - cz) - Math.sin(pitch) * (py - cy) + cz;
            return new double[] {rx, ry, rz};
        }
    }

    /**
     * Takes effect only once this instance is registered with a Forge event bus. It drops every
     * entry whose position equals the broken one, duplicates included. Neighbours' shared faces
     * return on the next frame because render resets the face flags.
     */
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        revealedBlocks.removeIf(block -> block.getPos().equals(event.getPos()));
    }
}
