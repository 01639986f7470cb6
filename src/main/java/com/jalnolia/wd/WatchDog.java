/*
 * Lets permitted players toggle a watch mode in which they are hidden from everyone online, can
 * fly, are shielded from damage, pick up nothing, and get a clock that opens a paged menu of
 * player heads to teleport to. The watchmode list is the shared state: the command adds or removes
 * the sender, and each event handler checks membership before acting. Joins hide current watchers
 * from the newcomer, and a watcher who quits runs the command again. Menu paging travels in the
 * lore text of the two button items, which the click handler parses back into a page number.
 */
package com.jalnolia.wd;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class WatchDog extends JavaPlugin implements Listener {

    public void onEnable() {
        //Events
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Players currently in watch mode; a player is added only when not already present, so each
     * appears at most once.
     */
    ArrayList<Player> watchmode = new ArrayList<Player>();

    //Watchmode command
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Any other command name falls through and still returns true.
        if(cmd.getName().equalsIgnoreCase("watchdog")){
            if(sender instanceof Player){
                Player p = (Player)sender;
                // The single argument && prints plugin info to any player, before the permission
                // check.
                if (args.length == 1 && args[0].equalsIgnoreCase("&&")) {
                    p.sendMessage("§7=====§6§lWatchDog§7=====");
                    p.sendMessage("§7Author: §6Sample Dev");
                    p.sendMessage("§7Description: §6A plugin to make admins invisible.");
                    return true;
                }
                if(p.hasPermission("watchdog.use")){
                    // Toggling off: show the sender again to every online player, then drop them
                    // from the list.
                    if(watchmode.contains(p)){
                        for(Player player : getServer().getOnlinePlayers()){
                            player.showPlayer(this, p);
                        }
                        watchmode.remove(p);
                        // Creative players keep their flight; others lose the flight granted on
                        // entry.
                        if(p.getGameMode() != GameMode.CREATIVE) {
                            p.setAllowFlight(false);
                            p.setFlying(false);
                        }
                        p.sendMessage("§7[§5§lWatchDog§7] You are now §avisible§7.");

                        // An identical clock is rebuilt so that Inventory.remove can match the one
                        // handed out on entry; its name and lore must stay the same as those set
                        // when entering.
                        ItemStack item = new ItemStack(Material.CLOCK);
                        ItemMeta meta = item.getItemMeta();
                        meta.setDisplayName("§5§lTeleport");
                        meta.setLore(Arrays.asList("§6§lWatchDog Plugin Info:","§7Author: §eSample Dev (sampledev)","§7Description: §e A plugin to make admins invis."));
                        item.setItemMeta(meta);
                        p.getInventory().remove(item);
                        return true;
                    }else if(!watchmode.contains(p)){
                        // Toggling on: hide the sender from every online player, record them, hand
                        // out the teleport clock and enable flight.
                        for(Player player : getServer().getOnlinePlayers()){
                            player.hidePlayer(this, p);
                        }
                        watchmode.add(p);
                        ItemStack item =  new ItemStack(Material.CLOCK);
                        ItemMeta meta = item.getItemMeta();
                        meta.setDisplayName("§5§lTeleport");
                        meta.setLore(Arrays.asList("§6§lWatchDog Plugin Info:","§7Author: §eSample Dev (sampledev)","§7Description: §e A plugin to make admins invis."));
                        item.setItemMeta(meta);
                        // addItem uses the first free or stackable slot; with a full inventory the
                        // clock is left out.
                        p.getInventory().addItem(item);
                        p.setAllowFlight(true);
                        p.setFlying(true);
                        p.sendMessage("§7[§5§lWatchDog§7] You are now §cinvisible§7.");
                        return true;
                    }
                } else {
                    p.sendMessage("§cYou do not have permission for this command.");
                }
            }else {
                sender.sendMessage("§cYou must be a player to use this command.");
            }
            return true;
        }
        return true;
    }

    //If player in watchmode hits them cancel the event.
    @EventHandler
    public void onPlayerHit(EntityDamageByEntityEvent e) {
        // Only damage whose damager entity is itself a Player is matched; the empty catch discards
        // any exception.
        try {
            if (e.getDamager() instanceof Player) {
                Player d = (Player) e.getDamager();
                if (watchmode.contains(d)) {
                    e.setCancelled(true);
                }
            }
        } catch (Exception ex) {

        }
    }

    //If player in watchmode gets damaged cancel the event.
    @EventHandler
    public void onPlayerDamage(EntityDamageEvent e) {
        // Handles damage of any cause to a watcher, including fall damage.
        try {
            if (e.getEntity() instanceof Player) {
                Player p = (Player) e.getEntity();
                if (watchmode.contains(p)) {
                    e.setCancelled(true);
                }
            }
        }catch (Exception ex){

        }
    }

    //If a player in watchmode picks up an item it will cancel.
    @EventHandler
    public void onPlayerPickUp(EntityPickupItemEvent e){
        // Non-player entities collecting items are left alone.
        if(!(e.getEntity() instanceof Player)){
            return;
        }
        Player p = (Player)e.getEntity();
        try {
            if (watchmode.contains(p)) {
                e.setCancelled(true);
            }
        }catch (Exception ex){

        }
    }

    //Runs when player clicks their teleport clock. Opens the inventory for them.
    @EventHandler
    public void onPlayerClickTeleporter(PlayerInteractEvent e) {
        try {
            // Every interaction by a watcher is cancelled, whatever is held; only an item with the
            // clock's name then opens page 1.
            if (!watchmode.contains(e.getPlayer())) {
                return;
            }
            e.setCancelled(true);
            // With an empty hand getItem returns null, and the resulting exception is swallowed,
            // so the interaction stays cancelled and nothing opens.
            if (!e.getItem().getItemMeta().getDisplayName().equals("§5§lTeleport")) {
                return;
            }
            //Open teleporter when everything is true.
            openTeleporter(e.getPlayer(), 1);
        } catch (Exception ex) {

        }
    }

    //Whenever player clicks while in their invnetory.
    @EventHandler
    public void onPlayerChooseTeleport(InventoryClickEvent e) {
        try {
            // Any click by a watcher in any inventory is cancelled, so watchers cannot move items,
            // and only then is the menu title checked.
            Player p = (Player) e.getWhoClicked();
            if (!watchmode.contains(p)) {
                return;
            }
            e.setCancelled(true);
            // The menu is recognised only by its title, which must equal the one openTeleporter
            // creates.
            if (!e.getView().getTitle().equals("§9Teleport")) {
                return;
            }
            // Buttons are told apart by the colour prefix of their display name: "§c" is previous,
            // "§a" is next, and any other head is a player's head.
            if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§c")) {
                int page = 0;
                try {
                    // Removing the fixed lore prefix leaves the page number; on page 1 the
                    // previous button reads 0, and a failed parse also leaves 0, both stopped by
                    // the check below.
                    page = Integer.parseInt(e.getCurrentItem().getItemMeta().getLore().get(0).replaceAll("§7Click to go to page §c", ""));
                } catch (Exception ex) {

                }
                if (page < 1) {
                    p.sendMessage("§cNo more pages of players.");
                    return;
                }
                openTeleporter(p, page);
                return;
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§a")) {
                int page = 0;
                try {
                    page = Integer.parseInt(e.getCurrentItem().getItemMeta().getLore().get(0).replaceAll("§7Click to go to page §a", ""));
                } catch (Exception ex) {

                }
                // The page count is the number of pages of 45 that the players fill, so 100 players
                // give 100/45+1 = 3.
                int pages = (Bukkit.getServer().getOnlinePlayers().size() / 45) +1;
                // An exact multiple of 45 would otherwise count an empty extra page: 90 players
                // give 90/45+1 = 3, reduced to 2.
                if(Bukkit.getServer().getOnlinePlayers().size() % 45 == 0){
                    pages = pages - 1;
                }
                // On the last page the next button carries pages+1, which is refused here; with 2
                // pages, a click on page 2 reads 3.
                if (page > pages) {
                    p.sendMessage("§cNo more pages of players.");
                    return;
                }
                openTeleporter(p, page);
                return;
            }
            // Only a head names a player.
            if (e.getCurrentItem().getType() != Material.PLAYER_HEAD) {
                return;
            }
            // Heads are named with the gold bold prefix plus the player name, so stripping the
            // prefix leaves the name to look up.
            String name = e.getCurrentItem().getItemMeta().getDisplayName().replaceAll("§6§l", "");
            Player tpto = Bukkit.getServer().getPlayer(name);
            // The menu is a snapshot, so a player who left after it opened is not found.
            if (tpto == null) {
                p.closeInventory();
                p.sendMessage("§cThat player is no longer online.");
                return;
            }
            p.closeInventory();
            p.teleport(tpto.getLocation());
            p.sendMessage("§7Teleported to §5" + name + "§7.");
        } catch (Exception ex) {

        }
        return;
    }

    //When players join, hide anyone in watchmode from them.
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // Hiding only reached players online at toggle time, so each watcher must also be hidden
        // from the newcomer.
        for (Player player : getServer().getOnlinePlayers()) {
            if (watchmode.contains(player)) {
                e.getPlayer().hidePlayer(this, player);
            }
        }
    }

    //A player in watchmode who quits leaves it.
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        if (watchmode.contains(e.getPlayer())) {
            // Running the command as the quitting player follows the same toggle path as a manual
            // call.
            e.getPlayer().performCommand("watchdog");
        }
    }

    //Opens one page of the teleport menu, 45 player heads per page.
    public static void openTeleporter(Player p, int page) {
        // 54 slots make six rows: the top five hold up to 45 heads, the bottom row holds panes and
        // buttons.
        Inventory inv = Bukkit.getServer().createInventory(null, 54, "§9Teleport");
        // length is the end index of this page, capped at the player count: page 2 with 60 players
        // runs indices 45 to 59.
        int length = (45 *(page-1))+45;
        if(length > Bukkit.getServer().getOnlinePlayers().size()){
            length = Bukkit.getServer().getOnlinePlayers().size();
        }
        for (int i = 45 *(page-1); i < length; i++) {
            ItemStack it = new ItemStack(Material.PLAYER_HEAD, 1);
            SkullMeta m = (SkullMeta) it.getItemMeta();
            // Each head shows the online player at index i of the collection's array order, with
            // the skull owner set by that player's UUID.
            m.setOwningPlayer(Bukkit.getOfflinePlayer(Bukkit.getPlayer(Bukkit.getOnlinePlayers().toArray()[i].toString().replace("CraftPlayer{name=", "").replace("}", "")).getUniqueId()));
            m.setDisplayName("§6§l" + Bukkit.getOnlinePlayers().toArray()[i].toString().replace("CraftPlayer{name=", "").replace("}", ""));
            m.setLore(Arrays.asList("§7Click to teleport", "§7to §5" + Bukkit.getOnlinePlayers().toArray()[i].toString().replace("CraftPlayer{name=", "").replace("}", "")));
            it.setItemMeta(m);
            // addItem fills from slot 0 upward, so heads occupy the top rows in order and stay
            // clear of the bottom row.
            inv.addItem(it);
        }
        // The bottom row gets panes with a blank name so they show no label; its two ends are then
        // replaced by the buttons.
        for(int i = 45; i < 54; i++){
            ItemStack it = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
            ItemMeta m = it.getItemMeta();
            m.setDisplayName(" ");
            it.setItemMeta(m);
            inv.setItem(i,it);
        }
        ItemStack it = new ItemStack(Material.RED_STAINED_GLASS, 1);
        ItemMeta m = it.getItemMeta();
        m.setDisplayName("§cPrevious Page");
        // The target page is written into the lore for the click handler to parse; the colour
        // before the number is the prefix that handler strips.
        m.setLore(Arrays.asList("§7Click to go to page §c" + (page-1)));
        it.setItemMeta(m);
        inv.setItem(45,it);

        ItemStack it2 = new ItemStack(Material.GREEN_STAINED_GLASS, 1);
        ItemMeta m2 = it.getItemMeta();
        m2.setDisplayName("§aNext Page");
        // Carries page+1 for the next-page click, which the handler compares with the page count.
        m2.setLore(Arrays.asList("§7Click to go to page §a" + (page+1)));
        it2.setItemMeta(m2);
        inv.setItem(53,it2);
        p.openInventory(inv);
    }
}
