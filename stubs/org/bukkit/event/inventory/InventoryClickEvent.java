// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity who;
    private final InventoryView view;
    private final ItemStack current;

    public InventoryClickEvent(HumanEntity who, InventoryView view, ItemStack current) { this.who = who; this.view = view; this.current = current; }

    public HumanEntity getWhoClicked() { return who; }

    public InventoryView getView() { return view; }

    public ItemStack getCurrentItem() { return current; }
}
