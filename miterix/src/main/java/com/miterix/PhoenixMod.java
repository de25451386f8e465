/*
 * Sets up the mod on the shared side by registering entities, sounds and effects, and by adding
 * the supernova command to command registration. It also watches player disconnects: for each
 * supernova whose stored creator UUID matches the leaving player, it removes the three effects the
 * command applied, restores the saved weather and discards the entity.
 */
package com.miterix;

import com.google.common.collect.Lists;
import com.miterix.command.SupernovaCommand;
import com.miterix.entity.SupernovaEntity;
import com.miterix.init.ModEffects;
import com.miterix.init.ModEntities;
import com.miterix.init.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhoenixMod implements ModInitializer {

    public static final String MOD_ID = "phoenix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Phoenix Mod initializing...");

        ModEntities.register();
        ModSounds.init();
        ModEffects.init();

        // Register the /supernova command
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            SupernovaCommand.register(dispatcher);
        });

        // Handle player logout (disconnect) for active operations
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // The entities are copied into a new list first, so discarding a supernova inside the
            // loop does not change the collection being iterated.
            for (class_1297 entity : Lists.newArrayList(player.method_51469().method_27909())) {
                if (entity instanceof SupernovaEntity supernova) {
                    // A supernova with no recorded creator is skipped, and the null check must
                    // come before equals is called on the stored UUID.
                    if (supernova.getCreatorUUID() != null && supernova.getCreatorUUID().equals(player.method_5667())) {
                        // Disconnected - clear the effects applied by the command and remove the supernova
                        player.method_6016(ModEffects.STUN);
                        player.method_6016(class_1294.field_5905);
                        player.method_6016(class_1294.field_5907);
                        supernova.restoreWeather();
                        entity.method_31472();
                    }
                }
            }
        });
    }

    /**
     * Builds an identifier in the mod's namespace; for example, id("supernova") gives namespace
     * "phoenix" with path "supernova".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
