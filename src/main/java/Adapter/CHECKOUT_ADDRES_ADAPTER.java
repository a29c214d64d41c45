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

public class CHECKOUT_ADDRES_ADAPTER   extends RecyclerView.Adapter<CHECKOUT_ADDRES_ADAPTER.MyOrderViewHolder> {
    Activity activity;
    public class MyOrderViewHolder extends RecyclerView.ViewHolder {
        protected TextView History_status_txtvw;
        protected TextView History_idval_txtvw;
        protected TextView History_placeddt_txtvw;
        RadioButton rb_address;
        public MyOrderViewHolder(View v) {
            super(v);
            History_status_txtvw =  (TextView)  v.findViewById(R.id.textView2);
            rb_address = (RadioButton) v.findViewById(R.id.rb_address);
        }
    }
    ArrayList<AIE_M_ADDRESS> aie_m_orderArray;


    public CHECKOUT_ADDRES_ADAPTER(Activity activity, ArrayList<AIE_M_ADDRESS> aie_m_orderArray) {
        this.aie_m_orderArray = aie_m_orderArray;

        this.activity=activity;
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkout_addres_adapter, viewGroup, false);
        return new MyOrderViewHolder(itemView);
    }





    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, final int position) {
        final AIE_M_ADDRESS aie_m_order=aie_m_orderArray.get(position);
         System.out.println("firstname"+ aie_m_orderArray.get(position).firstname);



        holder.History_status_txtvw.setText(aie_m_order.getFirstname()+"\n"+aie_m_order.address_1+","+aie_m_order.getCity()+ ",\nMobile No:"+aie_m_order.getMobile_number());



        holder.rb_address.setChecked(position == AIE_M_CHECKOUT.selectedAddressPosition);
        holder.rb_address.setTag(position);

        holder.rb_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AIE_M_CHECKOUT.selectedAddressPosition = (Integer)view.getTag();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return aie_m_orderArray.size();
    }

}
