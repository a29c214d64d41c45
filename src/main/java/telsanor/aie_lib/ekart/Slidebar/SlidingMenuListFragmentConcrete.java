/*
 * Turns taps in an expandable side menu into navigation. Each entry carries a call program string
 * and an optional parameter written as key=value. Most call programs name an activity class, which
 * is loaded by reflection from a fixed package prefix and started with the parameter as an intent
 * extra. A group entry can instead log out, open a share chooser or open the dialer. Both handlers
 * return false.
 */
package telsanor.aie_lib.ekart.Slidebar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU_GROUP;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU_ITEM;

/**
 * The menu field that each successful navigation toggles comes from the base class.
 */
public class SlidingMenuListFragmentConcrete extends SlidingMenuListFragmentBase {





	/**
	 * Only a child whose call program equals AIE_M_PRODUCT_LIST_T1 leads anywhere; a tap on any
	 * other child only writes the log lines.
	 */
	@Override
public		boolean onChildClick(ExpandableListView parent, View v,

                              int groupPosition, int childPosition, long id) {

		System.out.println("click child"+groupPosition+"chid"+childPosition);


		// Get the selected item from the adapter by child position.
		AIE_M_SIDEMENU_ITEM aie_m_sidemenu_item = (AIE_M_SIDEMENU_ITEM) parent
				.getExpandableListAdapter().getChild(groupPosition,
						childPosition);

		System.out.print("smlfc:RESULT:::: position clicked gp"
				+ groupPosition
				+ "cp"
				+ childPosition);

		System.out.println("smlfc:RESULT::::"
				+ aie_m_sidemenu_item.getCall_program().equals(
				"AIE_M_PRODUCT_LIST_T1"));
		boolean flag = aie_m_sidemenu_item.getCall_program().equals(
				"AIE_M_PRODUCT_LIST_T1");
		
		if (flag) {
		
		try {
			
			// The class name is the package prefix constant followed by the call program, so the
			// call program must match an activity's simple class name exactly; a
			// ClassNotFoundException skips both startActivity and the menu toggle.
			Class<?> mCallProgram = Class.forName(AIE_APP_CONSTANTS.Class_M_Activities+aie_m_sidemenu_item.getCall_program());

			
			Intent intent1 = new Intent(getActivity(), mCallProgram);
			// split passed parameter and pass to called class
			try {
				// pass parameter eg myparm=1
				String arrParam[] = aie_m_sidemenu_item.getCall_program_parm()
						.split("=");

				// if parameter length is not 0
				System.out.println("aie_m_sidemenu_group.getCall_program_parm()"
						+ arrParam[0] + arrParam[1]);
				// For a parameter such as myparm=1 the split gives [myparm, 1] and the extra
				// myparm is set to 1. A parameter without '=' makes arrParam[1] throw in the log
				// line above, so the catch skips both extras, including the category name.
				if (arrParam.length > 0) {
					intent1.putExtra(arrParam[0], arrParam[1]);
				}
				// The entry's menu text is passed under the category name key.
				intent1.putExtra(AIE_APP_CONSTANTS.category_name,aie_m_sidemenu_item.getMenutext());

			} catch (Exception e) {
				e.printStackTrace();
			}

			
			
			startActivity(intent1);
			// The menu is toggled only after the activity has been started.
			menu.toggle();
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		

		}
		return false;
	}

	/**
	 * Group taps are dispatched on the call program: Logout, AIE_M_SHAREFEEDBACK_T1 and AIE_M_CALL
	 * are handled here, and any other value is treated as an activity class name, as for a child
	 * entry.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {


		// Get the selected item from the adapter by group position.
		AIE_M_SIDEMENU_GROUP aie_m_sidemenu_group = (AIE_M_SIDEMENU_GROUP) parent.getExpandableListAdapter()
				.getGroup(groupPosition);

		try {
			System.out.println("aie_m_sidemenu_group.getCall_program()"
					+ aie_m_sidemenu_group.getCall_program());
			
			if(aie_m_sidemenu_group.getCall_program().equals("Logout"))
			{
			// Writing 0 makes the stored customer id equal to the default that readers of this key
			// get when nothing is stored.
			Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id,0);
			Toast.makeText(getActivity(), "User Logged out",
					Toast.LENGTH_SHORT).show();

			Class<?> mCallProgram = Class.forName(AIE_APP_CONSTANTS.Class_M_Activities+"AIE_M_MAIN_T1");

			Intent intent1 = new Intent(getActivity(), mCallProgram);
			
			 // With CLEAR_TOP, if the main activity is already in the task, the activities above
			 // it are finished, so back does not return to screens opened before logout.
			 intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 
			startActivity(intent1);

			
			}
			else if (aie_m_sidemenu_group.getCall_program().equals("AIE_M_SHAREFEEDBACK_T1")){
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Add data to the intent, the receiving app will decide
				// what to do with it.

				// pass parameter eg myparm=1
				String arrParam[] = aie_m_sidemenu_group.getCall_program_parm()
						.split("=");
				// The text to share is the value after '=' in the group's parameter; for example,
				// text=hello shares hello.
				String shareBody = arrParam[1];
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Brightmart App");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				
				
			}
			else if (aie_m_sidemenu_group.getCall_program().equals("AIE_M_CALL")) {
				
					// pass parameter eg myparm=1
					String arrParam[] = aie_m_sidemenu_group.getCall_program_parm()
							.split("=");
					 // ACTION_DIAL opens the dialer with the number filled in but does not place
					 // the call; tel=12345 fills in 12345.
					 Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",arrParam[1], null));
					 startActivity(intent);
					
			}
				else {

					Class<?> mCallProgram = Class.forName(AIE_APP_CONSTANTS.Class_M_Activities+aie_m_sidemenu_group.getCall_program());

					Intent intent1 = new Intent(getActivity(), mCallProgram);
					// split passed parameter and pass to called class
					try {
						System.out
								.println("aie_m_sidemenu_group.getCall_program_parm()"
										+ aie_m_sidemenu_group.getCall_program_parm());
						// pass parameter eg myparm=1
						String arrParam[] = aie_m_sidemenu_group
								.getCall_program_parm().split("=");

						// if parameter length is not 0

						if (arrParam.length > 0) {
							// A parameter without '=' throws here, and the catch lets the activity
							// start with no extra.
							intent1.putExtra(arrParam[0], arrParam[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);

					
					
					
				}
			// Reached after every branch above unless the class lookup failed.
			menu.toggle();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Returning false leaves the list's own group handling, such as expand and collapse, in
		// place.
		return false;
	}

	

}
