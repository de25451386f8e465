package com.miterix;

import static org.junit.jupiter.api.Assertions.*;

import com.miterix.entity.*;
import com.miterix.init.*;

import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.networking.ModPacketsC2S;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.*;

import standin.Start;

class PhoenixModTest {

    private static final class_2770 STOP_LOOP = new class_2770(ModSounds.SUPERNOVA_LOOP.method_14833(), class_3419.field_15247);
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Start s;

    @BeforeEach
    void start() throws Exception {
        s = new Start(new PrintStream(output, true));
    }

    // A supernova left over runs out, to restore the shared weather snapshot.
    @AfterEach
    void finish() {
        s.run("tick 130");
    }

    private void run(String... lines) {
        Arrays.stream(lines).forEach(s::run);
    }

    private static <T> T find(class_1937 world, Class<T> type) {
        for (class_1297 entity : world.method_27909()) {
            if (type.isInstance(entity)) return type.cast(entity);
        }
        return null;
    }

    private SupernovaEntity supernova() {
        return find(s.world, SupernovaEntity.class);
    }

    private String block(int x, int y, int z) {
        return s.world.method_8320(new class_2338(x, y, z)).method_26204().toString();
    }

    private static class_1293 stun(int ticks) {
        return new class_1293(ModEffects.STUN, ticks, 0, false, true, true);
    }

    @Test
    void loadingRegistersTheModsParts() {
        assertSame(ModEntities.SUPERNOVA, class_7923.field_41177.method_10223(PhoenixMod.id("supernova")));
        assertSame(ModEntities.EXPLOSION, class_7923.field_41177.method_10223(PhoenixMod.id("explosion")));
        assertEquals(List.of(ModSounds.SUPERNOVA_LOOP, ModSounds.SUPERNOVA_POP, ModSounds.SUPERNOVA_EXPLODE),
                Arrays.stream(new String[] {"supernova_loop", "supernova_pop", "supernova_explode"}).map(id -> class_7923.field_41172.method_10223(PhoenixMod.id(id))).toList());
        assertSame(ModEffects.STUN, class_7923.field_41174.method_10223(PhoenixMod.id("stun")));
        assertTrue(s.server.method_3734().method_9235().has("supernova"));
        assertInstanceOf(SupernovaRenderer.class, EntityRendererRegistry.FACTORIES.get(ModEntities.SUPERNOVA).create(null));
        assertInstanceOf(ExplosionRenderer.class, EntityRendererRegistry.FACTORIES.get(ModEntities.EXPLOSION).create(null));
    }

    @Test
    void supernovaExplodesAtTick120() {
        run("/weather thunder", "/time set 13000", "/supernova", "tick 119");
        s.op.method_6033(5.0f);
        s.op.method_7344().method_7580(3);
        s.op.method_6092(stun(50));
        s.op.method_6092(new class_1293(class_1294.field_5905, 50, 0, false, false));
        s.other.method_6033(20.0f);
        run("tick 1");
        assertTrue(supernova() == null && find(s.world, ExplosionEntity.class) != null);
        assertTrue(s.world.method_8532() == 13000 && s.world.method_8546());
        assertTrue(s.op.field_13987.sent.containsAll(List.of(new class_2761(120, 13000, true), STOP_LOOP)));
        assertEquals("20.0 20 5.0 [minecraft:invisibility 49t x0]", s.op.method_6032() + " " + s.op.method_7344().method_7586() + " " + s.op.method_7344().method_7589() + " " + s.op.method_6026());
        assertTrue(s.other.method_29504() && s.other.method_6059(ModEffects.STUN));
        assertTrue(s.world.sounds.contains("phoenix:supernova_explode"));
        assertEquals("minecraft:air minecraft:bedrock", block(-3, -59, 2) + " " + block(2, -59, 2));
    }
}
