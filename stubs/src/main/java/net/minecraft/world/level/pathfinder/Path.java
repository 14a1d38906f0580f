// Stand-in for Minecraft's Path: working (a list of nodes to a target and the index of the next one).
package net.minecraft.world.level.pathfinder;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<Node> nodes;
    private int nextNodeIndex;
    private final BlockPos target;
    private final float distToTarget;
    private final boolean reached;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        Node end = nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
        this.distToTarget = end == null ? Float.MAX_VALUE : (float) Math.sqrt(square(end.f_77271_ - target.m_123341_()) + square(end.f_77272_ - target.m_123342_()) + square(end.f_77273_ - target.m_123343_()));
        this.reached = reached;
    }

    private static double square(double value) {
        return value * value;
    }

    public void m_77374_() {
        ++this.nextNodeIndex;
    }

    public boolean m_77392_() {
        return this.nextNodeIndex >= this.nodes.size();
    }

    @Nullable
    public Node m_77395_() {
        return this.nodes.isEmpty() ? null : this.nodes.get(this.nodes.size() - 1);
    }

    public Node m_77375_(int index) {
        return this.nodes.get(index);
    }

    public BlockPos m_77396_(int index) {
        return this.nodes.get(index).m_77288_();
    }

    public int m_77398_() {
        return this.nodes.size();
    }

    public int m_77399_() {
        return this.nextNodeIndex;
    }

    public void m_77393_(int index) {
        this.nextNodeIndex = index;
    }

    /**
     * The entity is ignored and 0.5 is always added here, whereas Minecraft adds (int)(width + 1)
     * * 0.5, so a mob 1.4 wide gets 1.0.
     */
    public Vec3 m_77380_(Entity entity) {
        Node node = this.nodes.get(this.nextNodeIndex);
        return new Vec3(node.f_77271_ + 0.5D, node.f_77272_, node.f_77273_ + 0.5D);
    }

    public BlockPos m_77400_() {
        return this.nodes.get(this.nextNodeIndex).m_77288_();
    }

    public Node m_77401_() {
        return this.nodes.get(this.nextNodeIndex);
    }

    public BlockPos m_77406_() {
        return this.target;
    }

    public boolean m_77403_() {
        return this.reached;
    }

    public float m_77407_() {
        return this.distToTarget;
    }
}
