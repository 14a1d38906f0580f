/*
 * Holds a shared placeholder model, runs submitted loading tasks on one background thread, and on
 * a resource reload clears model holders, poke ball override models and fallback resources.
 * Because the executor has a single thread, tasks passed to addTask run one at a time in
 * submission order. The returned Future is how callers get the result or the thrown exception.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallItemModel;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;

/**
 * A single-threaded resource loader for complicated resources.
 */
public class ResourceLoader implements ResourceManagerReloadListener {
    @SuppressWarnings({"null", "DataFlowIssue"})
    public static final PixelmonModelBase DUMMY = new PixelmonModelBase() {
        @Override
        public void m_6973_(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        }
    };

    /**
     * A daemon thread, so pending loads do not keep the process alive on exit.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors
            .newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                    .setDaemon(true)
                    .setNameFormat("pixelmon_resource_loader_%d")
                    .build());

    public static <T> Future<T> addTask(Callable<T> task) {
        return EXECUTOR.submit(task);
    }

    @Override
    public void m_6213_(ResourceManager resourceManager) {
        // Calls clear on every entry in ModelHolder.loadedHolders.
        ModelHolder.loadedHolders.forEach(ModelHolder::clear);
        PokeBallItemModel.OverrideList.MODELS.clear();
        ResourceWithFallback.resetAll();
    }
}
