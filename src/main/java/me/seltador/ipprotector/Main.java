/*
 * Bukkit plugin that ties each listed player to a set of allowed IP addresses kept in the plugin
 * config. The command handler writes or deletes a space-separated address string under
 * "ip-cimek.<player name>.ip" and saves the config. The join listener reads that same string back
 * and kicks the player when their current address is not in it. Players with no entry join without
 * any check.
 */
package me.seltador.ipprotector;

import java.net.InetSocketAddress;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	@Override
	public void onEnable() {
		// Registering this plugin as its own listener is what routes PlayerJoinEvent to onJoin.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config only when no file exists yet, so the kick message lines read
		// in onJoin have values.
		saveDefaultConfig();
	}
	
	@Override
	public void onDisable() {
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		StringBuilder ips = new StringBuilder();
		for(int i = 2;i<args.length;i++) {
			ips.append(args[i] + " ");
		}
		if(cmd.getName().equalsIgnoreCase("ipprotector")) {
			if(sender.hasPermission("ipprotector.admin.use")) {
				if(args.length == 0) {
					sender.sendMessage("§7IpProtector §c>> §cHelytelen használat.");
					return true;
				}
				if(args[0].equalsIgnoreCase("addip") || args[0].equalsIgnoreCase("setip")) {
					if(args.length > 2) {	
						OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
						// Overwrites any earlier list instead of appending, so "addip" and "setip"
						// behave the same.
						getConfig().set("ip-cimek." + target.getName() + ".ip", ips.toString().trim().replace("&", "§"));
						saveConfig();
						sender.sendMessage("§7IpProtector §c>> §aSikeres beállítás.");
					}
					if(args.length<3) {
						sender.sendMessage("§7IpProtector §c>> §cHelytelen használat.");
					}
				}
				if(args[0].equalsIgnoreCase("removeip") || args[0].equalsIgnoreCase("deleteip")) {
					if(args.length > 1) {
						OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
						List<String> list = getConfig().getStringList("ip-cimek." + target.getName());
						list.remove(target.getName());
						// Setting the player's node to null drops both the node and its ip value,
						// so onJoin no longer checks that player.
						getConfig().set("ip-cimek." + target.getName(), null);
						sender.sendMessage("§7IpProtector §c>> §aSikeres törlés.");
						saveConfig();
					}
					if(args.length==1) {
						sender.sendMessage("§7IpProtector §c>> §cHelytelen használat.");
					}
				}
				if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rel") || args[0].equalsIgnoreCase("r") || args[0].equalsIgnoreCase("reloadconfig")) {
					if(args.length > 0) {
						if(sender.hasPermission("ipprotector.admin.use")) {
							sender.sendMessage("§7IpProtector §c>> §aSikeres reload!");
							// Restores the default file if it was deleted, before reloadConfig
							// reads it from disk.
							saveDefaultConfig();
							reloadConfig();
						} else { sender.sendMessage("§7IpProtector §c>> §cNincs ehhez jogod!"); }
					}
				}
				if(args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("help")) {
					if(args.length > 0) {
						sender.sendMessage("");
						sender.sendMessage("§8+ §7§m-----§f§m----§r [ §8(§6✪§8) §f] §f§m----§7§m-----§r §8+");
						sender.sendMessage("§aKészítette: pluginmaker");
						sender.sendMessage("§aVerzió: 1.0.0");
						sender.sendMessage("§8+ §7§m-----§f§m----§r [ §8(§6✪§8) §f] §f§m----§7§m-----§r §8+");
						sender.sendMessage("");
					}
				}
			}
		}
		// Returning true in every case means Bukkit never prints the command's usage text.
		return true;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		final Player player = e.getPlayer();
		InetSocketAddress address = player.getAddress();
		String sIp = address.getAddress().getHostAddress();
		
		if(getConfig().getConfigurationSection("ip-cimek") != null) {
			if(getConfig().getString("ip-cimek") != null) {
				if(!(getConfig().getString("ip-cimek." + player.getName() + ".ip") == null)) {
					// Matching is an exact string comparison against each space-separated entry,
					// so no ranges or wildcards apply.
					if(List.of(getConfig().getString("ip-cimek." + player.getName() + ".ip").split(" ")).contains(sIp)) {
						player.sendMessage("§aSikeres Csatlakozás.");
					} else {
						// The kick message is four config lines joined by newlines, with '&'
						// turned into '§' colour codes.
						player.kickPlayer(getConfig().getString("beallitasok.ip-block.sor-1").replace("&", "§") + "\n" + getConfig().getString("beallitasok.ip-block.sor-2").replace("&", "§") + "\n" + getConfig().getString("beallitasok.ip-block.sor-3").replace("&", "§") + "\n" + getConfig().getString("beallitasok.ip-block.sor-4").replace("&", "§"));
					}	
				} else {
					return;
				}
			}
		}
		
	}
}
