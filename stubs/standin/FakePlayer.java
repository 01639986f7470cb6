// Stand-in for a Bukkit server: an online player.
package standin;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;

public class FakePlayer implements Player {
    final FakeServer server;
    final String name;
    final boolean op;
    final GameMode mode;
    final FakeInventory inventory = new FakeInventory(36, "Crafting");
    final Set<Player> hidden = new LinkedHashSet<>();
    Location location;
    boolean allowFlight, flying;
    FakeInventory menu;

    FakePlayer(FakeServer server, String name, boolean op, GameMode mode) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.mode = mode;
        location = new Location(10 * server.joined++, 64, 0);
    }

    public String toString() { return "CraftPlayer{name=" + name + "}"; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public void sendMessage(String message) { server.out.println("[" + name + "] " + FakeServer.plain(message)); }

    /**
     * Every permission follows the op flag alone, while Bukkit checks each permission separately.
     */
    public boolean hasPermission(String permission) { return op; }

    public Location getLocation() { return location; }

    /**
     * Always succeeds and fires no teleport event, unlike Bukkit.
     */
    public boolean teleport(Location to) { location = to; return true; }

    public PlayerInventory getInventory() { return inventory; }

    public GameMode getGameMode() { return mode; }

    public InventoryView openInventory(Inventory inv) { return menu = (FakeInventory) inv; }

    public void closeInventory() { menu = null; }

    public void hidePlayer(Plugin plugin, Player player) { if (player != this) hidden.add(player); }

    public void showPlayer(Plugin plugin, Player player) { hidden.remove(player); }

    public void setAllowFlight(boolean flight) { allowFlight = flight; }

    /**
     * Accepts true without allow-flight, where Bukkit throws IllegalArgumentException.
     */
    public void setFlying(boolean value) { flying = value; }

    public boolean performCommand(String command) { server.act(name + " /" + command); return true; }

    FakeInventory open() { return menu == null ? inventory : menu; }

    void look() {
        server.out.println(name + " at " + location + ", " + mode + ", flying " + flying + ", allow-flight " + allowFlight);
        for (Player p : hidden) server.out.println(name + " cannot see " + ((FakePlayer) p).name);
        inventory.print(server.out, "inventory");
        if (menu == null) return;
        server.out.println("menu " + FakeServer.plain(menu.title));
        menu.print(server.out, "menu");
    }
}
