/*
 * Shows a list of addresses as rows of text with a radio button, and keeps the checked row in the
 * static AIE_M_CHECKOUT.selectedAddressPosition instead of in the adapter. Binding reads that
 * shared index to decide each row's check state. A tap writes the tapped row's position into it
 * and redraws every row, so whichever row was checked before is cleared.
 */
package Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prirolin.donnebriyani.R;

import telsanor.aie_lib.ekart.Activity.AIE_M_CHECKOUT;
import telsanor.aie_lib.ekart.Model.AIE_M_ADDRESS;

import java.util.ArrayList;

public class CHECKOUT_ADDRES_ADAPTER   extends RecyclerView.Adapter<CHECKOUT_ADDRES_ADAPTER.AddressViewHolder> {
    Activity activity;
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        protected TextView address_txtvw;
        RadioButton rb_address;
        public AddressViewHolder(View v) {
            super(v);
            address_txtvw =  (TextView)  v.findViewById(R.id.textView2);
            rb_address = (RadioButton) v.findViewById(R.id.rb_address);
        }
    }
    /**
     * Indexed directly by adapter position, so positions here and the shared selected index refer
     * to the same list order.
     */
    ArrayList<AIE_M_ADDRESS> aie_m_addresses;


    public CHECKOUT_ADDRES_ADAPTER(Activity activity, ArrayList<AIE_M_ADDRESS> aie_m_addresses) {
        this.aie_m_addresses = aie_m_addresses;

        this.activity=activity;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkout_addres_adapter, viewGroup, false);
        return new AddressViewHolder(itemView);
    }





    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        final AIE_M_ADDRESS aie_m_address=aie_m_addresses.get(position);
         System.out.println("firstname"+ aie_m_addresses.get(position).firstname);



        // Builds three lines, e.g. a first name, then "address_1,city," and then "Mobile No:"
        // followed by the number.
        holder.address_txtvw.setText(aie_m_address.getFirstname()+"\n"+aie_m_address.address_1+","+aie_m_address.getCity()+ ",\nMobile No:"+aie_m_address.getMobile_number());



        // Set on every bind because holders are recycled; otherwise a reused radio could keep
        // another row's checked state.
        holder.rb_address.setChecked(position == AIE_M_CHECKOUT.selectedAddressPosition);
        // The tag captures the position at bind time, so the listener below reads it from the view
        // rather than from the bound row.
        holder.rb_address.setTag(position);

        holder.rb_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AIE_M_CHECKOUT.selectedAddressPosition = (Integer)view.getTag();
                // Rebinding all rows is what unchecks the previously selected radio; updating only
                // the tapped row would leave two radios checked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return aie_m_addresses.size();
    }

}
