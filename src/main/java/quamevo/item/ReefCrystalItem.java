/*
 * Defines an uncommon item that stacks to 64 and has no added behavior.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ReefCrystalItem extends Item {
	public ReefCrystalItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.UNCOMMON));
	}
}
