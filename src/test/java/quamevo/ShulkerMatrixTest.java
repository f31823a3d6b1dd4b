/*
 * Covers the shulker matrix item, the entities it summons and their renderer. The shared helper
 * used holds a fresh matrix in the given game mode, puts the player at 10.7, 64, -3.2 and starts
 * using the item. It checks that nothing exists after 31 ticks, then ticks once more, after which
 * the summoned matrices are present. matrices lists them from a 200-block cube around the origin.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import quamevo.client.model.Modelshulker_matrix;
import quamevo.client.renderer.ShulkerMatrixRenderer;
import quamevo.entity.ShulkerMatrixEntity;
import quamevo.init.ArtifactAgeModEntities;
import quamevo.init.ArtifactAgeModItems;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class ShulkerMatrixTest {
	static Game used(GameType mode, ItemStack matrix) {
		Game game = new Game().holding(matrix);
		game.player.setGameMode(mode);
		// The summons snap to block centres: block x 10 plus or minus 5 gives 15.5 and 5.5, and
		// block z -4 plus or minus 5 gives 1.5 and -8.5.
		game.player.setPos(10.7, 64, -3.2);
		game.player.gameMode.useItem(game.player, game.level, matrix, InteractionHand.MAIN_HAND);
		game.tick(31);
		assertEquals(List.of(), matrices(game));
		game.tick(1);
		return game;
	}

	static List<ShulkerMatrixEntity> matrices(Game game) {
		return game.level.getEntitiesOfClass(ShulkerMatrixEntity.class, new AABB(-100, -100, -100, 100, 100, 100), e -> true);
	}

	@Test
	void usingTheMatrixSummonsFourOnTheDiagonals() {
		ItemStack matrix = new ItemStack(ArtifactAgeModItems.SHULKER_MATRIX.get());
		Game game = used(GameType.SURVIVAL, matrix);
		// Survival use consumes the single item.
		assertEquals(0, matrix.getCount());
		assertEquals(Set.of(new Vec3(15.5, 64, 1.5), new Vec3(5.5, 64, -8.5), new Vec3(5.5, 64, 1.5), new Vec3(15.5, 64, -8.5)),
				matrices(game).stream().map(ShulkerMatrixEntity::position).collect(Collectors.toSet()));
		assertEquals(4, matrices(game).size());
		matrix = new ItemStack(ArtifactAgeModItems.SHULKER_MATRIX.get());
		// Creative use still summons four but leaves the stack at 1.
		assertEquals(4, matrices(used(GameType.CREATIVE, matrix)).size());
		assertEquals(1, matrix.getCount());
	}

	@Test
	void eachMatrixLeavesAfter600Ticks() {
		Game game = used(GameType.SURVIVAL, new ItemStack(ArtifactAgeModItems.SHULKER_MATRIX.get()));
		// Counting from the tick they appeared, all four remain after 590 more ticks and are gone
		// 20 ticks later.
		game.tick(590);
		assertEquals(4, matrices(game).size());
		game.tick(20);
		assertEquals(0, matrices(game).size());
	}

	@Test
	void theRendererDrawsTheMatrixModelWithItsTexture() {
		Game game = new Game();
		var type = ArtifactAgeModEntities.SHULKER_MATRIX.get();
		// Fetches the renderer registered for the matrix entity type from the client's entity
		// render dispatcher.
		ShulkerMatrixRenderer renderer = (ShulkerMatrixRenderer) Minecraft.getInstance().getEntityRenderDispatcher().renderers.get(type);
		assertInstanceOf(Modelshulker_matrix.class, renderer.getModel());
		ResourceLocation texture = renderer.getTextureLocation(type.create(game.level));
		assertEquals("quamevo", texture.getNamespace());
		// The texture path must resolve to a resource under the quamevo assets on the test
		// classpath.
		assertNotNull(getClass().getResource("/assets/quamevo/" + texture.getPath()));
	}
}
