/*
 * Defines a rare item limited to one per stack, with no added behavior.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class InfiniteCookedMuttonItem extends Item {
	public InfiniteCookedMuttonItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
	}
}
