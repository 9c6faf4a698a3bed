// Stand-in for Cosmetic Armor's stacks.
package lain.mods.cos.api.inventory;

import net.neoforged.neoforge.items.ItemStackHandler;

public class CAStacksBase extends ItemStackHandler {
    public CAStacksBase() { super(4); }
}
