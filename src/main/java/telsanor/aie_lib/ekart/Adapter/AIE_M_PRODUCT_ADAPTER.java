/*
 * Shows a list of products as RecyclerView rows, taking every view id from a layout descriptor,
 * and lets each row put the product into a stored cart or take it out. Each bind loads the image
 * with Picasso and fills in the name, price, struck-through old price, tag icon and weight,
 * skipping any of these the descriptor leaves out. It then reads the product's stored quantity
 * from the cart. The qty array holds that quantity per position and is shared by the bind step and
 * the click listeners. The listeners use it to switch between the first add button on its own and
 * the minus, count and plus controls. After each cart change they fire the shared cart-change
 * trigger and write the new getCartCount value into a total view found in the activity.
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
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.Interface.AIE_I_CART;
import telsanor.aie_lib.ekart.Model.AIE_M_Cart;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_PRODUCTLAYOUT;
import telsanor.aie_lib.ekart.Util.AIE_U_LruBitmapCache;
import telsanor.aie_lib.ekart.Util.AIE_U_NEW_REQUEST;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AIE_M_PRODUCT_ADAPTER
        extends RecyclerView.Adapter<AIE_M_PRODUCT_ADAPTER.ProductViewHolder>
{
    ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_lists;
    Activity activity;
    ImageLoader imageLoader;
    AIE_I_CART aie_i_cart;
    AIE_M_PRODUCTLAYOUT aie_m_productlayout;
    /**
     * One slot per product, sized from the list when the adapter is built; both onBindViewHolder
     * and the listeners index it by adapter position.
     */
    int qty[];

    public AIE_M_PRODUCT_ADAPTER(Activity activity, ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_lists, AIE_M_PRODUCTLAYOUT aie_m_productlayout)
    {
        this.aie_m_product_lists = aie_m_product_lists;
        this.activity = activity;
        this.aie_m_productlayout = aie_m_productlayout;
        // An empty list gives a zero-length array, and the bind step checks for this before
        // writing to it.
        qty = new int[aie_m_product_lists.size()];
        aie_i_cart = new AIE_I_CART();

    }

    /**
     * Looks up each row view by an id from the descriptor. Price, old price, type and weight are
     * looked up only when their id is nonzero, so otherwise those fields stay null. Every use of
     * them in the bind step sits inside a try block for that reason.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView Product_name, product_qty,cart_text, Product_dprice, Product_weight, Product_price;
        ImageView Product_img, Product_type, cart_first_layout;
        public ImageView add_qty;
        public ImageView sub_qty;

        public ProductViewHolder(View v) {
            super(v);
            Product_name = (TextView) v.findViewById(aie_m_productlayout.getProduct_name());

            try {
                Product_img = (ImageView) v.findViewById(aie_m_productlayout.getProduct_image());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(aie_m_productlayout.getProduct_price()!=0)
                Product_price = (TextView) v.findViewById(aie_m_productlayout.getProduct_price());

            if(aie_m_productlayout.getProduct_dprice()!=0)
            {
                Product_dprice = (TextView) v.findViewById(aie_m_productlayout.getProduct_dprice());
            }
            if(aie_m_productlayout.getProduct_type()!=0)
                Product_type = (ImageView) v.findViewById(aie_m_productlayout.getProduct_type());
            if(aie_m_productlayout.getProduct_weight()!=0)
            {
                Product_weight = (TextView) v.findViewById(aie_m_productlayout.getProduct_weight());
            }
            // The first holder builds the cache and image loader that all rows share.
            if (imageLoader == null) {
                ImageLoader.ImageCache imageCache = new AIE_U_LruBitmapCache();
                imageLoader = new ImageLoader(AIE_U_NEW_REQUEST.newRequestQueue(activity), imageCache);
            }

            add_qty = (ImageView) v.findViewById(aie_m_productlayout.getCart_add());
            sub_qty = (ImageView) v.findViewById(aie_m_productlayout.getCart_sub());
            product_qty = (TextView) v.findViewById(aie_m_productlayout.getCart_quantity());
            cart_first_layout = (ImageView) v.findViewById(aie_m_productlayout.getFirst_layout());
            // Looked up in the activity, not in the row, so every holder points at the same cart
            // total view.
            cart_text = (TextView) activity.findViewById(aie_m_productlayout.getCart_total());
        }
    }

    @Override
    public AIE_M_PRODUCT_ADAPTER.ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // Passing the parent with false lets the RecyclerView supply the layout params while
        // leaving attachment of the row to it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(aie_m_productlayout.getLayout_name(),viewGroup,false);
        ProductViewHolder productViewHolder = new ProductViewHolder(v);
        return productViewHolder;
    }


    @Override
    public void onBindViewHolder(final ProductViewHolder productViewHolder, final int position)
    {
        AIE_M_PRODUCT_LIST aie_m_Product = aie_m_product_lists.get(position);
        try
        {

            Picasso picasso = Picasso.with(activity);
            String image = AIE_C_URL.getImghostname()+aie_m_Product.getImage();
            // Spaces in the path become %20 so the URL is valid; for example "a b.png" becomes
            // "a%20b.png".
            image = image.replaceAll(" ", "%20");
            // The same drawable serves as the placeholder while loading and as the error image.
            picasso.load(image).placeholder(R.drawable.splash_logo1).error(R.drawable.splash_logo1).into(productViewHolder.Product_img);

            // Builds the same escaped URL a second time only to print it.
            String imageurl = AIE_C_URL.getImghostname()+aie_m_Product.getImage().replaceAll(" ", "%20");
            System.out.println("image"+imageurl);
        }
        catch(Exception e)
        {
            System.out.println("imageexception");
            e.printStackTrace();
        }
        productViewHolder.Product_name.setText(aie_m_Product.getName());

        try {
            productViewHolder.Product_price.setText( String.valueOf(aie_m_Product.getPrice()));
        }catch(Exception e){e.printStackTrace();}


        try
        {
            System.out.println("aie_m_Product.getDprice()" + aie_m_Product.getDprice());
            // A nonzero old price shows with a rupee sign and a strike-through flag ORed onto the
            // existing paint flags, while zero hides the view with GONE. Holders are reused, so
            // both branches are needed to reset a row that last showed another product.
            if(aie_m_Product.getDprice()!=0)
            {
                productViewHolder.Product_dprice.setVisibility(View.VISIBLE);
                productViewHolder.Product_dprice.setText("\u20B9"+String.valueOf(aie_m_Product.getDprice()));
                productViewHolder.Product_dprice.setPaintFlags(productViewHolder.Product_dprice.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);

            }else
            {
                productViewHolder.Product_dprice.setVisibility(View.GONE);
            }
        }catch(Exception e){e.printStackTrace();}



        try
        {
            // Only a tag equal to "VEG" picks the first tag drawable, and any other value picks
            // the second. A null tag throws inside the try, so the row keeps whatever background
            // it had before.
            if(aie_m_Product.getTag().equals("VEG"))
                productViewHolder.Product_type.setBackgroundResource(aie_m_productlayout.getProduct_tag1());
            else
                productViewHolder.Product_type.setBackgroundResource(aie_m_productlayout.getProduct_tag2());
        }catch(Exception e){e.printStackTrace();}


        try
        {
            // The weight shows only when it is neither empty nor "0"; a null weight throws and is
            // caught, leaving visibility unchanged.
            if(!aie_m_Product.getWeight().equals("") && !aie_m_Product.getWeight().equals("0"))
            {
                productViewHolder.Product_weight.setVisibility(View.VISIBLE);
                System.out.println("aie_m_productlayout.getProduct_weight()"+aie_m_productlayout.getProduct_weight());
                productViewHolder.Product_weight.setText(aie_m_Product.getWeight());
            }else
            {
                productViewHolder.Product_weight.setVisibility(View.GONE);
            }
        }catch(Exception e){e.printStackTrace();}


        // Take the shown quantity from what is stored in the cart
        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        List<AIE_M_Cart> aie_m_cart = aie_d_cart_qry.getCart(activity);
        if(qty.length!= 0)
        {
            // Resetting to 0 before the scan makes a product with no cart entry show 0 instead of
            // a count left from an earlier bind. If several entries match, the last one wins.
            qty[position] = 0;
            for(int idx = 0;idx<aie_m_cart.size();idx++)
            {
                if(aie_m_cart.get(idx).getProduct_id().equals(aie_m_Product.getAie_product_id()))
                    qty[position] = aie_m_cart.get(idx).getProduct_qty();
            }
        }
        try
        {
            productViewHolder.product_qty.setText(String.valueOf(qty[position]));
        }catch(Exception e){e.printStackTrace();}
        // Listeners are set again on every bind because a recycled holder may now stand for a
        // different position.
        onclick_listeners(productViewHolder,position);

    }




    /**
     * Tags each of the four cart views with the position, so the handlers read the position from
     * the clicked view. It then shows either the first button alone (quantity 0) or the minus,
     * count and plus controls.
     */
    private void onclick_listeners(final ProductViewHolder holder, final int position)
    {
        System.out.println("qty[position] " + qty[position]);
        holder.cart_first_layout.setTag(position);
        holder.sub_qty.setTag(position);
        holder.product_qty.setTag(position);
        holder.add_qty.setTag(position);

        if(qty[position]==0){
            holder.cart_first_layout.setVisibility(View.VISIBLE);
            holder.sub_qty.setVisibility(View.GONE);
            holder.product_qty.setVisibility(View.GONE);
            holder.add_qty.setVisibility(View.GONE);
        }
        else{
            // INVISIBLE keeps the first button's space in the layout, unlike GONE, so the row does
            // not reflow when the controls appear.
            holder.cart_first_layout.setVisibility(View.INVISIBLE);
            holder.sub_qty.setVisibility(View.VISIBLE);
            holder.product_qty.setVisibility(View.VISIBLE);
            holder.add_qty.setVisibility(View.VISIBLE);
        }


        holder.cart_first_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
                // The total from getCartCount is checked against a limit of 99. Unlike the plus
                // button, the first button does nothing at all when the limit is reached.
                int qty = aie_d_cart_qry.getCartCount(activity);
                if(qty<99){
                    int position = (Integer)v.getTag();
                    AIE_D_CART_QRY aie_d_cart_qry1 = new AIE_D_CART_QRY();
                    // Builds a cart entry with quantity 1 and the product's price. The value
                    // addCart returns is stored as this product's new quantity.
                    AIE_M_Cart aie_m_cart1 = new AIE_M_Cart(aie_m_product_lists.get(position).getAie_product_id()
                            , 1,0,0, aie_m_product_lists.get(position).getAie_product_price());
                    System.out.println("product price" + aie_m_product_lists.get(position).getAie_product_price());

                    AIE_M_PRODUCT_ADAPTER.this.qty[position] = aie_d_cart_qry1.addCart(aie_m_cart1,activity);
                    holder.product_qty.setText(String.valueOf(AIE_M_PRODUCT_ADAPTER.this.qty[position]));


                    AIE_I_CART.getInstance().trigger_cart_change();
                    System.out.println("firsttextvalue"+String.valueOf(qty));
                    // Reuses the first query object after the add to read the updated total for
                    // the shared cart view.
                    holder.cart_text.setText(String.valueOf(aie_d_cart_qry.getCartCount(activity)));

                    if(AIE_M_PRODUCT_ADAPTER.this.qty[position]==0){
                        holder.cart_first_layout.setVisibility(View.VISIBLE);
                        holder.sub_qty.setVisibility(View.GONE);
                        holder.product_qty.setVisibility(View.GONE);
                        holder.add_qty.setVisibility(View.GONE);
                    }
                    else{
                        holder.cart_first_layout.setVisibility(View.INVISIBLE);
                        holder.sub_qty.setVisibility(View.VISIBLE);
                        holder.product_qty.setVisibility(View.VISIBLE);
                        holder.add_qty.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        holder.sub_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                int position = (Integer)v.getTag();

                AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
                // Passes the current stored quantity to subCart. The returned value becomes the
                // new quantity, and when it reaches 0 the row goes back to showing only the first
                // button.
                AIE_M_Cart aie_m_cart1 = new AIE_M_Cart(aie_m_product_lists.get(position).getAie_product_id()
                        , AIE_M_PRODUCT_ADAPTER.this.qty[position],0,0,aie_m_product_lists.get(position).getAie_product_price());
                AIE_M_PRODUCT_ADAPTER.this.qty[position]= aie_d_cart_qry.subCart(aie_m_cart1,activity);
                holder.product_qty.setText(String.valueOf(AIE_M_PRODUCT_ADAPTER.this.qty[position]));
                AIE_I_CART.getInstance().trigger_cart_change();
                AIE_D_CART_QRY aie_d_cart_qry1 = new AIE_D_CART_QRY();
                int qty = aie_d_cart_qry1.getCartCount(activity);
                holder.cart_text.setText(String.valueOf(qty));

                if(AIE_M_PRODUCT_ADAPTER.this.qty[position]==0){
                    holder.cart_first_layout.setVisibility(View.VISIBLE);
                    holder.sub_qty.setVisibility(View.GONE);
                    holder.product_qty.setVisibility(View.GONE);
                    holder.add_qty.setVisibility(View.GONE);
                }
                else{
                    holder.cart_first_layout.setVisibility(View.INVISIBLE);
                    holder.sub_qty.setVisibility(View.VISIBLE);
                    holder.product_qty.setVisibility(View.VISIBLE);
                    holder.add_qty.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.add_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
                int qty = aie_d_cart_qry.getCartCount(activity);
                // With a cart total of 99 the toast shows and nothing is added, while a total of
                // 98 lets one more unit in.
                if(qty>=99){
                    Toast.makeText(activity,"Only 99 items can be added to the cart. Please place another order",Toast.LENGTH_SHORT).show();
                }else {
                    int position = (Integer)v.getTag();
                    AIE_D_CART_QRY aie_d_cart_qry1 = new AIE_D_CART_QRY();
                    AIE_M_Cart aie_m_cart1 = new AIE_M_Cart(aie_m_product_lists.get(position).getAie_product_id()
                            , 1,0,0, aie_m_product_lists.get(position).getAie_product_price());

                    AIE_M_PRODUCT_ADAPTER.this.qty[position] = aie_d_cart_qry1.addCart(aie_m_cart1,activity);
                    holder.product_qty.setText(String.valueOf(AIE_M_PRODUCT_ADAPTER.this.qty[position]));


                    AIE_I_CART.getInstance().trigger_cart_change();
                    holder.cart_text.setText(String.valueOf(aie_d_cart_qry.getCartCount(activity)));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the current list size, not the length of the qty array fixed at
        // construction.
        return aie_m_product_lists.size();
    }




}
