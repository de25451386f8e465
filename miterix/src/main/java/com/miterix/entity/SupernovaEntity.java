/*
 * Runs a timed supernova entity that pins its creator above it, harms nearby entities, erases
 * blocks in a growing sphere and ends in a large blast. On the server, each tick before tick 120
 * damages living entities every 10 ticks and clears blocks every 5 ticks. At tick 120 it calls
 * explode, which restores the weather and time captured by the static saveWeather, restores the
 * creator and spawns an ExplosionEntity. Player hits count HITS_LEFT down, and at zero pop starts
 * a 10-tick shrinking phase that kills the creator and removes the entity. Scale and rotation live
 * in the tracked values so the particle methods can size their rings and shells from them.
 */
package com.miterix.entity;

import com.miterix.init.ModEffects;
import com.miterix.init.ModEntities;
import com.miterix.init.ModSounds;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2680;
import net.minecraft.class_2761;
import net.minecraft.class_2770;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class SupernovaEntity extends class_1297 {

    /**
     * Hit counters kept in the entity's tracked data, so getHitsLeft and getMaxHits read the same
     * values the damage handler writes.
     */
    private static final class_2940<Integer> HITS_LEFT = class_2945.method_12791(SupernovaEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_HITS = class_2945.method_12791(SupernovaEntity.class, class_2943.field_13327);
    /**
     * Visual scale and spin angle, written each tick by method_5773 and read back by getAnimScale
     * for the particle radii and the hitbox size.
     */
    private static final class_2940<Float> ANIM_SCALE = class_2945.method_12791(SupernovaEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ANIM_ROTATION = class_2945.method_12791(SupernovaEntity.class, class_2943.field_13320);

    /**
     * Counts lifetime ticks; it drives progress (tickCount / 120, capped at 1) and the 10- and
     * 5-tick damage and burn periods, and it is saved to NBT so the growth resumes after reload.
     */
    private int tickCount = 0;
    /**
     * Tick at which the server-side logic calls explode; progress reaches 1.0 here, so scale tops
     * out at 3.0.
     */
    public static final int TOTAL_LIFETIME = 120;
    private boolean loopSoundPlaying = false;

    /**
     * Once set by pop, method_5773 runs only the shrink branch and returns early, and both
     * particle methods stop emitting.
     */
    private boolean dying = false;
    private int deathTick = 0;
    /**
     * Length of the shrink phase in ticks; deathTick reaching this value triggers the creator kill
     * and removal.
     */
    private static final int DEATH_TIME = 10;

    // Владелец сущности
    private UUID creatorUUID = null;

    public boolean isDying() { return dying; }

    public void setCreator(UUID uuid) {
        this.creatorUUID = uuid;
    }

    public UUID getCreatorUUID() {
        return creatorUUID;
    }

    // Статические поля для погоды
    private static SavedWeather savedWeather = null;

    /**
     * Snapshot of rain, thunder and day time held in a static field, so a single snapshot is
     * shared by every SupernovaEntity in the game.
     */
    private static class SavedWeather {
        boolean raining;
        boolean thundering;
        long dayTime;

        SavedWeather(boolean rain, boolean thunder, long time) {
            this.raining = rain;
            this.thundering = thunder;
            this.dayTime = time;
        }
    }

    // Текущий радиус выжигания блоков
    private float currentBurnRadius = 3.0f;
    /**
     * Positions already cleared by burnBlocks, so later passes over the overlapping sphere skip
     * them instead of rereading the block state.
     */
    private java.util.Set<class_2338> burnedPositions = new java.util.HashSet<>();

    public SupernovaEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5985 = true;
        this.field_23807 = true;
    }

    /**
     * Сохраняет текущую погоду ПЕРЕД созданием сущности
     */
    public static void saveWeather(class_3218 serverLevel) {
        // Only the first call is kept; later calls do nothing until restoreWeather sets the field
        // back to null, so the pre-event weather is not overwritten by weather changed during the
        // event.
        if (savedWeather == null) {
            savedWeather = new SavedWeather(
                    serverLevel.method_8419(),
                    serverLevel.method_8546(),
                    serverLevel.method_8532()
            );
            System.out.println("WEATHER SAVED: " + savedWeather.raining + " " + savedWeather.dayTime);
        }
    }

    /**
     * Places the entity at pos and sets both hit counters to 15, so 15 player hits are needed to
     * trigger pop.
     */
    public SupernovaEntity(class_1937 level, class_243 pos, int maxHits) {
        this(ModEntities.SUPERNOVA, level);
        this.method_33574(pos);
        this.field_6011.method_12778(MAX_HITS, 15);
        this.field_6011.method_12778(HITS_LEFT, 15);
    }

    @Override
    protected void method_5693() {
        // Registers the tracked values with their defaults; the position constructor later
        // overwrites both counters with 15.
        this.field_6011.method_12784(HITS_LEFT, 5);
        this.field_6011.method_12784(MAX_HITS, 5);
        this.field_6011.method_12784(ANIM_SCALE, 1.0f);
        this.field_6011.method_12784(ANIM_ROTATION, 0.0f);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Shrink phase: deathProgress runs 0.1, 0.2 … 1.0 over 10 ticks, scaling the last full
        // size toward zero. For example, with tickCount 60, fullScale is 2.0, and at deathTick 5
        // the scale is 2.0 × 0.5 = 1.0.
        if (dying) {
            deathTick++;
            float deathProgress = deathTick / (float)DEATH_TIME;
            if (deathProgress > 1.0f) deathProgress = 1.0f;

            float progress = Math.min(tickCount / (float)TOTAL_LIFETIME, 1.0f);
            float fullScale = 1.0f + progress * 2.0f;
            float scale = fullScale * (1.0f - deathProgress);

            this.field_6011.method_12778(ANIM_SCALE, scale);
            // The shrink phase adds 20 degrees per tick to the stored rotation instead of deriving
            // it from progress.
            this.field_6011.method_12778(ANIM_ROTATION, this.field_6011.method_12789(ANIM_ROTATION) + 20.0f);

            // Only on the first shrink tick and only on the client: a burst of 60 particles within
            // a 4-block cube, then 30 more within a 3-block cube.
            if (deathTick == 1 && this.method_37908().method_8608()) {
                for (int i = 0; i < 60; i++) {
                    float ox = (this.field_5974.method_43057() - 0.5f) * 4.0f;
                    float oy = (this.field_5974.method_43057() - 0.5f) * 4.0f;
                    float oz = (this.field_5974.method_43057() - 0.5f) * 4.0f;
                    this.method_37908().method_8406(class_2398.field_17909,
                            this.method_23317() + ox, this.method_23318() + oy, this.method_23321() + oz, 0, 0, 0);
                }

                for (int i = 0; i < 30; i++) {
                    float ox = (this.field_5974.method_43057() - 0.5f) * 3.0f;
                    float oy = (this.field_5974.method_43057() - 0.5f) * 3.0f;
                    float oz = (this.field_5974.method_43057() - 0.5f) * 3.0f;
                    this.method_37908().method_8406(class_2398.field_11226,
                            this.method_23317() + ox, this.method_23318() + oy, this.method_23321() + oz, 1, 1, 1);
                }
            }

            // At the end of the shrink phase, the creator is looked up in the server's player list
            // and, if alive, is damaged by Float.MAX_VALUE before the entity is discarded.
            if (deathTick >= DEATH_TIME) {
                // Убиваем создателя ПЕРЕД удалением сущности
                if (creatorUUID != null && this.method_37908() instanceof class_3218 serverLevel) {
                    class_3222 creator = serverLevel.method_8503().method_3760().method_14602(creatorUUID);
                    if (creator != null && creator.method_5805()) {
                        // Убиваем создателя уроном
                        creator.method_5643(creator.method_48923().method_51847(), Float.MAX_VALUE);
                    }
                }
                this.method_31472();
            }
            return;
        }

        // Проверка создателя
        if (!this.method_37908().method_8608() && this.method_37908() instanceof class_3218 serverLevel) {
            // While the creator UUID is set, the entity is discarded as soon as that player is no
            // longer in the server's player list, restoring the weather and stopping the loop
            // sound first.
            if (creatorUUID != null) {
                class_3222 creator = serverLevel.method_8503().method_3760().method_14602(creatorUUID);
                System.out.println("Creator check: " + creatorUUID + " found=" + (creator != null));
                if (creator == null) {
                    System.out.println("Creator left, discarding supernova");
                    restoreWeather();
                    stopLoopSound();
                    this.method_31472();
                    return;
                }
            } else {
                System.out.println("No creatorUUID set!");
            }
        }

        // Runs on both sides, so the client's particle rotation (tickCount × 0.03 and × 0.02
        // radians) advances too.
        tickCount++;
        float progress = Math.min(tickCount / (float)TOTAL_LIFETIME, 1.0f);

        // The loop sound is started once per instance; the flag prevents it from restarting every
        // tick, and stopLoopSound later stops it by sending a packet to each player.
        if (!loopSoundPlaying && !this.method_31481()) {
            this.method_37908().method_43128(
                    null,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    ModSounds.SUPERNOVA_LOOP,
                    class_3419.field_15247,
                    10.0f,
                    1.0f
            );
            loopSoundPlaying = true;
        }

        // Анимация масштаба
        float scale = 1.0f + progress * 2.0f;
        float rotation = progress * 360.0f;

        // Scale grows linearly from 1.0 to 3.0 and rotation from 0 to 360 degrees; at tick 60
        // (progress 0.5) that gives scale 2.0 and rotation 180.
        this.field_6011.method_12778(ANIM_SCALE, scale);
        this.field_6011.method_12778(ANIM_ROTATION, rotation);

        // ==================== HITBOX ====================
        float hitboxSize = 2.0f * scale;
        // The bounding box is a cube with a half-size of 2 × scale around the position, for
        // example from −4 to +4 on each axis at scale 2.0; damageEntities and explode expand this
        // box for their searches.
        this.method_5857(new class_238(
                this.method_23317() - hitboxSize, this.method_23318() - hitboxSize, this.method_23321() - hitboxSize,
                this.method_23317() + hitboxSize, this.method_23318() + hitboxSize, this.method_23321() + hitboxSize
        ));

        if (this.method_37908().method_8608()) {
            spawnOortParticles();
            spawnOortCloudParticles();
        }

        // ==================== ТЕЛЕПОРТАЦИЯ ====================
        if (!this.method_37908().method_8608() && creatorUUID != null && this.method_37908() instanceof class_3218 serverLevel) {
            // Every tick the living creator is moved one block above the entity, its velocity is
            // zeroed, and field_6017 is reset, so they stay pinned over the centre for the whole
            // lifetime.
            class_3222 creator = serverLevel.method_8503().method_3760().method_14602(creatorUUID);
            if (creator != null && creator.method_5805() && !creator.method_29504()) {
                creator.method_5859(this.method_23317(), this.method_23318() + 1.0, this.method_23321());
                creator.method_18800(0, 0, 0);
                creator.field_6017 = 0;
            }
        }

        // ==================== ЛОГИКА ====================
        if (!this.method_37908().method_8608()) {
            // At progress 0.5 the damage radius is 20 and the base damage is 3.0, applied on every
            // tick that is a multiple of 10.
            float currentRadius = 16.0f + progress * 8.0f; // 16 -> 24
            float currentDamage = 2.0f + progress * 2.0f; // 2 -> 4

            // Периодический урон
            if (tickCount % 10 == 0) {
                damageEntities(currentRadius, currentDamage);
            }

            // Выжигание блоков - радиус расширяется
            currentBurnRadius = 6.0f + progress * 4.0f; // 6 -> 10
            // The burn radius grows from 6 to 10 and is applied on every tick that is a multiple
            // of 5; for example, at tick 60 the radius is 8.
            if (tickCount % 5 == 0) {
                burnBlocks(currentBurnRadius);
            }

            // Взрыв в конце жизни
            if (tickCount >= TOTAL_LIFETIME) {
                // explode discards the entity, so this condition fires on the tick where tickCount
                // first reaches 120.
                explode();
            }
        }

        // Entities that fall more than 10 blocks below the world's minimum height are discarded
        // without the explosion or any weather restore.
        if (this.method_23318() < this.method_37908().method_31607() - 10) {
            this.method_31472();
        }
    }

    /**
     * Finds living entities in the bounding box grown by radius, excluding ones for which the
     * player check (class_1657 with method_7337) holds, then applies a distance check so only
     * those inside the sphere take damage.
     */
    private void damageEntities(float radius, float damage) {
        class_238 box = this.method_5829().method_1014(radius);
        java.util.List<class_1309> entities = this.method_37908().method_8390(
                class_1309.class,
                box,
                e -> e.method_5805() && !(e instanceof class_1657 player && player.method_7337())
        );

        for (class_1309 entity : entities) {
            // Не бьём источник и создателя
            if (entity.method_5628() == this.method_5628()) continue;
            // The creator is skipped by UUID; an entity's own id is compared as well, since the
            // search uses class_1309.
            if (entity.method_5667().equals(creatorUUID)) continue;

            float dist = (float)this.method_19538().method_1022(entity.method_19538());
            if (dist <= radius) {
                // Damage falls off linearly to half at the edge: at radius 20, an entity 10 blocks
                // away gets falloff 1 − 0.5 × 0.5 = 0.75, so 3.0 base damage becomes 2.25.
                float falloff = 1.0f - (dist / radius) * 0.5f;
                float finalDamage = damage * falloff;

                // field_6008 is cleared before and after the hit, so neither this damage nor the
                // next periodic hit is swallowed by a leftover cooldown from another source.
                entity.field_6008 = 0;
                entity.method_5643(this.method_48923().method_48831(), finalDamage);
                entity.field_6008 = 0;
            }
        }
    }

    /**
     * Clears every block whose offset from the block position satisfies dx² + dy² + dz² ≤ radius²;
     * for radius 6.0 that scans a 13-cube and keeps offsets with a squared length of at most 36.
     */
    private void burnBlocks(float radius) {
        int intRadius = (int)Math.ceil(radius);
        class_2338 center = this.method_24515();

        for (int dx = -intRadius; dx <= intRadius; dx++) {
            for (int dy = -intRadius; dy <= intRadius; dy++) {
                for (int dz = -intRadius; dz <= intRadius; dz++) {
                    if (dx * dx + dy * dy + dz * dz > radius * radius) continue;

                    class_2338 pos = center.method_10069(dx, dy, dz);

                    // The position is recorded only once it is actually cleared, so skipped block
                    // types are checked again on later passes.
                    if (burnedPositions.contains(pos)) continue;

                    class_2680 blockState = this.method_37908().method_8320(pos);
                    class_2248 block = blockState.method_26204();

                    // Пропускаем воздух и исключённые блоки
                    if (block == class_2246.field_10124 || block == class_2246.field_10540 ||
                            block == class_2246.field_22423 || block == class_2246.field_22108 ||
                            block == class_2246.field_22109) {
                        continue;
                    }

                    // Пропускаем неразрушаемые блоки
                    if (block.method_36555() < 0) {
                        continue;
                    }

                    // When the fluid state is not empty, the cell is set to the default state of
                    // field_10124 with flag 2; otherwise the block is broken through method_22352
                    // with false as its second argument.
                    if (!blockState.method_26227().method_15769()) {
                        burnedPositions.add(pos);
                        this.method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 2);
                    } else {
                        burnedPositions.add(pos);
                        this.method_37908().method_22352(pos, false);
                    }
                }
            }
        }
    }

    /**
     * Only on the server and only when a snapshot exists; clearing the static field before
     * applying it makes repeated calls from explode, pop and the creator check harmless.
     */
    public void restoreWeather() {
        if (!this.method_37908().method_8608() && this.method_37908() instanceof class_3218 serverLevel) {
            if (savedWeather != null) {
                boolean wasRaining = savedWeather.raining;
                boolean wasThundering = savedWeather.thundering;
                long wasDayTime = savedWeather.dayTime;

                savedWeather = null;

                // After setting the stored day time, each player is sent a class_2761 packet
                // carrying the new time, so clients update without waiting for the next sync.
                serverLevel.method_29199((int)wasDayTime);
                for (class_3222 player : serverLevel.method_18456()) {
                    player.field_13987.method_14364(new class_2761(serverLevel.method_8510(), serverLevel.method_8532(), true));
                }

                // The weather is set by running a command through the silent command source:
                // thunder or rain for 6000 ticks when the snapshot had them, otherwise clear.
                class_2168 silentSource = serverLevel.method_8503().method_3739().method_9217();

                if (wasThundering) {
                    serverLevel.method_8503().method_3734().method_44252(silentSource, "weather thunder 6000");
                } else if (wasRaining) {
                    serverLevel.method_8503().method_3734().method_44252(silentSource, "weather rain 6000");
                } else {
                    serverLevel.method_8503().method_3734().method_44252(silentSource, "weather clear 0");
                }
            }
        }
    }

    /**
     * Ends the normal lifetime: restores the weather, stops the loop sound, restores the creator,
     * then on the server spawns ExplosionEntity, clears a 10-block sphere, places blocks on the
     * ground within 16, and hits entities within 20.
     */
    private void explode() {
        restoreWeather();
        stopLoopSound();

        if (creatorUUID != null && this.method_37908() instanceof class_3218 serverLevel) {
            class_3222 creator = serverLevel.method_8503().method_3760().method_14602(creatorUUID);
            if (creator != null) {
                // The creator's health is set to its maximum, food level to 20 and saturation to
                // 5.
                creator.method_6033(creator.method_6063());
                creator.method_7344().method_7580(20);
                creator.method_7344().method_7581(5.0f);

                java.util.Collection<class_1293> effects = creator.method_6026();
                // Effects are gathered into a separate list first and removed afterwards, so the
                // collection returned by method_6026 is not changed while it is being iterated.
                java.util.List<class_1291> toRemove = new java.util.ArrayList<>();
                for (class_1293 effect : effects) {
                    if (!effect.method_5579().method_5573()) {
                        toRemove.add(effect.method_5579());
                    }
                }
                for (class_1291 effect : toRemove) {
                    creator.method_6016(effect);
                }
            }
        }

        if (!this.method_37908().method_8608()) {
            ExplosionEntity explosion = new ExplosionEntity(
                    this.method_37908(),
                    this.method_19538()
            );
            this.method_37908().method_8649(explosion);

            // Разрушаем блоки в радиусе взрыва
            destroyBlocks(10.0f);

            igniteGround(16.0f);

            // A 20-block box expansion followed by the distance check gives a sphere. Each entity
            // inside except the creator takes 50 damage and receives STUN for 60 ticks, with the
            // same cooldown clearing as the periodic hits.
            for (class_1309 entity : this.method_37908().method_18467(class_1309.class, this.method_5829().method_1014(20.0))) {
                if (entity.method_5628() == this.method_5628()) continue;
                if (entity.method_5667().equals(creatorUUID)) continue;

                float dist = (float)this.method_19538().method_1022(entity.method_19538());
                if (dist <= 20.0f) {
                    entity.field_6008 = 0;
                    entity.method_5643(this.method_48923().method_48831(), 50.0f);
                    entity.field_6008 = 0;
                    entity.method_6092(new class_1293(ModEffects.STUN, 60, 0, false, true, true));
                }
            }

        }

        // The explosion sound plays on both sides before removal; its volume of 10 is the same as
        // the loop and pop sounds.
        this.method_37908().method_43128(
                null,
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                ModSounds.SUPERNOVA_EXPLODE,
                class_3419.field_15247,
                10.0f,
                1.0f
        );

        this.method_31472();
    }

    /**
     * Same sphere and fluid handling as burnBlocks, but only the field_10124 block and blocks with
     * negative method_36555 are skipped, and no positions are recorded, since it runs once.
     */
    private void destroyBlocks(float radius) {
        int intRadius = (int)Math.ceil(radius);
        class_2338 center = this.method_24515();

        for (int dx = -intRadius; dx <= intRadius; dx++) {
            for (int dy = -intRadius; dy <= intRadius; dy++) {
                for (int dz = -intRadius; dz <= intRadius; dz++) {
                    if (dx * dx + dy * dy + dz * dz > radius * radius) continue;

                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2680 blockState = this.method_37908().method_8320(pos);
                    class_2248 block = blockState.method_26204();

                    if (block == class_2246.field_10124 || block.method_36555() < 0) continue;

                    if (!blockState.method_26227().method_15769()) {
                        this.method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 2);
                    } else {
                        this.method_37908().method_22352(pos, false);
                    }
                }
            }
        }
    }

    /**
     * Обрабатывает землю вокруг после взрыва
     */
    private void igniteGround(float radius) {
        // Works column by column in a flat disc, keeping about 30% of columns; for radius 16,
        // columns with dx² + dz² ≤ 256 are candidates.
        int intRadius = (int)Math.ceil(radius);
        class_2338 center = this.method_24515();

        for (int dx = -intRadius; dx <= intRadius; dx++) {
            for (int dz = -intRadius; dz <= intRadius; dz++) {
                // Проверяем окружность, а не квадрат
                if (dx * dx + dz * dz > radius * radius) continue;

                // Шанс 30% для более хаотичного вида
                if (this.field_5974.method_43057() > 0.3f) continue;

                class_2338 pos = center.method_10069(dx, 0, dz);

                // Ищем землю на разных уровнях
                for (int dy = 2; dy >= -2; dy--) {
                    // Scans from two blocks above the centre height down to two below and stops at
                    // the first cell where method_51367 holds and the cell above is air, so each
                    // chosen column gets at most one block.
                    class_2338 checkPos = pos.method_10069(0, dy, 0);
                    class_2338 abovePos = checkPos.method_10084();

                    class_2680 blockState = this.method_37908().method_8320(checkPos);
                    class_2680 aboveState = this.method_37908().method_8320(abovePos);

                    // Твёрдый блок с воздухом сверху
                    if (blockState.method_51367() && aboveState.method_26215()) {
                        // The default state of field_10036 is placed in the air cell with flag 2.
                        this.method_37908().method_8652(abovePos, class_2246.field_10036.method_9564(), 2);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sends a class_2770 packet with the loop sound's id to every server player within a
     * 1000-block box around the entity; the call returns immediately on the client.
     */
    private void stopLoopSound() {
        if (this.method_37908().method_8608()) return;
        for (class_3222 player : this.method_37908().method_18467(class_3222.class, this.method_5829().method_1014(1000.0))) {
            player.field_13987.method_14364(new class_2770(ModSounds.SUPERNOVA_LOOP.method_14833(), class_3419.field_15247));
        }
    }

    /**
     * Starts the shrink phase: weather and sound are restored at once, dying is set and deathTick
     * is reset, so method_5773 counts the 10 shrink ticks from 1; a second call returns at the
     * first check.
     */
    private void pop() {
        if (dying) return;
        restoreWeather();
        stopLoopSound();

        if (!dying) {
            dying = true;
            deathTick = 0;
        }

        this.method_37908().method_43128(
                null,
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                ModSounds.SUPERNOVA_POP,
                class_3419.field_15247,
                10.0f,
                1.0f
        );
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only damage whose attacker is a class_1657 counts, and each such hit lowers HITS_LEFT by
        // one whatever the amount. For example, 15 hits take the counter from 15 to 0.
        if (source.method_5529() instanceof class_1657) {
            int hits = this.field_6011.method_12789(HITS_LEFT);
            hits--;
            this.field_6011.method_12778(HITS_LEFT, hits);

            // Hits that arrive after the counter reaches zero push it below zero and call pop
            // again, which then returns because dying is already set.
            if (hits <= 0) {
                pop();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    public float getAnimScale() {
        return this.field_6011.method_12789(ANIM_SCALE);
    }

    public float getAnimRotation() {
        return this.field_6011.method_12789(ANIM_ROTATION);
    }

    public int getHitsLeft() {
        return this.field_6011.method_12789(HITS_LEFT);
    }

    public int getMaxHits() {
        return this.field_6011.method_12789(MAX_HITS);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        // Restores the counters and tickCount only, so a reloaded entity resumes its growth where
        // it stopped.
        this.field_6011.method_12778(HITS_LEFT, tag.method_10550("HitsLeft"));
        this.field_6011.method_12778(MAX_HITS, tag.method_10550("MaxHits"));
        this.tickCount = tag.method_10550("TickCount");
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569("HitsLeft", this.field_6011.method_12789(HITS_LEFT));
        tag.method_10569("MaxHits", this.field_6011.method_12789(MAX_HITS));
        tag.method_10569("TickCount", this.tickCount);
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }

    /**
     * Draws three particle groups around the centre, all multiplied by the current scale: a
     * rotating ring, a flattened core and a sparse haze.
     */
    private void spawnOortParticles() {
        if (!this.method_37908().method_8608()) return;
        if (this.dying) return;

        float scale = getAnimScale();
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();

        float minRadius = 5.0f;
        float maxRadius = 8.0f;

        // Основное кольцо
        int ringParticles = 40;
        for (int i = 0; i < ringParticles; i++) {
            // Forty evenly spaced ring angles rotate by 0.03 radians per tick, with up to ±0.2
            // radians of jitter each. The ring radius ranges from 5 to 8, so at scale 2.0 it spans
            // 10 to 16 blocks.
            float angle = (float)(2 * Math.PI * i / ringParticles) + (this.tickCount * 0.03f);
            angle += (this.field_5974.method_43057() - 0.5f) * 0.4f;

            float radiusOffset = minRadius + this.field_5974.method_43057() * (maxRadius - minRadius);
            float heightOffset = (this.field_5974.method_43057() - 0.5f) * 0.6f;

            float px = radiusOffset * (float)Math.cos(angle) * scale;
            float py = heightOffset * scale;
            float pz = radiusOffset * (float)Math.sin(angle) * scale;

            float r = 0.8f + this.field_5974.method_43057() * 0.2f;
            float g = 0.2f + this.field_5974.method_43057() * 0.6f;
            float b = 0.0f + this.field_5974.method_43057() * 0.2f;

            float type = this.field_5974.method_43057();
            if (type < 0.4f) {
                this.method_37908().method_8406(class_2398.field_11226, x + px, y + py, z + pz, r, g, b);
            } else if (type < 0.7f) {
                this.method_37908().method_8406(class_2398.field_11240, x + px, y + py, z + pz, 0, 0.01, 0);
            } else {
                this.method_37908().method_8406(class_2398.field_17430, x + px, y + py, z + pz, 0, 0.01, 0);
            }
        }

        // Центральное ядро
        int sphereParticles = 25;
        for (int i = 0; i < sphereParticles; i++) {
            // Taking acos(1 − 2u) with uniform u spreads the directions evenly over a sphere, and
            // the vertical component is squashed by 0.6 to flatten the core.
            float phi = (float)Math.acos(1.0 - 2.0 * this.field_5974.method_43057());
            float theta = (float)(this.field_5974.method_43057() * Math.PI * 2);

            float dist = 1.5f + this.field_5974.method_43057() * 3.5f;
            float px = (float)(Math.sin(phi) * Math.cos(theta)) * dist * scale;
            float py = (float)(Math.cos(phi)) * dist * 0.6f * scale;
            float pz = (float)(Math.sin(phi) * Math.sin(theta)) * dist * scale;

            // Colour shifts with distance: at distance 1.5, cp is 0.3, giving g 0.73 and b 0.15;
            // at distance 5 or more, cp is 1, giving g 0.1 and b 0.5.
            float cp = dist / 5.0f;
            if (cp > 1.0f) cp = 1.0f;
            float g = 1.0f - (cp * 0.9f);
            float b = cp * 0.5f;
            this.method_37908().method_8406(class_2398.field_11226, x + px, y + py, z + pz, 1.0f, g, b);
        }

        // Внешняя дымка
        int hazeParticles = 15;
        for (int i = 0; i < hazeParticles; i++) {
            float angle = this.field_5974.method_43057() * (float)Math.PI * 2;
            float radius = minRadius + this.field_5974.method_43057() * (maxRadius - minRadius);
            float height = (this.field_5974.method_43057() - 0.5f) * 1.5f;

            float px = radius * (float)Math.cos(angle) * scale;
            float py = height * scale;
            float pz = radius * (float)Math.sin(angle) * scale;

            this.method_37908().method_8406(class_2398.field_17430, x + px, y + py, z + pz, 0, 0.005, 0);
        }
    }

    private void spawnOortCloudParticles() {
        if (!this.method_37908().method_8608()) return;
        if (this.dying) return;

        float scale = getAnimScale();
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();

        float sphereRadius = 8.0f;
        int particleCount = 20;

        for (int i = 0; i < particleCount; i++) {
            float phi = (float)Math.acos(1.0 - 2.0 * this.field_5974.method_43057());
            float theta = (float)(this.field_5974.method_43057() * Math.PI * 2);

            float px = sphereRadius * (float)(Math.sin(phi) * Math.cos(theta)) * scale;
            float py = sphereRadius * (float)Math.cos(phi) * scale;
            float pz = sphereRadius * (float)(Math.sin(phi) * Math.sin(theta)) * scale;

            // Each shell particle on the radius-8 sphere draws a fresh random value to choose
            // among three fixed colours.
            if (this.field_5974.method_43057() < 0.5f) {
                this.method_37908().method_8406(class_2398.field_11226, x + px, y + py, z + pz, 0.3f, 0.4f, 0.8f);
            } else if (this.field_5974.method_43057() < 0.5f) {
                this.method_37908().method_8406(class_2398.field_11226, x + px, y + py, z + pz, 0.6f, 0.6f, 0.6f);
            } else {
                this.method_37908().method_8406(class_2398.field_11226, x + px, y + py, z + pz, 0.9f, 0.9f, 1.0f);
            }
        }

        // Fifteen particles are evenly spaced around the orbit, which advances by 0.02 radians per
        // tick.
        float angle = this.tickCount * 0.02f;
        int orbitingCount = 15;
        for (int i = 0; i < orbitingCount; i++) {
            float orbitAngle = angle + (float)(2 * Math.PI * i / orbitingCount);
            // The latitude is asin(2u − 1), a random value between −π/2 and π/2, so each orbiting
            // particle sits at a random height on the same radius-8 shell.
            float orbitHeight = (float)Math.asin((this.field_5974.method_43057() - 0.5f) * 2);

            float px = sphereRadius * (float)Math.cos(orbitHeight) * (float)Math.cos(orbitAngle) * scale;
            float py = sphereRadius * (float)Math.sin(orbitHeight) * scale;
            float pz = sphereRadius * (float)Math.cos(orbitHeight) * (float)Math.sin(orbitAngle) * scale;

            this.method_37908().method_8406(class_2398.field_11226, x + px, y + py, z + pz, 0.5f, 0.55f, 0.7f);
        }
    }
}
