package com.pixelmonmod.pixelmon.api.replacement.replacement;

import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogic;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogic;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * One loaded replacement file: when enabled and its detection matches a joining entity, its
 * replacement logic acts on the spawn. A missing half (unknown type in the file) makes it do nothing.
 */
public class SpawnReplacement {
    private final boolean enabled;
    private final SpawnDetectionLogic detection;
    private final SpawnReplacementLogic replacement;

    public SpawnReplacement(boolean enabled, SpawnDetectionLogic detection, SpawnReplacementLogic replacement) {
        this.enabled = enabled;
        this.detection = detection;
        this.replacement = replacement;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public SpawnDetectionLogic getDetection() {
        return this.detection;
    }

    public SpawnReplacementLogic getReplacement() {
        return this.replacement;
    }

    /**
     * Does nothing while disabled or when either logic is null, so a file with an unknown type
     * loads without failing.
     */
    public void replace(EntityJoinLevelEvent event) {
        if (!this.enabled || this.detection == null || this.replacement == null) {
            return;
        }
        // The replacement logic runs only when detection matches this event.
        if (this.detection.shouldReplaceSpawn(event)) {
            this.replacement.replaceSpawn(event);
        }
    }
}
