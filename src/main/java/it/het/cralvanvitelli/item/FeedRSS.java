/*
 * Holds the four strings of one feed entry. The getters return them as stored and the setters
 * replace them without checks, so passing null undoes the empty default.
 */
package it.het.cralvanvitelli.item;

/**
 * One entry of an RSS feed, filled field by field by the feed parser. The fields are
 * package-private so FeedRSS$$Parcelable can read and write them directly.
 */
public class FeedRSS {
    /**
     * Start empty rather than null: FeedAdapter trims every field, and an entry without, say, a
     * pubDate element (an Atom entry) would otherwise fail when it is shown.
     */
    String title = "";
    /**
     * FeedRSS$$Parcelable writes and reads the four fields in declaration order, title first and
     * pubDate last.
     */
    String description = "";
    String link = "";
    String pubDate = "";

    /**
     * The parser creates an empty entry and sets each field as it meets the element.
     * FeedRSS$$Parcelable.read also needs this constructor.
     */
    public FeedRSS() {
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The value is stored as the feed text gives it, and nothing here parses it as a date.
     */
    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
