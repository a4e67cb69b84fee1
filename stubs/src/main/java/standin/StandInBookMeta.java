// Stand-in server part: the meta of written books and book-and-quills (title, author, pages).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.inventory.meta.BookMeta;

public class StandInBookMeta extends StandInItemMeta implements BookMeta {
    String title;
    String author;
    List<String> pages = new ArrayList<>();

    StandInBookMeta(StandInItemMeta from) {
        super(from);
        if (from instanceof StandInBookMeta) {
            StandInBookMeta b = (StandInBookMeta) from;
            title = b.title;
            author = b.author;
            pages = new ArrayList<>(b.pages);
        }
    }

    @Override
    String metaType() {
        return "BOOK";
    }

    @Override
    boolean isEmpty() {
        return super.isEmpty() && title == null && author == null && pages.isEmpty();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean setTitle(String title) {
        if (title != null && title.length() > 32) {
            return false;
        }
        this.title = title;
        return true;
    }

    @Override
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public void addPage(String... pages) {
        // Null pages become empty, but unlike the server's book meta, no limit on page count or
        // page length is applied.
        for (String page : pages) {
            this.pages.add(page == null ? "" : page);
        }
    }

    @Override
    public StandInBookMeta clone() {
        return new StandInBookMeta(this);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (title != null) {
            map.put("title", title);
        }
        if (author != null) {
            map.put("author", author);
        }
        if (!pages.isEmpty()) {
            map.put("pages", new ArrayList<>(pages));
        }
        return map;
    }

    @Override
    @SuppressWarnings("unchecked")
    void deserialize(Map<String, Object> map) {
        super.deserialize(map);
        title = (String) map.get("title");
        author = (String) map.get("author");
        if (map.get("pages") instanceof List) {
            for (Object o : (List<Object>) map.get("pages")) {
                pages.add(String.valueOf(o));
            }
        }
    }

    @Override
    boolean sameAs(StandInItemMeta o) {
        StandInBookMeta b = (StandInBookMeta) o;
        return super.sameAs(o) && Objects.equals(title, b.title) && Objects.equals(author, b.author) && pages.equals(b.pages);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hash(title, author, pages);
    }
}
