// Example host: does the loader's and the game's part around the mod and no more. Left out of the mod's jar.
package example;

import java.nio.file.Path;
import java.util.Scanner;

import net.mcreator.adaptivemobspawning.AdaptiveMobSpawningMod;
import net.mcreator.adaptivemobspawning.mixin.SpawnRestrictionHandler;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

public final class ExampleServer {
    public static void main(String[] args) {
        ModList.load(new ModContainer(AdaptiveMobSpawningMod.class.getAnnotation(Mod.class).value(), Path.of("config")));
        new AdaptiveMobSpawningMod();
        NeoForge.EVENT_BUS.register(SpawnRestrictionHandler.class);

        // Ocean west of x 0, its floor at 40; land east of it, its surface at 70, with a stone cave at y 30 to 33
        // and a deepslate cave at y -30 to -27 below.
        ServerLevel level = new ServerLevel(Level.OVERWORLD, 0L, (x, z) -> x < 0 ? 40 : 70, (x, z) -> x < 0 ? 63 : 70, (x, z) -> x < 0);
        level.openCave(new AABB(0, 30, -1000, 1000, 34, 1000));
        level.openCave(new AABB(0, -30, -1000, 1000, -26, 1000));
        EntityType zombie = new EntityType(MobCategory.MONSTER, false, 0.6F, 1.95F);

        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            String command = in.next();
            int x = in.nextInt();
            int y = in.nextInt();
            int z = in.nextInt();
            if (command.equals("player")) {
                ServerPlayer player = new ServerPlayer();
                player.moveTo(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
                level.players().add(player);
            } else if (command.equals("spawn")) {
                Mob mob = new Mob(zombie);
                mob.moveTo(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
                var event = NeoForge.EVENT_BUS.post(new MobSpawnEvent.PositionCheck(mob, level, MobSpawnType.NATURAL));
                System.out.printf("spawn %d %d %d: %s, mob at %.1f %.1f %.1f%n", x, y, z, event.getResult(), mob.getX(), mob.getY(), mob.getZ());
            }
        }
    }
}
