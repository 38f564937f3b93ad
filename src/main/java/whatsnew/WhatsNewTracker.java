package whatsnew;

import android.content.Context;

import com.norritec.partial_fraction.R;

import java.util.ArrayList;

import app.utils.PrefsHelper;

/**
 * What's-new entries (string-array whatsnew, oldest first) and how many of them were shown
 */
public class WhatsNewTracker {
    static final String shownKey = "whatsnew_shown";
    Context context;

    public WhatsNewTracker(Context ctx) {
        context = ctx;
    }

    public boolean shouldShow() {
        // A count below the array length means entries were added since the last markShown. With
        // no stored count, every entry is new.
        return PrefsHelper.getIntPref(context, shownKey, 0) < allEntries(context).length;
    }

    /**
     * The entries not yet shown, oldest first, each ending with a blank line
     */
    public ArrayList<String> getEntries(Context ctx) {
        String[] all = allEntries(ctx);
        ArrayList<String> list = new ArrayList<>();
        // Starts at the stored count, so only entries appended at the end of the array are treated
        // as new.
        for (int i = PrefsHelper.getIntPref(ctx, shownKey, 0); i < all.length; i++) {
            list.add(all[i] + "\n\n");
        }
        return list;
    }

    public void markShown(Context ctx) {
        // Stores the current length, so the dialog stays hidden until the array grows.
        PrefsHelper.setIntPref(ctx, shownKey, allEntries(ctx).length);
    }

    static String[] allEntries(Context ctx) {
        return ctx.getResources().getStringArray(R.array.whatsnew);
    }
}
