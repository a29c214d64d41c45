/*
 * Abstract base fragment for the side menu. onCreateView inflates the list and stores it in a
 * static field, and onActivityCreated then reads it. onActivityCreated queries the menu rows,
 * builds the group tree in memory, and attaches a SlidingMenuListAdapter with this fragment as the
 * child and group click listener. The click callbacks are left to subclasses, as is any use of the
 * SlidingMenu passed to setSlidingMenu.
 */
package telsanor.aie_lib.ekart.Slidebar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.DA.AIE_D_SIDEMENU_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU_GROUP;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU_ITEM;

import java.util.ArrayList;
import java.util.List;

public abstract class SlidingMenuListFragmentBase extends Fragment implements ExpandableListView.OnChildClickListener,
ExpandableListView.OnGroupClickListener{
	SlidingMenuListAdapter adapter;
	/**
	 * Static, so all instances share it, and it holds whichever view the latest onCreateView
	 * found.
	 */
	public static ExpandableListView SlidemenuListView;
	protected SlidingMenu menu = null;
	/**
	 * aie_setsidemenu only appends to this list and never clears it, so each call adds another set
	 * of groups.
	 */
	List<AIE_M_SIDEMENU_GROUP> aie_m_sidemenu_groups = new ArrayList<>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sliding_menu_holo_light_list, null);
		SlidemenuListView = (ExpandableListView) view.findViewById(R.id.slidingmenu_view);
		// Single choice mode lets the list keep one row marked as checked at a time.
		SlidemenuListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		AIE_D_SIDEMENU_QRY aie_d_sidemenu_qry = new AIE_D_SIDEMENU_QRY();
		
		List<AIE_M_SIDEMENU> aie_m_sidemenu_arr = aie_d_sidemenu_qry.getSideMenuGroups(this.getActivity());
		
		aie_setsidemenu(aie_m_sidemenu_arr);

		// The adapter receives this same list object, so it reads whatever aie_setsidemenu put
		// into it.
		adapter = new SlidingMenuListAdapter(getActivity(),R.layout.sliding_menu_holo_light_list_row,aie_m_sidemenu_groups);
		SlidemenuListView.setAdapter(adapter);
		SlidemenuListView.setOnChildClickListener(this);
		SlidemenuListView.setOnGroupClickListener(this);
		
	}
	/**
	 * Only rows with parent_id 0 become groups, in query order. A row with group_menu 0 becomes a
	 * group with no items. A row with group_menu 1 gets its children queried by its id. Each of
	 * those children that also has group_menu 1 gets one further level queried, which the adapters
	 * show as a nested list. Top-level rows with any other combination are skipped.
	 */
	private void aie_setsidemenu(List<AIE_M_SIDEMENU> aie_m_sidemenu_arr){
		AIE_M_SIDEMENU_GROUP aie_m_sidemenu_group;
		AIE_M_SIDEMENU_ITEM aie_m_sidemenu_item;
		System.out.println("array size::"+aie_m_sidemenu_arr.size());
		for(int i=0;i<aie_m_sidemenu_arr.size();i++){
			AIE_M_SIDEMENU aie_m_sidemenu = aie_m_sidemenu_arr.get(i);
			if((aie_m_sidemenu.getGroup_menu()==0) && (aie_m_sidemenu.getParent_id()==0)){
				aie_m_sidemenu_group = new AIE_M_SIDEMENU_GROUP();
				aie_m_sidemenu_group.setMenuicon(aie_m_sidemenu.getMenuicon());
				aie_m_sidemenu_group.setMenutext(aie_m_sidemenu.getMenutext());
				System.out.println("list fragment base g0 p0::"+aie_m_sidemenu.getMenutext());
				aie_m_sidemenu_group.setCall_program(aie_m_sidemenu.getCall_program());
				aie_m_sidemenu_group.setCall_program_parm(aie_m_sidemenu.getCall_program_parm());
				aie_m_sidemenu_group.setId(aie_m_sidemenu.getId());
				
				aie_m_sidemenu_groups.add(aie_m_sidemenu_group);
			}
			if((aie_m_sidemenu.getGroup_menu()==1) && (aie_m_sidemenu.getParent_id()==0)){
				aie_m_sidemenu_group = new AIE_M_SIDEMENU_GROUP();
				aie_m_sidemenu_group.setMenuicon(aie_m_sidemenu.getMenuicon());
				System.out.println("list fragment base g1 p0::"+aie_m_sidemenu.getMenutext());
				aie_m_sidemenu_group.setMenutext(aie_m_sidemenu.getMenutext());
				aie_m_sidemenu_group.setCall_program(aie_m_sidemenu.getCall_program());
				aie_m_sidemenu_group.setCall_program_parm(aie_m_sidemenu.getCall_program_parm());
				aie_m_sidemenu_group.setId(aie_m_sidemenu.getId());
				AIE_D_SIDEMENU_QRY aie_d_sidemenu_qry = new AIE_D_SIDEMENU_QRY();
				List<AIE_M_SIDEMENU> aie_m_sidemenus = aie_d_sidemenu_qry.getSideMenuChildMenu(SlidingMenuListFragmentBase.this.getActivity(),aie_m_sidemenu.getId());
				for(int j=0;j<aie_m_sidemenus.size();j++){
					// A new item is made for every child row, whether or not it turns out to have
					// sub-items.
					aie_m_sidemenu_item = new AIE_M_SIDEMENU_ITEM();
										
						// Nested group: collect its own child items
						if(aie_m_sidemenus.get(j).getGroup_menu() ==1){
							// The same query object is reused with the child's id. Grandchild
							// items copy text, call program and parameter, but no icon or id.
							List<AIE_M_SIDEMENU> aie_m_sidemenus_child = aie_d_sidemenu_qry.getSideMenuChildMenu(SlidingMenuListFragmentBase.this.getActivity(),aie_m_sidemenus.get(j).getId());
				            ArrayList<AIE_M_SIDEMENU_ITEM> aie_m_sidemenu_items = new ArrayList<AIE_M_SIDEMENU_ITEM>();
							for(int k =0;k<aie_m_sidemenus_child.size();k++){
								AIE_M_SIDEMENU_ITEM aie_m_sidemenu_child = new AIE_M_SIDEMENU_ITEM();
								System.out.println("sliding menu list fb:child child text"+aie_m_sidemenus_child.get(k).getMenutext());
								aie_m_sidemenu_child.setMenutext(aie_m_sidemenus_child.get(k).getMenutext());
								aie_m_sidemenu_child.setCall_program_parm(aie_m_sidemenus_child.get(k).getCall_program_parm());
								aie_m_sidemenu_child.setCall_program(aie_m_sidemenus_child.get(k).getCall_program());
								aie_m_sidemenu_items.add(aie_m_sidemenu_child);
							}
							aie_m_sidemenu_item.setAie_m_sidemenu_items(aie_m_sidemenu_items);
							
						}
						System.out.println("sliding menu list fb:child child text outside for:"+aie_m_sidemenus.get(j).getMenutext());
				        aie_m_sidemenu_item.setMenuicon("");
				        aie_m_sidemenu_item.setMenutext(aie_m_sidemenus.get(j).getMenutext());
				        aie_m_sidemenu_item.setCall_program_parm(aie_m_sidemenus.get(j).getCall_program_parm());
				        aie_m_sidemenu_item.setCall_program(aie_m_sidemenus.get(j).getCall_program());
				        aie_m_sidemenu_group.aie_m_sidemenu_items.add(aie_m_sidemenu_item);
				}
				// The group is added only after all its items are attached, so the adapter never
				// sees a half-built group.
				aie_m_sidemenu_groups.add(aie_m_sidemenu_group);
				
				System.out.println("SMLFB:"+aie_m_sidemenu_group.getMenutext());
			}
		}
		
	}

	/**
	 * Stores the sliding menu in the protected field for subclasses; nothing in this class reads
	 * it.
	 */
	public void setSlidingMenu(SlidingMenu menu) {
		this.menu = menu;
		
	}
	

}
