/*
 * Resets stored player, plot, economy and region data for the players listed by
 * PlayerData.getPlayers(false), either one key per player or whole sections at once. Most resets
 * edit the in-memory configs first, then hand the file save to a task run on the server thread
 * through the Bukkit scheduler, and then clear the player data cache. resetAll removes each
 * player's whole section and all plot data, then runs the finance, config-key and region resets
 * before scheduling its own save. zipDirectory is a separate helper that packs a directory tree
 * into one zip file.
 */
package me.wouter.minetopia.utils.playerreset;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.Main;

import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;
import wouter.is.cool.data.PlayerStorage;
import wouter.is.cool.data.PlotPlusData;

@WhyDoYouSkid
public class DataReset implements Skidder {
	@WhyDoYouSkid
	public static void applyIntDefaults() {
		// Writes the same integer from the plugin config under each player's key, so all listed
		// players end with one shared value.
		for (String uuid : PlayerData.getPlayers(false)) {
			PlayerStorage.getInstance().getConfig().set(uuid + SDBPlayer.decrypt(""), Main.plugin.getConfig().getInt(API.decrypt("")));
		}
		// The save runs later as a scheduled task, so the cache clear on the next line happens
		// before the file is written.
		Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
			@Override
			@WhyDoYouSkid
			public void run() {
				PlayerStorage.getInstance().saveFile();
			}
		});
		nl.raltavio.api.API.clearPlayerDataCache();
	}

	@WhyDoYouSkid
	public static void applyStringDefaults() {
		for (String uuid : PlayerData.getPlayers(false)) {
			// Same steps as applyIntDefaults, but the shared value is read with getString.
			PlayerStorage.getInstance().getConfig().set(uuid + SDBPlayer.decrypt(""), Main.plugin.getConfig().getString(API.decrypt("")));
		}
		Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
			@Override
			@WhyDoYouSkid
			public void run() {
				PlayerStorage.getInstance().saveFile();
			}
		});
		nl.raltavio.api.API.clearPlayerDataCache();
	}

	@WhyDoYouSkid
	public static void clearConfigKeys() {
		// Setting each top-level key to null removes it with everything beneath it, which empties
		// this config.
		for (String key : Main.playerDataService.getConfig().getKeys(false)) {
			Main.playerDataService.getConfig().set(key, null);
		}
		Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
			@Override
			@WhyDoYouSkid
			public void run() {
				// Unlike the other resets, this one does not clear the player data cache.
				Main.playerDataService.save();
			}
		});
	}

	@Override
	public void YouLikeToSkid() {}

	@WhyDoYouSkid
	public static void resetPlayerFinances() {
		for (OfflinePlayer player : Bukkit.getOfflinePlayers()) {
			// Skips entries without a UUID, because the UUID string is used to edit the member
			// lists below.
			if (player == null || player.getUniqueId() == null) {
				continue;
			}

			// The balance is brought to zero by withdrawing all of it, then the configured amount
			// is deposited. Players without an account skip this step but are still removed from
			// the member lists.
			if (Main.economy.hasAccount(player)) {
				Main.economy.withdrawPlayer(player, Main.economy.getBalance(player));
				Main.economy.depositPlayer(player, Main.plugin.getConfig().getInt(API.decrypt("")));
			}

			// The player is removed by name and by UUID string, so either form in the list is
			// dropped. The edited list is written back under the same key, and nothing here saves
			// eventService.
			for (String rekening : AccountRegistry.getAccountsByType(player, RekeningType.BEDRIJF)) {
				List<String> spelers = Main.eventService.getConfig().getStringList(SDBPlayer.decrypt("") + rekening + API.decrypt(""));
				spelers.remove(player.getName());
				spelers.remove(player.getUniqueId().toString());
				Main.eventService.getConfig().set(SDBPlayer.decrypt("") + rekening + API.decrypt(""), spelers);
			}

			// Same removal for the player's OVERHEID accounts.
			for (String rekening : AccountRegistry.getAccountsByType(player, RekeningType.OVERHEID)) {
				List<String> spelers = Main.eventService.getConfig().getStringList(SDBPlayer.decrypt("") + rekening + API.decrypt(""));
				spelers.remove(player.getName());
				spelers.remove(player.getUniqueId().toString());
				Main.eventService.getConfig().set(SDBPlayer.decrypt("") + rekening + API.decrypt(""), spelers);
			}
		}
	}

	@WhyDoYouSkid
	public static void clearRegionMembers() {
		for (World w : Bukkit.getWorlds()) {
			// Only worlds whose name is a top-level key of worldConfig are changed.
			if (!Main.worldConfig.getConfig().getKeys(false).contains(w.getName())) {
				continue;
			}

			// Owners and members are emptied but the regions themselves stay, and no save of the
			// region manager is made here.
			for (ProtectedRegion region : me.wouter.minetopia.utils.server.worldguard.WorldGuardHelper.getWorldGuard().getRegionManager(w).getRegions().values()) {
				region.getOwners().clear();
				region.getMembers().clear();
			}
		}
	}

	@WhyDoYouSkid
	public static void clearAccountEntries() {
		for (String uuid : PlayerData.getPlayers(false)) {
			// Removes one key per player and leaves the rest of the player's section.
			PlayerStorage.getInstance().getConfig().set(uuid + SDBPlayer.decrypt(""), null);
		}
		Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
			@Override
			@WhyDoYouSkid
			public void run() {
				PlayerStorage.getInstance().saveFile();
			}
		});
		nl.raltavio.api.API.clearPlayerDataCache();
	}

	//reset alle pluginbestanden, verwijder specifieke data weer 1 voor 1
	@WhyDoYouSkid
	public static void resetAll() {
		for (String uuid : PlayerData.getPlayers(false)) {
			// Setting the bare UUID to null drops the player's whole section at once.
			PlayerStorage.getInstance().getConfig().set(uuid, null);
		}

		for (String str : PlotPlusData.getInstance().getConfig().getKeys(false)) {
			PlotPlusData.getInstance().getConfig().set(str, null);
		}

		// clearConfigKeys schedules its own save task, separate from the one below.
		resetPlayerFinances();
		clearConfigKeys();
		clearRegionMembers();
		Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
			@Override
			@WhyDoYouSkid
			public void run() {
				PlayerStorage.getInstance().saveFile();
				PlotPlusData.getInstance().save();
			}
		});
		nl.raltavio.api.API.clearPlayerDataCache();
	}

	@WhyDoYouSkid
	public static void zipDirectory(Path dirPath, Path zipPath) throws Exception {
		ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipPath.toFile()));

		class ZipFileVisitor extends SimpleFileVisitor<Path> {
			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
				// Entry names are paths relative to dirPath, so the archive holds the directory's
				// contents. Entries are made only in visitFile, so empty directories do not
				// appear.
				zipOut.putNextEntry(new ZipEntry(dirPath.relativize(file).toString()));
				Files.copy(file, zipOut);
				zipOut.closeEntry();

				return FileVisitResult.CONTINUE;
			}

		}
		// walkFileTree calls visitFile once for each file found under dirPath.
		Files.walkFileTree(dirPath, new ZipFileVisitor());

		zipOut.close();
	}

	@WhyDoYouSkid
	public static void clearPlotData() {
		for (String str : PlotPlusData.getInstance().getConfig().getKeys(false)) {
			PlotPlusData.getInstance().getConfig().set(str, null);
		}

		for (String uuid : PlayerData.getPlayers(false)) {
			// Two keys are removed per player, one with each suffix.
			PlayerStorage.getInstance().getConfig().set(uuid + SDBPlayer.decrypt(""), null);
			PlayerStorage.getInstance().getConfig().set(uuid + API.decrypt(""), null);
		}

		Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
			@Override
			@WhyDoYouSkid
			public void run() {
				PlayerStorage.getInstance().saveFile();
				PlotPlusData.getInstance().save();
			}
		});
		nl.raltavio.api.API.clearPlayerDataCache();
	}

}
