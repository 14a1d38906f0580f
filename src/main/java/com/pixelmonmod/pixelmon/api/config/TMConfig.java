/*
 * Four TM and TR flags mapped from config/pixelmon/tms.yml and exposed through plain getters.
 * Unlike the sibling configs, these fields carry no @Comment annotations, so no explanatory text
 * is attached to them.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

@ConfigSerializable
@ConfigPath("config/pixelmon/tms.yml")
public class TMConfig extends AbstractYamlConfig
{

    private boolean allowTMReuse = true;
    private boolean allowTRReuse = false;
    private boolean universalTMs = true;
    private boolean superUniversalTMs = false;

    public boolean isAllowTMReuse() {
        return allowTMReuse;
    }

    public boolean isAllowTRReuse() {
        return allowTRReuse;
    }

    public boolean isUniversalTMs() {
        return universalTMs;
    }

    public boolean isSuperUniversalTMs() {
        return superUniversalTMs;
    }
}
