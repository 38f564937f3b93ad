/*
 * Feeds an adapter view from a list of AppCategory sections, showing all their items as one flat
 * run of rows. getCount sums the section sizes. getItem and getView turn a flat position back into
 * a section and offset through AppCategory.locate, storing the result in the shared position
 * field. Each row uses one layout whose header block appears only on a section's first item and
 * carries that section's title.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ArrayList sections = new ArrayList<String>();
	/**
	 * Overwritten by each getItem and getView call, so it holds only the most recent lookup.
	 */
	ItemPosition position = new ItemPosition();
	public AppListAdapter(Context c,ArrayList items) {
		super();
		inflater=LayoutInflater.from(c);
		this.sections=items;
			
	}
	/**
	 * Sections with no items add nothing and so produce no rows.
	 */
	public int getCount() {
		int count=0;
		for (int i=0;i<sections.size();i++) {
			count+=(((AppCategory)(sections.get(i))).getItems().size());
			}
        return count;
		}
	public Object getItem(int position) {
        this.position = AppCategory.locate(sections ,  position);
		return((AppCategory)(sections.get(this.position.sectionIndex))).getItems().get(this.position.offset);
		}
    /**
     * The flat position doubles as the row id.
     */
    public long getItemId(int arg0) {
		return arg0;
        }
	public View getView(int position, View convertView, ViewGroup parent)
	{
	ViewHolder holder;
    // Child views are looked up once per inflated row and cached in a ViewHolder on the tag. A
    // recycled row reuses them, which is why both paths below set the header visibility and the
    // item fields again.
    if (convertView==null) {
                convertView=inflater.inflate(app.ui.LayoutIds.layoutItem,null);
                holder=new ViewHolder();
                holder.title=(TextView)convertView.findViewById(app.ui.IdsManager.titleView);
                holder.subtitle=(TextView)convertView.findViewById(app.ui.IdsManager.subtitleView);
                holder.icon=(ImageView)convertView.findViewById(app.ui.IdsManager.iconView);
                holder.header=(LinearLayout)convertView.findViewById(app.ui.IdsManager.headerView);
                holder.content=(LinearLayout)convertView.findViewById(app.ui.IdsManager.contentView);
                holder.headerTitle=(TextView)convertView.findViewById(app.ui.IdsManager.headerTitleView);
                convertView.setTag(holder);
            }
        else {
              holder=(ViewHolder)convertView.getTag();
            }
		
		
        this.position = AppCategory.locate(sections ,  position);

	
    // Each item is cast to AppEntry; any other object in a section's list fails here with a
    // ClassCastException.
    AppEntry item=(AppEntry) (((AppCategory)(sections.get(this.position.sectionIndex))).getItems().get(this.position.offset));
		
		// Example: with sections of 3 and 2 items, flat positions 0 and 3 have offset 0, so those
		// rows show the header with their section's title.
		if(this.position.offset == 0) {
		    holder.header.setVisibility(View.VISIBLE);
			holder.content.setVisibility(View.VISIBLE);
			holder.title.setText(item.title);
            holder.subtitle.setText(item.subtitle);
			holder.icon.setImageResource(item.iconRes);
		    holder.headerTitle.setText(((AppCategory)( (sections.get(this.position.sectionIndex)))).getTitle());
			return convertView;
		}
		// Other rows hide the header with GONE so it takes no space in the row.
		holder.header.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			holder.title.setText(item.title);
            holder.subtitle.setText(item.subtitle);
			holder.icon.setImageResource(item.iconRes);

		return convertView;
	}
	static class ViewHolder{
		TextView title;
        LinearLayout header;
        TextView subtitle;
        ImageView icon;
        TextView headerTitle;
		LinearLayout content;
		// здесь перечисляются объекты элементов нашего View в соответствующем формате
	}


	
}
