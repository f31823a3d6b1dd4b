/*
 * Defines an epic item with 2000 durability and no added behavior.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class OceanWaveSwordItem extends Item {
	public OceanWaveSwordItem() {
		super(new Item.Properties().durability(2000).rarity(Rarity.EPIC));
	}
}
