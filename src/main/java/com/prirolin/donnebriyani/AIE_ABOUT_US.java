/*
 * Shows the about screen and makes one text view become a clickable link when it is tapped.
 * onCreate sets the layout before looking up the view, then attaches the listener. On the first
 * tap, the view's text is replaced with the HTML string resource.
 */
package com.prirolin.donnebriyani;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class AIE_ABOUT_US extends Activity {

    TextView prirolin_link_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        aie_dcl_variables();
        onClickListeners();
    }

    public void aie_dcl_variables(){
        prirolin_link_address = (TextView) findViewById(R.id.prirolin_link);
    }

    public void onClickListeners(){

        prirolin_link_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                            // Parsing the HTML, linkifying and setting LinkMovementMethod are all
                            // needed for links in the text to respond to later taps; without the
                            // movement method they render but do nothing.
                            prirolin_link_address.setText(Html.fromHtml(getString(R.string.Prirolin_link)));
                            Linkify.addLinks(prirolin_link_address, Linkify.ALL);
                            prirolin_link_address.setMovementMethod(LinkMovementMethod.getInstance());


            }
        });
    }
}
