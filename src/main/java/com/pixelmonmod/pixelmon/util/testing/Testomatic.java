package com.pixelmonmod.pixelmon.util.testing;

import java.io.File;

/**
 * Developer testing helpers.
 */
public class Testomatic {
    /**
     * @return the folder the game runs in (the development workspace when run from one)
     */
    public static File MCPFolder() {
        // user.dir is the JVM's working directory at launch, so the result depends on how the game
        // was started.
        return new File(System.getProperty("user.dir"));
    }
}
