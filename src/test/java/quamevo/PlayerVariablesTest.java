/*
 * Tests the player variables: client sync on respawn, a save and load round trip, copying on
 * respawn unless the player died, and the hide-information key. Reflection over the public fields
 * lets two of these tests cover every field without naming it.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.init.ArtifactAgeModKeyMappings;
import quamevo.network.ArtifactAgeModVariables;
import quamevo.network.ArtifactAgeModVariables.PlayerVariables;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;

class PlayerVariablesTest {
	static final Field[] FIELDS = PlayerVariables.class.getFields();

	static PlayerVariables vars(Entity entity) {
		return entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
	}

	/** Gives every field a value of its own, unlike the defaults. */
	static void fill(PlayerVariables vars) throws Exception {
		// Booleans become true, and any other field gets its index plus 1.5; for example, field 3
		// gets 4.5, so no two numeric fields share a value. set accepts these boxed values only
		// for boolean and double fields.
		for (int i = 0; i < FIELDS.length; i++)
			FIELDS[i].set(vars, FIELDS[i].getType() == boolean.class ? (Object) true : (Object) (i + 1.5));
	}

	static void assertSameFields(PlayerVariables expected, PlayerVariables actual) throws Exception {
		// The field name is the failure message, so a failure names the field that differs.
		for (Field field : FIELDS)
			assertEquals(field.get(expected), field.get(actual), field.getName());
	}

	@Test
	void respawnSyncsTheVariablesToTheClient() {
		Game game = new Game();
		PlayerVariables vars = vars(game.player);
		vars.EnergyStorage = 7;
		vars.Stars = 3;
		vars.TAB = true;
		vars.InWater = 2;
		// Respawning must push the server values to the client copy.
		ServerPlayer respawned = game.server.respawn(game.player, true);
		PlayerVariables client = vars(Minecraft.getInstance().player);
		assertEquals(7, client.EnergyStorage);
		assertEquals(3, client.Stars);
		assertTrue(client.TAB);
		assertEquals(2, client.InWater);
		PlayerVariables sent = new PlayerVariables();
		sent.EnergyStorage = 99;
		// A sync sent from the client carrying 99 must leave the server's 7 unchanged.
		PacketDistributor.sendToServer(new ArtifactAgeModVariables.PlayerVariablesSyncMessage(sent));
		assertEquals(7, vars(respawned).EnergyStorage);
	}

	@Test
	void savingAndLoadingKeepsAllFields() throws Exception {
		PlayerVariables saved = new PlayerVariables();
		fill(saved);
		PlayerVariables loaded = new PlayerVariables();
		loaded.deserializeNBT(null, saved.serializeNBT(null));
		// Expects 40 public fields, all of which survive a save and reload.
		assertEquals(40, FIELDS.length);
		assertSameFields(saved, loaded);
	}

	@Test
	void cloneCopiesAllFieldsUnlessThePlayerDied() throws Exception {
		Game game = new Game();
		fill(vars(game.player));
		// respawn with true copies every field; with false, as after death, the new player gets
		// fresh defaults.
		ServerPlayer back = game.server.respawn(game.player, true);
		assertSameFields(vars(game.player), vars(back));
		ServerPlayer dead = game.server.respawn(back, false);
		assertSameFields(new PlayerVariables(), vars(dead));
	}

	@Test
	void theHideInformationKeyTurnsTabOnWhileHeld() {
		Game game = new Game();
		// Holding the key sets TAB on both the server and client copies, and releasing it clears
		// both.
		ArtifactAgeModKeyMappings.HIDE_INFORMATION_DISPLAY.setDown(true);
		assertTrue(vars(game.player).TAB);
		assertTrue(vars(Minecraft.getInstance().player).TAB);
		ArtifactAgeModKeyMappings.HIDE_INFORMATION_DISPLAY.setDown(false);
		assertFalse(vars(game.player).TAB);
		assertFalse(vars(Minecraft.getInstance().player).TAB);
	}
}
