/*
 * Client-side setup that gives each of the two mod entity types its renderer and registers the
 * supernova world renderer.
 */
package com.miterix;

import com.miterix.entity.ExplosionRenderer;
import com.miterix.entity.SupernovaRenderer;
import com.miterix.entity.SupernovaWorldRenderer;
import com.miterix.init.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class PhoenixModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.SUPERNOVA, SupernovaRenderer::new);
        // Each renderer is supplied as a constructor reference, so the registry creates the
        // instance itself.
        EntityRendererRegistry.register(ModEntities.EXPLOSION, ExplosionRenderer::new);

        // Register the supernova world renderer
        SupernovaWorldRenderer.register();
    }
}
