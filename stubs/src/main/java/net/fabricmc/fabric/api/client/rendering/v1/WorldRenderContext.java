// Stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.*;

/**
 * Declares only five accessors; Fabric's WorldRenderContext also offers others, such as the world
 * renderer.
 */
public interface WorldRenderContext {
    class_4587 matrixStack();
    class_4597 consumers();
    float tickDelta();
    class_4184 camera();
    class_638 world();
}
