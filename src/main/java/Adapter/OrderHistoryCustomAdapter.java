/*
 * Drives an expandable list in which each group is one order and its children are that order's
 * products. Products are found by taking the group's order id and using it as the key into the
 * child map. Group rows show the order number, a status label and the date. In each group, the
 * last child is not drawn as a product; it becomes a summary row that shows the order's total from
 * the header object.
 */
package Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirolin.donnebriyani.R;

import telsanor.aie_lib.ekart.Model.Order_History;
import telsanor.aie_lib.ekart.Model.Order_History_Products;

import java.util.HashMap;
import java.util.List;

public class OrderHistoryCustomAdapter extends BaseExpandableListAdapter {

    Activity activity;
    /**
     * Group order; each entry's getOrder_id() must be a key in _listDataChild, or getChild and
     * getChildrenCount dereference a null list.
     */
    private List<Order_History> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<Order_History_Products>> _listDataChild;

    private static LayoutInflater inflater = null;
    Double sum = 0.0;


    public OrderHistoryCustomAdapter(Activity activity, List<Order_History> listDataHeader,
                                            HashMap<String, List<Order_History_Products>> listDataChild) {
        this.activity = activity;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listDataChild;

        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Two-step lookup: from the group position to its order id, then from that key to the
        // product list, then indexed by child position.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getOrder_id())
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false below.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Order_History order_history = (Order_History) getGroup(groupPosition);
        // Inflates only when no recycled view is offered; a reused view has its text fields
        // overwritten below.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.orderhistory_list1, null);
        }

        TextView oNumber = (TextView) convertView.findViewById(R.id.order_number);
        TextView oDate = (TextView) convertView.findViewById(R.id.order_date);
        TextView order_status = (TextView) convertView.findViewById(R.id.order_status);



        // Maps the server status ids "1", "17", "2", "3", "5" and "7" to labels; any other id sets
        // no text on the status view.
        if(order_history.getOrder_status_id().equals("1")){
            order_status.setText("Order Pending");
        }else if(order_history.getOrder_status_id().equals("17")){
            order_status.setText("Initiated");
        }else if (order_history.getOrder_status_id().equals("2")){
            order_status.setText("Order Processing");
        }else if (order_history.getOrder_status_id().equals("3")){
            order_status.setText("Order Out for Delivery");
        }else if (order_history.getOrder_status_id().equals("5")){
            order_status.setText("Order Delivered");
        }else if (order_history.getOrder_status_id().equals("7")){
            order_status.setText("Cancelled");
        }

        oNumber.setText(order_history.getOrder_id());
        // Keeps only the first ten characters of the date string, e.g. the date part of a
        // "yyyy-MM-dd hh:mm:ss" value; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        oDate.setText(order_history.getDate_added().substring(0,10));
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getOrder_id())
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Order_History_Products product = (Order_History_Products) getChild(groupPosition, childPosition);
        // Same recycling rule as the group view: inflate once, then reuse and overwrite.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.order_history_products, null);
        }

        TextView product_name = (TextView) convertView.findViewById(R.id.product_name);
        TextView product_quantity = (TextView) convertView.findViewById(R.id.product_quantity);
        TextView product_price = (TextView) convertView.findViewById(R.id.product_price);
        TextView product_multiply = (TextView) convertView.findViewById(R.id.product_multiply);
        TextView product_total = (TextView) convertView.findViewById(R.id.product_total);


        TextView total_price_txt = (TextView) convertView.findViewById(R.id.total_price_txt);
        TextView reorder_btn = (TextView) convertView.findViewById(R.id.reorder_btn);
        TextView total_price = (TextView) convertView.findViewById(R.id.total_price);
        TextView product_qty = (TextView) convertView.findViewById(R.id.product_qty);
        TextView product_equal = (TextView) convertView.findViewById(R.id.product_equal);
        RelativeLayout rlproductlist = (RelativeLayout) convertView.findViewById(R.id.rlproductlist);



        Button rbtn = (Button) convertView.findViewById(R.id.reorder_btn);
        rbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The last child becomes the summary row. Its product line is hidden and the total label,
        // value and operator texts are reset. For a group with three children, the first two
        // appear as product lines and the third shows the order total.
        if (isLastChild) {

            total_price_txt.setVisibility(View.VISIBLE);
            total_price.setVisibility(View.VISIBLE);
            reorder_btn.setVisibility(View.INVISIBLE);
            rlproductlist.setVisibility(View.GONE);
            // The operator texts are cleared because a recycled view may still show "X" and "="
            // from a product row.
            product_multiply.setText("");
            product_equal.setText("");


            // Total comes from the group's Order_History, not from summing the children, prefixed
            // with the currency string resource.
            total_price.setText(activity.getResources().getString(R.string.aie_chkout_rupee_txt) +String.valueOf(_listDataHeader
                    .get(groupPosition).getTotal())+"");
            sum = 0.0;
        } else {
            sum = sum + product.getTotal();

            // Both branches set every visibility explicitly, so a view recycled from a summary row
            // does not keep the total fields visible.
            total_price_txt.setVisibility(View.GONE);
            total_price.setVisibility(View.GONE);
            reorder_btn.setVisibility(View.GONE);
            rlproductlist.setVisibility(View.VISIBLE);

            product_multiply.setText("X");
            product_equal.setText("=");
            product_name.setText(product.getName());
            // Price and line total are each prefixed with the same currency string, and the
            // quantity is converted with String.valueOf.
            product_price.setText(activity.getResources().getString(R.string.aie_chkout_rupee_txt) + product.getPrice());
            product_total.setText(activity.getResources().getString(R.string.aie_chkout_rupee_txt) + product.getTotal());
            product_qty.setText(String.valueOf(product.getQuantity()));
        }
        return convertView;
    }

}
