/*
 * Binds a list of AdvData entries to rows of the list_item_adv layout and reuses row views. Each
 * row shows an icon and a title, plus the bought label or the price when the entry has an in-app
 * product.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.partial_fraction.R;

import java.util.ArrayList;

/**
 * Rows of the main screen: icon, title, and the price or bought state of its
 * in-app product
 */
public class AdvListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getView casts each element to AdvData, so an element of any other type throws
     * ClassCastException when its row is drawn.
     */
    private final ArrayList items;

    public AdvListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row gets the parent's layout params but is not attached here; the ListView
            // attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_adv, parent, false);
        }
        AdvData data = (AdvData) items.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(data.iconRes);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.title);
        // A reused row still holds its old text, so the price field is always set, to empty when
        // the entry has no product.
        String state = "";
        if (data.iapData != null) {
            state = data.iapData.purchased ? context.getString(R.string.purchased) : data.iapData.price;
        }
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(state);
        return convertView;
    }
}
