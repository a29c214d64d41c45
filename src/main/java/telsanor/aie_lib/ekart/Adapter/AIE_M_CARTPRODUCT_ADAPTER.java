/*
 * Binds cart entries to RecyclerView rows whose layout and view ids come from a layout descriptor,
 * so one adapter can serve differently designed cart screens. onCreateViewHolder inflates the
 * descriptor's layout. The holder then finds each view whose id is nonzero and, on first
 * construction, builds the shared Volley image loader. onBindViewHolder fills name, price,
 * struck-through old price, tag icon, weight, quantity and line total from the entry and its
 * product. Each field is set in its own try block, so one failing field does not stop the rest of
 * the row.
 */
package telsanor.aie_lib.ekart.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_Cart;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_CARTPRODUCT_LAYOUT;
import telsanor.aie_lib.ekart.Util.AIE_U_LruBitmapCache;
import telsanor.aie_lib.ekart.Util.AIE_U_NEW_REQUEST;

import java.util.ArrayList;

public class AIE_M_CARTPRODUCT_ADAPTER extends RecyclerView.Adapter<AIE_M_CARTPRODUCT_ADAPTER.ProductViewHolder>{

    ArrayList<AIE_M_Cart> aie_m_carts;
    /**
     * Left null by the constructor and created by the first ProductViewHolder, which always exists
     * before any bind uses it.
     */
    ImageLoader imageLoader;
    Activity activity;
    AIE_M_CARTPRODUCT_LAYOUT aie_m_cartproduct_layout;

    public AIE_M_CARTPRODUCT_ADAPTER(Activity activity,ArrayList<AIE_M_Cart> aie_m_carts,AIE_M_CARTPRODUCT_LAYOUT aie_m_cartproduct_layout) {
        this.aie_m_carts = aie_m_carts;
        this.activity=activity;
        this.aie_m_cartproduct_layout=aie_m_cartproduct_layout;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(aie_m_cartproduct_layout.getLayout_name(), viewGroup, false);
        return new AIE_M_CARTPRODUCT_ADAPTER.ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AIE_M_CARTPRODUCT_ADAPTER.ProductViewHolder productViewHolder, int i) {
        AIE_M_Cart aie_m_cart = aie_m_carts.get(i);
        AIE_M_PRODUCT_LIST aie_m_product = aie_m_cart.getProduct_lists();

        try{
            // Unlike the banner slider, no slash is added between host and image path. Spaces
            // become %20, so a name like "red apple.jpg" still forms a usable URL.
            productViewHolder.Product_img.setImageUrl((new AIE_C_URL().getImghostname()+ aie_m_product.getImage()).replaceAll(" ","%20"), imageLoader);
            String image = new AIE_C_URL().getImghostname()+ aie_m_product.getImage();
            System.out.println("image"+image);
        }catch (Exception e){e.printStackTrace();}
        productViewHolder.Product_name.setText(aie_m_product.getName());
        try{
            productViewHolder.Product_price.setText(String.valueOf(aie_m_product.getPrice()));
        }catch (Exception e){e.printStackTrace();}
        try{
            // A zero discount price hides the view. Visibility is set in both branches so a
            // recycled row never keeps another product's old price showing.
            if(aie_m_product.getDprice()!=0){
                productViewHolder.Product_dprice.setVisibility(View.VISIBLE);
                productViewHolder.Product_dprice.setText("\u20B9"+String.valueOf(aie_m_product.getDprice()));
                productViewHolder.Product_dprice.setPaintFlags(productViewHolder.Product_dprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                productViewHolder.Product_dprice.setVisibility(View.GONE);
            }
        }catch (Exception e){e.printStackTrace();}

        try{
            // Only the exact string "VEG" selects the first tag drawable. Every other tag,
            // including lowercase "veg", gets the second, and a null tag throws and is caught.
            if(aie_m_product.getTag().equals("VEG")){
                productViewHolder.Product_type.setBackgroundResource(aie_m_cartproduct_layout.getProduct_tag1());
            }
            else
                productViewHolder.Product_type.setBackgroundResource(aie_m_cartproduct_layout.getProduct_tag2());

        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // An empty weight hides the view. A null weight throws here and is caught, leaving the
            // view as it was.
            if(aie_m_product.getWeight().equals("")){
                productViewHolder.Product_weight.setVisibility(View.GONE);
            }else{
                productViewHolder.Product_weight.setVisibility(View.VISIBLE);
                System.out.println("aie_m_cartproduct_layout.getProduct_weight()"+aie_m_cartproduct_layout.getProduct_weight());
                productViewHolder.Product_weight.setText(aie_m_product.getWeight());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Shows the count as a multiplier, e.g. " X 3".
            productViewHolder.product_qty.setText(" X "+aie_m_cart.getProduct_qty());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{

            // The line total is quantity times unit price, e.g. 3 units at 50 give 150. A null
            // quantity throws and leaves the previous text.
            productViewHolder.total.setText(String.valueOf(aie_m_cart.getProduct_qty().intValue()*aie_m_product.getPrice()));
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {
        return aie_m_carts.size();
    }


    /**
     * Non-static, so it can read the adapter's layout descriptor and image loader. A descriptor id
     * of 0 means the layout has no such view, and that field stays null.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder{

        TextView Product_name;
        TextView Product_price;
        TextView Product_dprice;
        TextView Product_weight;
        ImageView Product_type;
        NetworkImageView Product_img;
        public ImageView add_qty,sub_qty;
        ImageView cart_first_layout;
        TextView product_qty,total;
        public ProductViewHolder(View v){
            super(v);
            Product_name = (TextView) v.findViewById(aie_m_cartproduct_layout.getProduct_name());
            try {
                Product_img = (NetworkImageView) v.findViewById(aie_m_cartproduct_layout.getProduct_image());
            }catch (Exception e){e.printStackTrace();}


            if(aie_m_cartproduct_layout.getProduct_price()!=0){
                Product_price = (TextView) v.findViewById(aie_m_cartproduct_layout.getProduct_price());
            }

            if(aie_m_cartproduct_layout.getProduct_dprice()!=0){
                Product_dprice = (TextView) v.findViewById(aie_m_cartproduct_layout.getProduct_dprice());
            }

            if(aie_m_cartproduct_layout.getProduct_type()!=0){
                Product_type = (ImageView) v.findViewById(aie_m_cartproduct_layout.getProduct_type());
            }

            if(aie_m_cartproduct_layout.getProduct_weight()!=0){
                Product_weight = (TextView) v.findViewById(aie_m_cartproduct_layout.getProduct_weight());
            }

            // The first holder builds the cache and image loader that all rows share.
            if (imageLoader == null) {
                ImageLoader.ImageCache imageCache = new AIE_U_LruBitmapCache();
                imageLoader = new ImageLoader(AIE_U_NEW_REQUEST.newRequestQueue(activity), imageCache);
            }


            if(aie_m_cartproduct_layout.getCart_quantity()!=0){
                product_qty=(TextView)v.findViewById(aie_m_cartproduct_layout.getCart_quantity());
            }
            if (aie_m_cartproduct_layout.getTotal()!=0){
                total=(TextView)v.findViewById(aie_m_cartproduct_layout.getTotal());
            }




        }
    }

    }
