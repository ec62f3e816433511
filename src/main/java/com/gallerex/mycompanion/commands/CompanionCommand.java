/*
 * Handles /mycompanion for senders with the admin permission, routing the first argument to
 * reload, list or give and showing help for no argument or an unknown one. Give checks the player,
 * the companion key and the amount before building the item.
 */
package com.gallerex.mycompanion.commands;

import com.gallerex.mycompanion.MyCompanion;
import com.gallerex.mycompanion.utils.Utility;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CompanionCommand implements CommandExecutor {

	private MyCompanion m;
	
	public CompanionCommand(MyCompanion m) {
		this.m = m;
	}
	
	
	@Override
	public boolean onCommand(CommandSender snd, Command cmd, String lbl,
			String[] args) {
		// Senders without the permission get no reply; returning true keeps Bukkit from printing
		// the usage line.
		if (!snd.hasPermission("mycompanion.admin"))return true;
		handleCommand(snd, args);
		
		
		return true;
	}
	
	private void handleCommand(CommandSender sender, String[] args) {
		
		if (args.length == 0) {
			Utility.sendMsg(sender, "&2&lMyCompanion &7by Merrow");
			Utility.sendMsg(sender, "&2- &7/mycompanion reload");
			Utility.sendMsg(sender, "&2- &7/mycompanion list");
			Utility.sendMsg(sender, "&2- &7/mycompanion give <Player> <Companion> <Amount>");
			return;
		}
		
		
		switch(args[0].toLowerCase()) {
		case "reload":
			m.reloadAll();
			Utility.sendMsg(sender, "&2&lMyCompanion: &cReloaded.");
			break;
			
		case "list":
			
			// Each key is followed by the 8-character separator &7, &2&l. With keys fox and bee
			// the string ends in fox&7, &2&l, and cutting the last 6 characters leaves &2&lfox&7,
			// &2&lbee&7. A length of 4 means there are no keys, so nothing is cut.
			String comp = "&2&l";
			for(String str : m.getCompanionStorage().getKeys()) {
				comp = comp + str+ "&7, &2&l";
			}
			if (comp.length() > 4) {
				comp = comp.substring(0, comp.length()-6);
			}
			Utility.sendMsg(sender, comp);
			
			break;
			
			
		case "give":
			
			// All three arguments are required; the checks run in the order player, companion,
			// amount and stop with a message at the first failure.
			if (args.length < 4) {
				Utility.sendMsg(sender, "&cCorrect Usage: &7/mycompanion give <Player> <Companion> <Amount>");
				return;
			}
			
			Player p = Bukkit.getPlayer(args[1]);
			if (p == null) {
				Utility.sendMsg(sender, "&cPlayer is offline.");
				return;
			}
			
			if (!m.getCompanionStorage().hasCompanion(args[2])) {
				Utility.sendMsg(sender, "&cThat companion doesn't exist!");
				return;
			}
			
			
			int amount = 0;
			try {
				amount = Integer.parseInt(args[3]);
			} catch(NumberFormatException e) {
				Utility.sendMsg(sender, "&cThat's not an integer.");
				return;
			}
			
			// The manager builds the item for the key checked above, and its stack size is
			// overwritten with the parsed amount.
			ItemStack item = m.getItemManager().getItem(args[2]);
			item.setAmount(amount);
			
			p.getInventory().addItem(item);
			Utility.sendMsg(sender, "&cGiven "+p.getName()+" a "+item.getItemMeta().getDisplayName());
			
			break;
			
		default:
			Utility.sendMsg(sender, "&2&lMyCompanion &7by Merrow");
			Utility.sendMsg(sender, "&2- &7/mycompanion reload");
			Utility.sendMsg(sender, "&2- &7/mycompanion list");
			Utility.sendMsg(sender, "&2- &7/mycompanion give <Player> <Companion> <Amount>");
			
			break;
		}
		
		
		
	}
	
	
	
	
}
