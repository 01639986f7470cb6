// Stand-in for a Bukkit server: an inventory of numbered slots with a title.
package standin;

import java.io.PrintStream;
import java.util.*;
import org.bukkit.inventory.*;

public class FakeInventory extends InventoryView implements PlayerInventory {
    final ItemStack[] slots;
    final String title;

    FakeInventory(int size, String title) { slots = new ItemStack[size]; this.title = title; }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int free = Arrays.asList(slots).indexOf(null);
            if (free >= 0) slots[free] = item;
        }
        // Always empty, even when slots ran out, while Bukkit returns the items that did not fit.
        return new HashMap<>();
    }

    public void remove(ItemStack item) { Arrays.asList(slots).replaceAll(s -> item.equals(s) ? null : s); }

    public void setItem(int index, ItemStack item) { slots[index] = item; }

    public ItemStack getItem(int index) { return slots[index]; }

    public String getTitle() { return title; }

    void print(PrintStream out, String what) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) continue;
            FakeMeta m = (FakeMeta) slots[i].getItemMeta();
            String owner = m.owner == null ? "" : " (head of " + ((FakePlayer) m.owner).name + ")";
            out.println(what + " " + i + ": " + slots[i].getType() + " " + FakeServer.plain(m.name) + owner);
        }
    }
}
