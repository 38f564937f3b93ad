/*
 * Shows each what's-new string as one row of the platform's single-text-line list item layout.
 */
package whatsnew;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One text row per what's-new entry
 */
public class WhatsNewAdapter extends ArrayAdapter<String> {
    public WhatsNewAdapter(Context ctx, List<String> items) {
        super(ctx, android.R.layout.simple_list_item_1, items);
    }
}
