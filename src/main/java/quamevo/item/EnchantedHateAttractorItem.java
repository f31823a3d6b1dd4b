/*
 * Defines a plain, non-stacking item with 64 durability and rare rarity.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EnchantedHateAttractorItem extends Item {
	public EnchantedHateAttractorItem() {
		super(new Item.Properties().durability(64).rarity(Rarity.RARE));
	}
}
