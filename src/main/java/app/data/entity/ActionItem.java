/*
 * Pairs a string resource id with an icon resource id.
 */
package app.data.entity;

public class ActionItem {
    public int stringRes;
    public int iconRes;

    public ActionItem(int stringRes, int iconRes) {
        this.stringRes = stringRes;
        this.iconRes = iconRes;
    }
}
