/*
 * Represents one speed dial shortcut with an id, name, address, favicon string and position. It is
 * built on top of ActionItem, whose string and icon resource fields are reused as text and image
 * defaults. New objects, including copies, start those two resources at 0. A static block
 * assembles a fixed list of seven default shortcuts. The mask constructor and copyWithDefaults
 * choose, field by field, between an argument and either a fixed default or the source object's
 * value, and equals and hashCode leave the two resource fields out.
 */
package app.data.entity;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SpeedDial extends ActionItem {
    public long id;
    @NonNull
    public String name;
    @NonNull
    public String address;
    @NonNull
    public String favicon;
    /**
     * currentPosition is -1 after the no-argument constructor, in the mask constructor when bit
     * 0x10 is set, and in every built-in entry.
     */
    public int currentPosition;

    // Builds the default speed dial list; the list is not stored.
    static {
        // Every entry uses id 0 and position -1, the same values a no-argument SpeedDial gets.
        kotlin.collections.CollectionsKt.listOf(new SpeedDial[]{
                new SpeedDial(0, "YouTube", "https://www.youtube.com", "https://s.ytimg.com/yts/mobile/img/apple-touch-icon-144x144-precomposed-vflopw1IA.png", -1),
                new SpeedDial(0, "Facebook", "https://www.facebook.com", "https://static.xx.fbcdn.net/rsrc.php/v3/ye/r/a36n03MSzp1.png", -1),
                new SpeedDial(0, "Twitter", "https://twitter.com", "https://abs.twimg.com/responsive-web/web/icon-ios.8ea219d4.png", -1),
                new SpeedDial(0, "Twitch", "https://www.twitch.tv", "https://static.twitchcdn.net/assets/favicon-32-d6025c14e900565d6177.png", -1),
                new SpeedDial(0, "Amazon", "https://www.amazon.com/video", "https://www.amazon.com/favicon.ico", -1),
                new SpeedDial(0, "Deezer", "https://www.deezer.com", "https://e-cdns-files.dzcdn.net/cache/images/common/favicon/favicon-256x256.37ca2d4f52f47137b0517b2da0d85eee.png", -1),
                new SpeedDial(0, "BBC", "https://www.bbc.com", "http://www.bbc.co.uk/apple-touch-icon-precomposed.png", -1)
        });
    }

    public SpeedDial(long id, @NonNull String name, @NonNull String address, @NonNull String favicon, int currentPosition) {
        // Both ActionItem resources start at 0; they change later only through setTextDefault,
        // setImageDefault or the public fields.
        super(0, 0);
        this.id = id;
        this.name = name;
        this.address = address;
        this.favicon = favicon;
        this.currentPosition = currentPosition;
    }

    @NonNull
    public SpeedDial copy(long id, @NonNull String name, @NonNull String address, @NonNull String favicon, int currentPosition) {
        // The copy's text and image defaults are 0, not this object's values, because the
        // constructor resets them.
        return new SpeedDial(id, name, address, favicon, currentPosition);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    @NonNull
    public String getFavicon() {
        return favicon;
    }

    // The stored textDefault and imageDefault columns are the string and icon resources of ActionItem.
    public int getTextDefault() {
        return stringRes;
    }

    public void setTextDefault(int textDefault) {
        this.stringRes = textDefault;
    }

    public int getImageDefault() {
        return iconRes;
    }

    public void setImageDefault(int imageDefault) {
        this.iconRes = imageDefault;
    }

    public void setFavicon(@NonNull String favicon) {
        this.favicon = favicon;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setAddress(@NonNull String address) {
        this.address = address;
    }

    public SpeedDial() {
        // Strings start empty, with id 0 and position -1.
        this(0L, "", "", "", -1);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public SpeedDial(long id, String name, String address, String favicon, int currentPosition, int mask) {
        // Example: mask 0x11 sets bits 1 and 0x10, giving id 0 and position -1 while name, address
        // and favicon pass through; bits above 0x10 are never read.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : address,
                (mask & 8) != 0 ? "" : favicon, (mask & 0x10) != 0 ? -1 : currentPosition);
    }

    // Each set bit of mask keeps the matching value of speedDial instead of the argument.
    public static SpeedDial copyWithDefaults(SpeedDial speedDial, long id, String name, String address,
                                             String favicon, int currentPosition, int mask) {
        // Example: mask 0x0E keeps the name, address and favicon of speedDial and takes id and
        // position from the arguments; speedDial must not be null, because copy is called on it
        // for any mask.
        return speedDial.copy((mask & 1) != 0 ? speedDial.id : id, (mask & 2) != 0 ? speedDial.name : name,
                (mask & 4) != 0 ? speedDial.address : address, (mask & 8) != 0 ? speedDial.favicon : favicon,
                (mask & 0x10) != 0 ? speedDial.currentPosition : currentPosition);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its halves; the position is added unchanged,
        // so a position of -1 contributes -1.
        int result = (int) (this.id ^ this.id >>> 32);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.address != null ? this.address.hashCode() : 0);
        result = 31 * result + (this.favicon != null ? this.favicon.hashCode() : 0);
        return 31 * result + this.currentPosition;
    }

    @NonNull
    @Override
    public String toString() {
        return "SpeedDial(id=" + this.id +
                ", name=" + this.name +
                ", address=" + this.address +
                ", favicon=" + this.favicon +
                ", currentPosition=" + this.currentPosition + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other instanceof SpeedDial) {
            SpeedDial sd = (SpeedDial) other;
            // The ActionItem resource fields are not compared, so two shortcuts that differ only
            // in text or image default are equal and hash alike.
            return id == sd.id
                    && Objects.equals(name, sd.name)
                    && Objects.equals(address, sd.address)
                    && Objects.equals(favicon, sd.favicon)
                    && currentPosition == sd.currentPosition;
        }

        return false;
    }
}
