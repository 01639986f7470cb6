// Stand-in for a Bukkit server: an item's name, lore and head owner, compared by value.
package standin;

import java.util.*;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

public class FakeMeta implements SkullMeta {
    String name;
    List<String> lore;
    OfflinePlayer owner;

    public String getDisplayName() { return name; }

    public void setDisplayName(String name) { this.name = name; }

    public List<String> getLore() { return lore; }

    public void setLore(List<String> lore) { this.lore = lore; }

    public boolean setOwningPlayer(OfflinePlayer owner) { this.owner = owner; return true; }

    public FakeMeta copy() {
        FakeMeta c = new FakeMeta();
        c.name = name;
        // Copies share one lore list, while Bukkit's getLore returns a new list.
        c.lore = lore;
        c.owner = owner;
        return c;
    }

    List<Object> key() { return Arrays.asList(name, lore, owner); }

    public boolean equals(Object o) { return o instanceof FakeMeta m && key().equals(m.key()); }
}
