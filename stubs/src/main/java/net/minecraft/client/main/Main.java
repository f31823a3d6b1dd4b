// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.client.main;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class Main {
	/**
	 * Unlike the real client entry point, which reads launch options and opens the game, this one
	 * ignores its arguments and runs one fixed scene: a hit, a tick, then printed results.
	 */
	public static void main(String[] args) {
		MinecraftServer server = MinecraftServer.start();
		ServerLevel level = server.overworld();
		ServerPlayer player = server.addPlayer("Steve");
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("quamevo:ender_sword"))));
		LivingEntity target = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("quamevo:summon")).spawn(level, new BlockPos(2, 0, 0), MobSpawnType.SPAWN_EGG);
		LivingEntity bystander = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("quamevo:summon")).spawn(level, new BlockPos(6, 0, 0), MobSpawnType.SPAWN_EGG);
		player.attack(target);
		server.tick();
		System.out.println("Steve hits a Summon with the Ender Sword.");
		System.out.println("Target health: " + target.getHealth() + "/" + target.getMaxHealth());
		System.out.println("Summon 4 blocks further: " + bystander.getHealth() + "/" + bystander.getMaxHealth());
		System.out.println("Shulker bullets fired: " + level.getEntitiesOfClass(ShulkerBullet.class, new AABB(-50, -50, -50, 50, 50, 50), e -> true).size());
	}
}
