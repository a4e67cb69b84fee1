// Stand-in for org.bukkit.inventory.meta.BookMeta (Bukkit API): a written book's title, author and pages.
package org.bukkit.inventory.meta;

public interface BookMeta extends ItemMeta {

    String getTitle();

    boolean setTitle(String title);

    void setAuthor(String author);

    void addPage(String... pages);

    @Override
    BookMeta clone();
}
