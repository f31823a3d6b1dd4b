/*
 * Defines an epic item with 1000 durability and no added behavior.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ShulkerBoxingGlovesItem extends Item {
	public ShulkerBoxingGlovesItem() {
		super(new Item.Properties().durability(1000).rarity(Rarity.EPIC));
	}
}
