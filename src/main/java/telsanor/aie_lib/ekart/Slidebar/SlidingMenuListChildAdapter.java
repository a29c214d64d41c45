/*
 * Presents one item of a group as its own single-group expandable list. The group row is the item
 * at childposition, and its children are that item's sub-items, so every method goes through
 * aie_m_sidemenu_items.get(childposition). Tapping a child row builds an activity class name from
 * a constant prefix and the child's call program, loads it, and starts it. It passes at most one
 * key=value extra plus the child's menu text. SlidingMenuListAdapter creates one instance for each
 * nested row it draws.
 */
package telsanor.aie_lib.ekart.Slidebar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU_GROUP;

public class SlidingMenuListChildAdapter extends  BaseExpandableListAdapter{
	private Context context;
	private int rowViewResourceId;
	private LayoutInflater inflater;
	private ImageView slidingMenuItemIcon;
	private ImageView slidingMenuIndicator;
	private TextView slidingMenuItemName;
	/**
	 * The group and the index are fixed at construction; every lookup assumes childposition is
	 * still valid in that group's item list.
	 */
	private AIE_M_SIDEMENU_GROUP aie_m_sidemenu_group;
	int childposition;
	
	public SlidingMenuListChildAdapter(Context context, int rowViewResourceId,
			   AIE_M_SIDEMENU_GROUP aie_m_sidemenu_group,int childposition){
		this.context = context;
		this.rowViewResourceId = rowViewResourceId;
		this.aie_m_sidemenu_group = aie_m_sidemenu_group;
		inflater = LayoutInflater.from(context);
		this.childposition=childposition;
	}

	@Override
	public int getGroupCount() {
		// There is always exactly one group, so the groupPosition arguments below are not used to
		// pick data.
		return 1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The number of children is the number of sub-items under the selected item.
		return aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().get(childPosition).getId();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView==null){
			// The group row uses the same layout as plain child rows in the outer list, so a
			// nested header lines up with its sibling items.
			convertView = inflater.inflate(R.layout.sliding_menu_holo_light_list_child_row, parent,false);
		}
		slidingMenuItemIcon = (ImageView)convertView.findViewById(R.id.row_icon);
		slidingMenuItemName = (TextView)convertView.findViewById(R.id.row_title);
		slidingMenuIndicator = (ImageView)convertView.findViewById(R.id.row_icon_right);
		slidingMenuItemName.setText(aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getMenutext());
		
		//For Rendering Sliding Menu Group Icons
		String s ="@drawable/"+aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getMenuicon();
		try{
			int imageResource = this.context.getResources().getIdentifier(s, null,context.getPackageName());
			slidingMenuItemIcon.setImageResource(imageResource);
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView==null){
			
			// Third-level rows use their own cc_row layout.
			convertView = inflater.inflate(R.layout.sliding_menu_holo_light_list_cc_row, parent,false);
		}
		slidingMenuItemIcon = (ImageView)convertView.findViewById(R.id.row_icon);
		slidingMenuItemName = (TextView)convertView.findViewById(R.id.row_title);
		slidingMenuItemName.setText(aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().get(childPosition).getMenutext());
		//For Rendering Sliding Menu Child Icons
		String s ="@drawable/"+aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().get(childPosition).getMenuicon();
		// Any exception here is printed. If it happens before the listener is set, the row is
		// returned without a click handler.
		try{
			int imageResource = this.context.getResources().getIdentifier(s, null,context.getPackageName());
			slidingMenuItemIcon.setImageResource(imageResource);
			
			// A new listener is set on each bind and replaces any earlier one, so a recycled row
			// always opens the child it currently shows. childPosition is final so that the
			// anonymous class can capture it.
			convertView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Resolve the target activity from the item's program name
                    Class<?> r =null;
                    try {
                        // The class name is the constant prefix followed by the item's call
                        // program; if it is not found, the tap does nothing.
                        r =Class.forName(AIE_APP_CONSTANTS.Class_M_Activities+aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().get(childPosition).getCall_program());
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    Intent in = new Intent(context,r);
                    // Parameter is given as "key=value"
                    String call_parm[] = aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().get(childPosition).getCall_program_parm().split("=");
                    if(call_parm.length >1){
                        System.out.println("aie_m_sidemenu_group.getCall_program_parm()"+call_parm[0]+call_parm[1]);
                        in.putExtra(call_parm[0], call_parm[1]);
                    }
                    // The child's menu text is added under category_name on every tap, whether or
                    // not a parameter extra was added.
                    in.putExtra(AIE_APP_CONSTANTS.category_name, aie_m_sidemenu_group.aie_m_sidemenu_items.get(childposition).getAie_m_sidemenu_items().get(childPosition).getMenutext());
                    // The qualified this is needed because inside the anonymous listener a bare
                    // this refers to the listener, not the adapter.
                    SlidingMenuListChildAdapter.this.context.startActivity(in);
                    System.out.println("click on child" +groupPosition+"child" +childPosition);
                }
            });
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
