// Bukkit stand-in.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements OfflinePlayer {
	private final String name;
	private final String ip;

	public Player(String name, String ip) {
		this.name = name;
		this.ip = ip;
	}

	public String getName() {
		return name;
	}

	public InetSocketAddress getAddress() {
		return new InetSocketAddress(ip, 0);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Denies every permission, unlike Bukkit's check.
		return false;
	}

	public void kickPlayer(String message) {
		// Prints instead of disconnecting the player.
		System.out.println(name + " kicked: " + message);
	}
}
