package whatsnew;

import android.content.Context;

import java.util.ArrayList;

/**
 * Items of the what's-new screen: every entry, newest first
 */
public abstract class ItemListFactory {
    public static ArrayList<String> createList(Context ctx) {
        String[] all = WhatsNewTracker.allEntries(ctx);
        ArrayList<String> list = new ArrayList<>();
        // Walks the resource backwards, since the resource is oldest first. Unlike getEntries, no
        // blank lines are appended.
        for (int i = all.length - 1; i >= 0; i--) {
            list.add(all[i]);
        }
        return list;
    }
}
