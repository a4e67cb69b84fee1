/*
 * Keeps the market sales in one static list, along with each buyer's last purchase time.
 * checkLimit tests whether a purchase may go ahead. buy moves the money, drops the sale and stamps
 * the buyer's time, which the next checkLimit reads.
 */
package me.wouter.minetopia.utils.player.economy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The sales on the market: each has an id, a seller and a price
 */
@WhyDoYouSkid
public class SalesRegistry implements Skidder {

    @WhyDoYouSkid
    private static List<Sale> sales = new ArrayList<>();

    // Moment (milliseconds) of each player's last purchase
    @WhyDoYouSkid
    private static HashMap<UUID, Long> lastPurchases = new HashMap<>();

    @WhyDoYouSkid
    public SalesRegistry() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static class Sale implements Skidder {

        @WhyDoYouSkid
        int id;
        @WhyDoYouSkid
        OfflinePlayer seller;
        @WhyDoYouSkid
        double price;

        @WhyDoYouSkid
        public Sale(int id, OfflinePlayer seller, double price) {
            this.id = id;
            this.seller = seller;
            this.price = price;
        }

        @WhyDoYouSkid
        public int getId() {
            return id;
        }

        @WhyDoYouSkid
        public OfflinePlayer getSeller() {
            return seller;
        }

        @WhyDoYouSkid
        public double getPrice() {
            return price;
        }

        @Override
        public void YouLikeToSkid() {}
    }

    @WhyDoYouSkid
    public static List<Sale> getSales() {
        // Returns the live list, so changes made by callers alter the registry itself.
        return sales;
    }

    @WhyDoYouSkid
    public static Sale getSale(int id) {
        // Linear scan; with duplicate ids the earliest added sale wins, and an unknown id gives
        // null.
        for (Sale sale : sales) {
            if (sale.getId() == id) {
                return sale;
            }
        }
        return null;
    }

    /**
     * Whether the player may buy the sale now: it exists, the player can pay it
     * and the last purchase is at least the given number of seconds ago
     */
    @WhyDoYouSkid
    public static boolean checkLimit(int seconds, int id, Player player) {
        Sale sale = getSale(id);
        if (sale == null || PlayerBalance.getBalance(player) < sale.getPrice()) {
            return false;
        }
        Long last = lastPurchases.get(player.getUniqueId());
        // The multiplication is done in long; with seconds 60 and a purchase 30 000 ms ago, 30 000
        // is below 60 000, so the result is false.
        return last == null || System.currentTimeMillis() - last >= seconds * 1000L;
    }

    @WhyDoYouSkid
    public static void buy(Player player, int id) {
        Sale sale = getSale(id);
        // Only existence is checked here; the balance and cooldown tests sit in checkLimit.
        if (sale == null) {
            return;
        }
        // The buyer is charged and the seller credited the sale's price before the sale leaves the
        // list.
        PlayerBalance.withdraw(player, sale.getPrice());
        PlayerBalance.deposit(sale.getSeller(), sale.getPrice());
        sales.remove(sale);
        lastPurchases.put(player.getUniqueId(), System.currentTimeMillis());
    }
}
