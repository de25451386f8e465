/*
 * Runs JUnit tests against a scripted Start session. Each test gets a fresh Start that prints to
 * an in-memory stream, feeds it commands and tick counts through run, then checks the server
 * world, the players, the client world or a rendered frame. The helpers find the first entity of a
 * type, read a block's name and build stun effects.
 */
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

    /**
     * The assertions check this packet with contains, so the packet that was sent must be equal to
     * this one.
     */
    private static final class_2770 STOP_LOOP = new class_2770(ModSounds.SUPERNOVA_LOOP.method_14833(), class_3419.field_15247);
    /**
     * Holds everything Start prints, so tests can search it for error lines and saved tags.
     */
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

    /**
     * Returns the first match in iteration order, or null when there is none, which is what tests
     * expect once a supernova has ended.
     */
    private static <T> T find(class_1937 world, Class<T> type) {
        for (class_1297 entity : world.method_27909()) {
            if (type.isInstance(entity)) return type.cast(entity);
        }
        return null;
    }

    private SupernovaEntity supernova() {
        return find(s.world, SupernovaEntity.class);
    }

    /**
     * The assertions expect names such as minecraft:air from the block's toString.
     */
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
    void commandSpawnsTheSupernovaAndShieldsItsCreator() {
        // A velocity is set first so the check that follows can show the command zeroed it.
        s.op.method_18800(1.0, 0.0, 0.0);
        // Time 13000 and rain are set beforehand so the check can show the command changing them
        // to time 1000 and clear weather.
        run("/time set 13000", "/weather rain", "/supernova");
        assertEquals(s.op.method_5667(), supernova().getCreatorUUID());
        // The supernova appears one block below the player at the block centre, with tracked
        // values starting at 15, 15, 1.0 and 0.0.
        assertEquals("(0.50, -57.00, 0.50) [15, 15, 1.0, 0.0]", supernova().method_19538() + " " + supernova().method_5841());
        assertEquals("(0.50, -56.00, 0.50) (0.00, 0.00, 0.00)", s.op.method_19538() + " " + s.op.method_18798());
        // All three effects last 120 ticks, the supernova's life, and resistance is at amplifier
        // 255.
        assertEquals("[phoenix:stun 120t x0 icon, minecraft:invisibility 120t x0, minecraft:resistance 120t x255]", s.op.method_6026().toString());
        assertTrue(s.world.method_8532() == 1000 && !s.world.method_8419());
        // Saved once: the first snapshot comes back.
        run("/supernova", "tick 120");
        // A second /supernova does not save again, so when it ends the world returns to time 13000
        // and rain rather than to the clear weather that the first command set.
        assertTrue(s.world.method_8532() == 13000 && s.world.method_8419() && !s.world.method_8546());
    }

    @Test
    void commandNeedsAnOpPlayer() {
        // The console fails because no player is present, and the non-op fails because the
        // command's requirement makes it unknown.
        run("as console /supernova", "as Other /supernova");
        assertTrue(output.toString().contains("error: A player is required to run this command here\nerror: Unknown or incomplete command\n"));
        assertNull(supernova());
    }

    @Test
    void supernovaGrowsPinsItsCreatorAndHurtsWhatIsNear() {
        run("/supernova", "tick 10");
        // The other player stands 10 blocks away, so health is 20 - 2.1667 * (1 - 10 / 16.667 *
        // 0.5) = 20 - 2.1667 * 0.7 ≈ 18.48.
        float health = 20 - (2 + 2 / 12.0f) * (1 - 10 / (16 + 8 / 12.0f) * 0.5f);
        assertEquals(health, s.other.method_6032(), 1e-4);
        // Once the other player is in creative, its health must stay the same through tick 60.
        s.other.creative = true;
        // A fall distance of 3 lets the check show that being pinned resets it to 0.
        s.op.field_6017 = 3.0f;
        run("tick 50");
        assertEquals(health, s.other.method_6032(), 1e-4);
        assertEquals(List.of(20.0f, 0.0f, -56.0), List.of(s.op.method_6032(), s.op.field_6017, s.op.method_23318()));
        // At tick 60 the scale is 2.0 and the rotation is 180. The box's minX of -3.5 equals 0.5 -
        // 2 * 2.
        assertEquals("[15, 15, 2.0, 180.0] -3.5", supernova().method_5841() + " " + supernova().method_5829().minX());
        // The loop sound must start only once over 60 ticks.
        assertEquals(1, Collections.frequency(s.world.sounds, "phoenix:supernova_loop"));
    }

    @Test
    void burningSparesTheListedBlocksAndDoesEachPositionOnce() {
        run("/supernova", "tick 5");
        assertEquals("minecraft:obsidian minecraft:crying_obsidian minecraft:netherite_block minecraft:ancient_debris minecraft:air minecraft:bedrock",
                String.join(" ", block(-3, -59, 2), block(-2, -59, 2), block(-1, -59, 2), block(0, -59, 2), block(1, -59, 2), block(2, -59, 2)));
        assertEquals("minecraft:air", block(0, -58, 0));
        // Stone placed where a block was already burned survives the next 5 ticks, which shows
        // each position is burned only once.
        s.world.method_8652(new class_2338(0, -58, 0), class_2246.field_10340.method_9564(), 3);
        run("tick 5");
        assertEquals("minecraft:stone", block(0, -58, 0));
    }

    @Test
    void supernovaExplodesAtTick120() {
        // The run stops one tick short so the player's state can be set before the 120th tick.
        run("/weather thunder", "/time set 13000", "/supernova", "tick 119");
        // The player gets lower health, food level 3, a stun and an effect shown as invisibility.
        // The explosion tick must then restore health and food, clear the stun and leave
        // invisibility at 49 ticks.
        s.op.method_6033(5.0f);
        s.op.method_7344().method_7580(3);
        s.op.method_6092(stun(50));
        s.op.method_6092(new class_1293(class_1294.field_5905, 50, 0, false, false));
        s.other.method_6033(20.0f);
        run("tick 1");
        assertTrue(supernova() == null && find(s.world, ExplosionEntity.class) != null);
        assertTrue(s.world.method_8546());
        // The creator must get both the time packet and the packet that stops the loop sound.
        assertTrue(s.op.field_13987.sent.containsAll(List.of(new class_2761(120, 13000, true), STOP_LOOP)));
        assertEquals("20.0 20 5.0 [minecraft:invisibility 49t x0]", s.op.method_6032() + " " + s.op.method_7344().method_7586() + " " + s.op.method_7344().method_7589() + " " + s.op.method_6026());
        assertTrue(s.other.method_29504() && s.other.method_6059(ModEffects.STUN));
        assertTrue(s.world.sounds.contains("phoenix:supernova_explode"));
        // After the blast, the obsidian spot is air while bedrock still stands.
        assertEquals("minecraft:air minecraft:bedrock", block(-3, -59, 2) + " " + block(2, -59, 2));
    }

    @Test
    void playerHitsPopTheSupernovaOnce() {
        run("/weather rain", "/supernova", "tick 20");
        SupernovaEntity supernova = supernova();
        // A 100-point hit from this damage source is refused; only the attack command's hits count
        // down.
        assertFalse(supernova.method_5643(supernova.method_48923().method_48831(), 100.0f));
        // The first 14 of the 15 hits leave it alive. The 15th starts its dying, and an attack
        // after that must not play the pop again.
        for (int i = 0; i < 14; i++) run("attack");
        assertFalse(supernova.isDying());
        run("attack", "tick 5", "attack");
        assertTrue(supernova.isDying() && s.world.method_8419() && s.op.field_13987.sent.contains(STOP_LOOP));
        assertEquals(1, Collections.frequency(s.world.sounds, "phoenix:supernova_pop"));
        // The scale at tick 20 is 1 + 2 * 20 / 120 = 4/3, and halved that gives about 0.667.
        assertEquals((1 + 2 / 6.0f) * 0.5f, supernova.getAnimScale(), 1e-5);
        float health = s.other.method_6032();
        run("tick 5");
        // After 5 more ticks the supernova is removed and method_29504 holds for the creator. The
        // other player's health is unchanged, and no explosion entity appears, unlike at the timed
        // end.
        assertTrue(supernova.method_31481() && s.op.method_29504() && s.other.method_6032() == health);
        assertNull(find(s.world, ExplosionEntity.class));
    }

    @Test
    void leavingRemovesTheCreatorsSupernovaOnly() {
        // This supernova belongs to the other player, sits 30 blocks away with 10 hits and is
        // added directly, not by command.
        SupernovaEntity others = new SupernovaEntity(s.world, new class_243(30.5, -57.0, 0.5), 10);
        others.setCreator(s.other.method_5667());
        s.world.method_8649(others);
        // When the creator leaves, its supernova goes, its effects are cleared and the time of day
        // is back to 0, while the other player's supernova stays.
        run("/supernova", "tick 5", "leave");
        assertTrue(s.op.method_6026().isEmpty() && s.world.method_8532() == 0);
        assertSame(others, supernova());
    }

    @Test
    void savedSupernovaCarriesOn() {
        run("/supernova", "tick 30", "attack", "attack", "save", "tick 1");
        // The save after 30 ticks and 2 hits must show 13 hits left of 15 and a tick count of 30.
        assertTrue(output.toString().contains("HitsLeft=13, MaxHits=15, TickCount=30}"));
        // After one more tick the scale is 1 + 2 * 31 / 120 ≈ 1.517. The same rule gives 2.0 at
        // tick 60.
        assertEquals(List.of(13, 15, 1 + 2 * 31 / 120.0f), List.of(supernova().getHitsLeft(), supernova().getMaxHits(), supernova().getAnimScale()));
    }

    @Test
    void stunHoldsStillUntilItRunsOut() {
        // A 3-tick stun holds the other player at x 10.5 against a velocity of 1. Once the stun
        // ends, the same velocity moves it to 11.5 in one tick.
        s.other.method_6092(stun(3));
        s.other.method_18800(1.0, 0.0, 0.0);
        run("tick 3");
        assertEquals("(10.50, -57.00, 0.50) []", s.other.method_19538() + " " + s.other.method_6026());
        s.other.method_18800(1.0, 0.0, 0.0);
        run("tick 1");
        assertEquals(11.5, s.other.method_23317());
    }

    @Test
    void stunnedPlayersCannotUseActivePowers() {
        // USED is static, so it is cleared to keep entries from earlier tests out of the check.
        ModPacketsC2S.USED.clear();
        // Only the use made before /supernova reaches the handler. The stunned player's second use
        // is dropped, and a power sync is sent instead.
        run("power", "/supernova", "power");
        assertEquals(List.of("Op: example:power"), ModPacketsC2S.USED);
        assertTrue(s.op.field_13987.sent.contains(new PowerHolderComponent.PowerSync()));
    }

    @Test
    void clientCopiesFollowTheServer() {
        run("/supernova", "tick 5");
        SupernovaEntity copy = find(s.client.world, SupernovaEntity.class);
        // After 5 ticks the client copy must have the same id and tracked values as the server
        // entity, and by tick 120 it must be gone.
        assertEquals(supernova().method_5628() + " " + supernova().method_5841(), copy.method_5628() + " " + copy.method_5841());
        run("tick 115");
        assertNull(find(s.client.world, SupernovaEntity.class));
    }

    @Test
    void growingCopyEmitsParticlesUntilItIsDying() {
        run("/supernova", "tick 1");
        // A growing supernova's copy emits 115 particles on the first client tick.
        assertEquals(115, s.client.world.particles.values().stream().mapToInt(Integer::intValue).sum());
        for (int i = 0; i < 15; i++) run("attack");
        s.client.world.particles.clear();
        run("tick 1");
        // Once the supernova is dying, one tick gives 60 flash particles and 30 entity_effect
        // particles.
        assertEquals(Map.of("minecraft:flash", 60, "minecraft:entity_effect", 30), s.client.world.particles);
    }

    @Test
    void frameDrawsEntitiesByTheirRenderersThenTheGauge() {
        run("/supernova", "tick 60", "attack", "attack", "attack");
        Map<String, class_310.Drawn> frame = s.client.render();
        // At scale 2 the star is 8 blocks wide and centred on x 0.5 and y -57.
        assertEquals("8 vertices from (-3.50, -61.00, -3.50) to (4.50, -53.00, 4.50)", frame.get("SupernovaRenderer").toString());
        // With 12 of 15 hits left the bar runs from -2 to 1.2, offset by 0.5, at y -57 + 2 * 2 + 1
        // = -52 and 0.4 tall.
        assertEquals("4 vertices from (-1.50, -52.00, 0.50) to (1.70, -51.60, 0.50)", frame.get("world render event").toString());
        run("tick 60");
        // By now the explosion is drawn, and its width must grow from one tick to the next.
        float size = s.client.render().get("ExplosionRenderer").max.x;
        run("tick 1");
        assertTrue(s.client.render().get("ExplosionRenderer").max.x > size);
    }

    @Test
    void stunnedPlayersAreHiddenButTheLocalOneInFirstPerson() {
        run("/supernova", "tick 1");
        s.client.render();
        // In first person both players are drawn.
        assertEquals(List.of("Op", "Other"), s.client.drawnPlayers);
        run("f5");
        s.client.render();
        // After f5, the local player, who is stunned, is hidden.
        assertEquals(List.of("Other"), s.client.drawnPlayers);
        s.op.method_6016(ModEffects.STUN);
        s.other.method_6092(stun(100));
        run("tick 1");
        s.client.render();
        // After the stun moves from Op to Other, only Op is drawn.
        assertEquals(List.of("Op"), s.client.drawnPlayers);
    }
}
