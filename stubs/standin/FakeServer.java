// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names, then runs the console's actions.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.regex.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class FakeServer implements Server, PluginManager, CommandSender {
    final PrintStream out;
    final List<FakePlayer> online = new ArrayList<>();
    final Map<Method, Listener> handlers = new LinkedHashMap<>();
    final Set<String> commands = new HashSet<>();
    final JavaPlugin plugin;
    int joined;

    public FakeServer(PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        String yml = new String(FakeServer.class.getResourceAsStream("/plugin.yml").readAllBytes());
        Matcher m = Pattern.compile("(?m)^  ([^\\s:]+):").matcher(yml.split("(?m)^commands:")[1].split("(?m)^\\S")[0]);
        while (m.find()) commands.add(m.group(1).toLowerCase());
        m = Pattern.compile("(?m)^main: *(\\S+)").matcher(yml);
        m.find();
        plugin = (JavaPlugin) Class.forName(m.group(1)).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(new FakeServer(System.out)::act);
    }

    public void act(String line) {
        String[] w = line.trim().split(" +");
        try {
            if (w[0].startsWith("/")) {
                command(this, w, 0);
            } else if (w[0].equals("join")) {
                List<String> flags = Arrays.asList(w).subList(2, w.length);
                FakePlayer p = new FakePlayer(this, w[1], flags.contains("op"), flags.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL);
                online.add(p);
                fire(new PlayerJoinEvent(p));
            } else if (w[0].equals("quit")) {
                fire(new PlayerQuitEvent(find(w[1])));
                online.remove(find(w[1]));
            } else if (w[0].equals("look")) {
                find(w[1]).look();
            } else if (w[1].startsWith("/")) {
                command(find(w[0]), w, 1);
            } else {
                FakePlayer p = find(w[0]);
                Event e = switch (w[1]) {
                    case "use" -> new PlayerInteractEvent(p, p.inventory.getItem(w.length > 2 ? Integer.parseInt(w[2]) : 0));
                    case "click" -> new InventoryClickEvent(p, p.open(), p.open().getItem(Integer.parseInt(w[2])));
                    case "hit" -> new EntityDamageByEntityEvent(p, find(w[2]));
                    case "pickup" -> new EntityPickupItemEvent(p);
                    default -> throw new IllegalArgumentException(w[1]);
                };
                fire(e);
                out.println(e.isCancelled() ? "cancelled" : "not cancelled");
            }
        } catch (RuntimeException ex) {
            out.println("unknown player or action: " + line);
        }
    }

    FakePlayer find(String name) { return Objects.requireNonNull((FakePlayer) getPlayer(name)); }

    void command(CommandSender sender, String[] w, int i) {
        String label = w[i].substring(1);
        if (commands.contains(label.toLowerCase())) {
            // The return value is ignored, while Bukkit sends the command's usage message when
            // onCommand returns false.
            plugin.onCommand(sender, new Command(label.toLowerCase()) {}, label, Arrays.copyOfRange(w, i + 1, w.length));
        } else {
            sender.sendMessage("Unknown command.");
        }
    }

    /**
     * Handlers run in registration order, with no priority or ignoreCancelled filtering.
     */
    void fire(Event e) {
        handlers.forEach((m, listener) -> {
            if (!m.getParameterTypes()[0].isInstance(e)) return;
            try {
                m.invoke(listener, e);
            } catch (ReflectiveOperationException ex) {
                out.println("error in " + m.getName() + ": " + ex.getCause());
            }
        });
    }

    static String plain(String text) { return String.valueOf(text).replaceAll("§.", ""); }

    public Collection<? extends Player> getOnlinePlayers() { return online; }

    /**
     * Matches the exact name only, ignoring case, while Bukkit servers also match a name prefix.
     */
    public Player getPlayer(String name) { return online.stream().filter(p -> p.name.equalsIgnoreCase(name)).findFirst().orElse(null); }

    /**
     * Gives null for anyone not online, while Bukkit returns an OfflinePlayer for any UUID.
     */
    public OfflinePlayer getOfflinePlayer(UUID id) { return online.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }

    public PluginManager getPluginManager() { return this; }

    public Inventory createInventory(InventoryHolder holder, int size, String title) { return new FakeInventory(size, title); }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, while Bukkit also registers non-public handlers
        // declared in the listener class.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
        }
    }

    public void sendMessage(String message) { out.println("[console] " + plain(message)); }

    public boolean hasPermission(String name) { return true; }
}
