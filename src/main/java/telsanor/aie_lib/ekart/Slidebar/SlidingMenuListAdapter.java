/*
 * Adapts a list of side-menu groups to an expandable list. Each group becomes a row with its text,
 * an icon looked up by name among the app's drawables, and an expand indicator that only the group
 * at position 1 shows. A child item becomes a plain row, or, when it has sub-items of its own, a
 * nested CustExpListview driven by SlidingMenuListChildAdapter for that group and child position.
 * Counts, items and ids are read from the list on every call.
 */
package telsanor.aie_lib.ekart.Slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU_GROUP;

import java.util.List;

public class SlidingMenuListAdapter extends BaseExpandableListAdapter{
	private Context context;
	private int rowViewResourceId;
	/**
	 * Groups as built by the caller; each child row reads the group's aie_m_sidemenu_items list,
	 * and a nested row reads that item's own sub-items.
	 */
	private List<AIE_M_SIDEMENU_GROUP> aie_m_sidemenu_groups;
	private LayoutInflater inflater;
	/**
	 * These three view fields are reassigned at the start of every getGroupView and getChildView
	 * call, so they only ever refer to the row being bound at that moment.
	 */
	private ImageView slidingMenuItemIcon;
	private ImageView slidingMenuIndicator;
	private TextView slidingMenuItemName;
	
	public SlidingMenuListAdapter(Context context, int rowViewResourceId,
			   List<AIE_M_SIDEMENU_GROUP> aie_m_sidemenu_groups){
		this.context = context;
		this.rowViewResourceId = rowViewResourceId;
		this.aie_m_sidemenu_groups = aie_m_sidemenu_groups;
		inflater = LayoutInflater.from(context);
		
	}
	@Override
	public int getGroupCount() {
		return aie_m_sidemenu_groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes groupPosition is in range; the count is the size of that group's item list, so a
		// group with no items has zero children.
		return aie_m_sidemenu_groups.get(groupPosition).aie_m_sidemenu_items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return aie_m_sidemenu_groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return aie_m_sidemenu_groups.get(groupPosition).aie_m_sidemenu_items.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids come from each model's getId; because hasStableIds returns true, the
		// list treats an equal id as the same element across refreshes.
		return aie_m_sidemenu_groups.get(groupPosition).getId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return aie_m_sidemenu_groups.get(groupPosition).aie_m_sidemenu_items.get(childPosition).getId();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// A recycled row is reused as it is, and a new one is inflated only when the list has none
		// to offer.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.sliding_menu_holo_light_list_row, parent,false);
		}
		slidingMenuItemIcon = (ImageView)convertView.findViewById(R.id.row_icon);
		slidingMenuItemName = (TextView)convertView.findViewById(R.id.row_title);
		slidingMenuIndicator = (ImageView)convertView.findViewById(R.id.row_icon_right);
		slidingMenuItemName.setText(aie_m_sidemenu_groups.get(groupPosition).getMenutext());
		
		//Child setting indicator
		if(groupPosition == 1){
			slidingMenuIndicator.setBackgroundResource(R.drawable.plus_collapse);
			if(isExpanded){
				slidingMenuIndicator.setBackgroundResource(R.drawable.minus_expand);
			}
		}else{
			slidingMenuIndicator.setBackgroundDrawable(null);
		
		}
		//For Rendering Sliding Menu Group Icons
		String s ="@drawable/"+aie_m_sidemenu_groups.get(groupPosition).getMenuicon();
		// The name becomes "@drawable/name" and is resolved in the app's package. Any exception is
		// printed, and the row is returned with its text already set.
		try{
			int imageResource = this.context.getResources().getIdentifier(s, null,context.getPackageName());
			slidingMenuItemIcon.setImageResource(imageResource);
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View aie_RowView;
		
		// Items with sub-items are rendered as a nested expandable list
		if(aie_m_sidemenu_groups.get(groupPosition).aie_m_sidemenu_items.get(childPosition).getAie_m_sidemenu_items().size()>0){
			CustExpListview aie_ChildExpList = new CustExpListview(context);
			aie_ChildExpList.setAdapter(new SlidingMenuListChildAdapter(context,R.layout.sliding_menu_holo_light_list_child_row,
				    aie_m_sidemenu_groups.get(groupPosition),childPosition));
			aie_RowView = aie_ChildExpList;
		}
		else
		{
			// Plain item row; a recycled row is reused, a recycled nested list is not.
			if(convertView==null || convertView instanceof CustExpListview){
				
				// A recycled nested list does not have the plain row layout, so a new row is
				// inflated rather than bound.
				convertView = inflater.inflate(R.layout.sliding_menu_holo_light_list_child_row, parent,false);
			}
			slidingMenuItemIcon = (ImageView)convertView.findViewById(R.id.row_icon);
			slidingMenuItemName = (TextView)convertView.findViewById(R.id.row_title);
			slidingMenuItemName.setText(aie_m_sidemenu_groups.get(groupPosition).aie_m_sidemenu_items.get(childPosition).getMenutext());
			//For Rendering Sliding Menu Child Icons
			String s ="@drawable/"+aie_m_sidemenu_groups.get(groupPosition).aie_m_sidemenu_items.get(childPosition).getMenuicon();
			try{
				int imageResource = this.context.getResources().getIdentifier(s, null,context.getPackageName());
				slidingMenuItemIcon.setImageResource(imageResource);
			}catch(Exception e){
				e.printStackTrace();
			}
			aie_RowView = convertView;
		}
		return aie_RowView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
	 * whole value: 3 at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
	 */
	private int getDipsFromPixel(int pixels) {
		// Get the Screen density.
		float scale = this.context.getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}
	

}
