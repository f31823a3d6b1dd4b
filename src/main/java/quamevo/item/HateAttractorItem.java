/*
 * Defines an uncommon item with 64 durability and no added behavior.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HateAttractorItem extends Item {
	public HateAttractorItem() {
		super(new Item.Properties().durability(64).rarity(Rarity.UNCOMMON));
	}
}
