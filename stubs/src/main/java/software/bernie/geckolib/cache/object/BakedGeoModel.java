// Stand-in for GeckoLib's BakedGeoModel: plain (a loaded geo model; no bones are read here).
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<Object> topLevelBones) {
}
