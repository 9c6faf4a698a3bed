// Stand-in for Curios' slot stacks.
package top.theillusivec4.curios.api.type.inventory;

import net.neoforged.neoforge.items.ItemStackHandler;

public interface ICurioStacksHandler {
    ItemStackHandler getStacks();
}
