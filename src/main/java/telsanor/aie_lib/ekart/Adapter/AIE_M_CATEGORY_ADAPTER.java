/*
 * Shows categories as RecyclerView rows built from a layout descriptor, and opens a configurable
 * screen when a row's name or image is tapped. The holder finds the name and image views by the
 * descriptor's ids, creates the shared image loader on first construction, and registers itself as
 * click listener. onBindViewHolder sets the title and loads the image. A click resolves the target
 * activity class by name and passes the tapped category's id and title as extras.
 */
package telsanor.aie_lib.ekart.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_CATEGORYLAYOUT;
import telsanor.aie_lib.ekart.Util.AIE_U_LruBitmapCache;
import telsanor.aie_lib.ekart.Util.AIE_U_NEW_REQUEST;

import java.util.ArrayList;

public class AIE_M_CATEGORY_ADAPTER extends RecyclerView.Adapter<AIE_M_CATEGORY_ADAPTER.CategoryViewHolder>{

    ArrayList<AIE_M_CATEGORY> aie_m_categories_arr;
    ImageLoader imageLoader;
    Activity activity;
    AIE_M_CATEGORYLAYOUT aie_m_categorylayout;

    public AIE_M_CATEGORY_ADAPTER(Activity activity,ArrayList<AIE_M_CATEGORY> aie_m_categories_arr,AIE_M_CATEGORYLAYOUT aie_m_categorylayout) {
        this.aie_m_categories_arr = aie_m_categories_arr;
        this.activity=activity;
        this.aie_m_categorylayout=aie_m_categorylayout;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(aie_m_categorylayout.getLayout_name(), viewGroup, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        AIE_M_CATEGORY aie_m_category = aie_m_categories_arr.get(i);
        // The image URL is the host directly followed by the image path, with no separator and no
        // space encoding.
        categoryViewHolder.category_img.setImageUrl(new AIE_C_URL().getImghostname()+aie_m_category.getImage(), imageLoader);

        categoryViewHolder.category_name.setText(aie_m_category.getTitle());
    }

    @Override
    public int getItemCount() {
        return aie_m_categories_arr.size();
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView category_name;
        NetworkImageView category_img;
        public CategoryViewHolder(View v){
            super(v);
            category_name = (TextView) v.findViewById(aie_m_categorylayout.getCategory_name());
            category_img = (NetworkImageView) v.findViewById(aie_m_categorylayout.getCategory_image());
            // As in the cart adapter, the first holder builds the loader and cache that
            // onBindViewHolder uses for all rows.
            if (imageLoader == null) {
                ImageLoader.ImageCache imageCache = new AIE_U_LruBitmapCache();
                imageLoader = new ImageLoader(AIE_U_NEW_REQUEST.newRequestQueue(activity), imageCache);
            }
            // Only the name and the image forward taps to onClick; other parts of the row do not
            // react.
            category_name.setOnClickListener(this);
            category_img.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The holder's position at click time selects the category from the backing list.
            int itemPosition = getPosition();
            try {
                // getCall_program must hold a fully qualified class name. If no such class exists,
                // the exception is printed and no screen starts.
                Intent intent = new Intent(activity, Class.forName(aie_m_categorylayout.getCall_program()));
                intent.putExtra(AIE_APP_CONSTANTS.category_id,aie_m_categories_arr.get(itemPosition).getCategory_id());
                intent.putExtra(AIE_APP_CONSTANTS.category_name,aie_m_categories_arr.get(itemPosition).getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
