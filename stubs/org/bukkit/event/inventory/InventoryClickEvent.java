// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity who;
    private final InventoryView view;
    private final ItemStack current;

    /**
     * Bukkit reads the clicker and slot item from the view instead.
     */
    public InventoryClickEvent(HumanEntity who, InventoryView view, ItemStack current) { this.who = who; this.view = view; this.current = current; }

    public HumanEntity getWhoClicked() { return who; }

    public InventoryView getView() { return view; }

    public ItemStack getCurrentItem() { return current; }
}
