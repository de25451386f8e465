/*
 * Defines the /supernova command, which runs only for sources that pass the level-2 check in
 * requires. It saves the current weather, creates a supernova at the command's position tagged
 * with the caller's UUID, pins the caller there and gives three effects that last the supernova's
 * full lifetime. It then sets the time and clears the weather by running server commands.
 */
package com.miterix.command;

import com.mojang.brigadier.CommandDispatcher;
import com.miterix.entity.SupernovaEntity;
import com.miterix.init.ModEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SupernovaCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("supernova")
                .requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    class_2168 source = ctx.getSource();
                    class_3218 level = source.method_9225();
                    class_243 position = source.method_9222();
                    class_3222 player = source.method_9207();

                    // Store current weather so it can be restored later
                    SupernovaEntity.saveWeather(level);

                    // Spawn the supernova entity
                    SupernovaEntity supernova = new SupernovaEntity(level, position, 10);
                    // The creator UUID is what the disconnect handler in PhoenixMod matches, so it
                    // can clean up this player's supernova.
                    supernova.setCreator(player.method_5667());

                    // Lock the player in place
                    player.method_5859(position.field_1352, position.field_1351 + 1.0, position.field_1350);
                    player.method_18800(0.0, 0.0, 0.0);

                    level.method_8649(supernova);

                    // Apply stun and the accompanying effects to the player
                    player.method_6092(new class_1293(ModEffects.STUN, SupernovaEntity.TOTAL_LIFETIME, 0, false, true, true));
                    player.method_6092(new class_1293(class_1294.field_5905, SupernovaEntity.TOTAL_LIFETIME, 0, false, false));
                    player.method_6092(new class_1293(class_1294.field_5907, SupernovaEntity.TOTAL_LIFETIME, 255, false, false));

                    // Set time to day and clear weather for the cinematic
                    class_2168 silentSource = level.method_8503().method_3739().method_9217();
                    // Runs through the server's command manager with a source derived from the
                    // server's own.
                    level.method_8503().method_3734().method_44252(silentSource, "time set 1000");
                    level.method_8503().method_3734().method_44252(silentSource, "weather clear 6000");

                    // Returns 1 to report one successful execution.
                    return 1;
                }));
    }
}
