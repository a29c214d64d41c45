/*
 * Builds a banner slider entirely inside the constructor. Each banner with status 1 becomes a
 * fit-scaled slide, captioned with its name, whose image loads from the image host. The slider
 * then gets an accordion transition, a custom indicator, a description animation and a timed
 * cycle. The object keeps no state afterwards.
 */
package telsanor.aie_lib.ekart.Adapter;

import android.app.Activity;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_BANNER;

import java.util.ArrayList;

public class AIE_M_BANNER_ADAPTER {

    public AIE_M_BANNER_ADAPTER(ArrayList<AIE_M_BANNER> aie_m_banners, SliderLayout trending_slider, int trending_slider_name, Activity activity)
    {
        // List order is kept. Banners with any status other than 1 are skipped, so a list with no
        // active banners leaves the slider empty.
        for (int i = 0; i < aie_m_banners.size(); i++) {

            if(aie_m_banners.get(i).getStatus()==1) {
                DefaultSliderView sliderView = new DefaultSliderView(activity);

                System.out.println("banner"+new AIE_C_URL().getImghostname() + "/" +aie_m_banners.get(i).getImage());
                // Host and image are joined with a slash, so image "b1.jpg" becomes host +
                // "/b1.jpg".
                sliderView
                        .description(aie_m_banners.get(i).getName())
                        .image(new AIE_C_URL().getImghostname() + "/" +aie_m_banners.get(i).getImage())
                        .setScaleType(BaseSliderView.ScaleType.Fit);
                trending_slider.addSlider(sliderView);
            }
        }
        trending_slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        trending_slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

        // Replaces the preset indicator with the PagerIndicator whose view id is
        // trending_slider_name, looked up in the activity's layout.
        trending_slider.setCustomIndicator((PagerIndicator) activity.findViewById(trending_slider_name));
        trending_slider.setCustomAnimation(new DescriptionAnimation());
        trending_slider.setDuration(4000);

        trending_slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);

    }
}
