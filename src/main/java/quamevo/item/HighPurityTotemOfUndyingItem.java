/*
 * Defines an epic item limited to one per stack, with no added behavior.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HighPurityTotemOfUndyingItem extends Item {
	public HighPurityTotemOfUndyingItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}
