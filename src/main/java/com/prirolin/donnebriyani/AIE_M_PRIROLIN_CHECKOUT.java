/*
 * Runs the checkout screen. It reads the cart total, VAT and delivery charge through the library's
 * query classes and shows the amount payable, loads the saved delivery addresses into a list, and
 * lets the user pick a delivery date and time. Results from background work arrive through the
 * handler, promo_handler and order_handler fields set in onCreate; these Handlers are created on
 * the main thread, so they update views there. An order can only be placed when the total is at
 * least 350 and an address exists; it is then built from Prefs and the on-screen fields and passed
 * to getStoreStatus.
 */
package com.prirolin.donnebriyani;

import Adapter.CHECKOUT_ADDRES_ADAPTER;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Activity.AIE_M_CHECKOUT;
import telsanor.aie_lib.ekart.Adapter.AIE_M_CARTPRODUCT_ADAPTER;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_TAX_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_ORDER;
import telsanor.aie_lib.ekart.Model.AIE_M_TAX;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_CARTPRODUCT_LAYOUT;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.solovyev.android.views.llm.DividerItemDecoration;

/**
 * Subclass of the library checkout activity; the fields it uses but does not declare (handlers,
 * address and cart lists, promo views) come from AIE_M_CHECKOUT.
 */
public class AIE_M_PRIROLIN_CHECKOUT extends AIE_M_CHECKOUT {

    EditText lastname;
    RecyclerView mRecyclerView;
    TextView date_picker, time_picker, Tax, Delivery_Charge, Total, discount, rup_sym1, vat_textview, Add_address, subtotal;
    Button btn_submit, promo_code_button;
    ImageView arr_rgt;
    /**
     * Ids passed to showDialog and matched in onCreateDialog; the two values must stay distinct.
     */
    static final int DATE_PICKER_ID = 1111;
    static final int TIME_DIALOG_ID = 1112;
    /**
     * Current delivery date and time; month is zero-based as Calendar gives it, hour is 0 to 23.
     */
    private int year, month, day, hour, minute;
    RelativeLayout deliver_address;
    TextView customer_name;
    boolean aie_validation = true;
    /**
     * Total rounded to at most three decimals, recomputed on each submit tap.
     */
    private double ttotal;

    /**
     * Stores the picked date so that the dialog and the order's delivery date agree; the shown
     * month is month + 1 because DatePicker months start at 0.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            date_picker.setText(day + "-" + (month + 1) + "-" + year + " "); //changing text in text view

        }
    };
    /**
     * Keeps the 24-hour values in hour and minute and shows them in 12-hour form through
     * updateTime.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay,
                                      int minutes) {
                    hour = hourOfDay;
                    minute = minutes;
                    updateTime(hour, minute);
                }
            };



    /**
     * Left-pads a single digit with a zero, so 7 becomes "07" and 12 stays "12".
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Copies the AIE_DB database file before anything else runs; see exportDatabse.
        exportDatabse("AIE_DB");
        // Points the library's request and image base URLs at the backend before any fetch below
        // starts.
        AIE_C_URL.setHostname("http://203.0.113.10:3000");
        AIE_C_URL.setImghostname("http://203.0.113.10:3000");
        // Clears any coupon left over from an earlier visit, so the first aie_set_price subtracts
        // a discount of 0.
        Prefs.putString(AIE_APP_CONSTANTS.discount_code, "0");
        Prefs.putBoolean(AIE_APP_CONSTANTS.offer, false);
        Prefs.putDouble(AIE_APP_CONSTANTS.discount_amount, 0.0);
        // The content view must be set before the lookups in aie_dcl_layout_variables_t1 and
        // aie_dcl_toolbar2, or findViewById returns null.
        aie_main_layout_t1();
        aie_dcl_layout_variables_t1();
        aie_dcl_toolbar2();
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Maps the library cart adapter onto this layout's row view ids.
        aie_m_cartproduct_layout = new AIE_M_CARTPRODUCT_LAYOUT();
        aie_m_cartproduct_layout.setLayout_name(R.layout.checkout_productlist);
        aie_m_cartproduct_layout.setProduct_name(R.id.num_txtvw);
        aie_m_cartproduct_layout.setProduct_price(R.id.item_txtvw);
        aie_m_cartproduct_layout.setCart_quantity(R.id.qty_txtvw);
        aie_m_cartproduct_layout.setTotal(R.id.numb_txtv);

        // First use of handler: fills the cart product list when the cart fetch started below
        // reports back.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                product_recylerview.setAdapter(new AIE_M_CARTPRODUCT_ADAPTER(AIE_M_PRIROLIN_CHECKOUT.this
                        , aie_m_carts, aie_m_cartproduct_layout));
            }
        };

        // Shows the discount sent under "message" as a negative figure, then recalculates.
        // aie_set_price takes the discount from Prefs rather than from this message, so the total
        // reflects whatever discount_amount holds at that point.
        promo_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                System.out.println("discount amount" + b.getDouble("message"));
                discount.setText("-" + b.getDouble("message"));
                aie_set_price();
            }
        };

        // After an order is placed, sends the confirmation SMS with the cart amount and order id,
        // shows the id, and returns to the product screen. CLEAR_TOP removes the activities
        // stacked above that screen if it is already open, and finish closes this one.
        order_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                aie_send_conform_SMS(b.getDouble("cart_amount"), b.getInt("order_id"));
                Toast.makeText(AIE_M_PRIROLIN_CHECKOUT.this, "Order Successfully placed, order id: " + b.getInt("order_id"), Toast.LENGTH_LONG).show();
                Intent in = new Intent(AIE_M_PRIROLIN_CHECKOUT.this, AIE_M_PRODUCT_T3.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();

            }
        };

        // Starts the cart fetch while handler still points at the cart-list Handler above.
        aie_fetch_checkout_product();
        product_recylerview = (RecyclerView) findViewById(R.id.rc_checkout_product);
        LinearLayoutManager linearLayoutManager = new
                org.solovyev.android.views.llm.LinearLayoutManager(this);
        product_recylerview.addItemDecoration(new DividerItemDecoration(this, null));
        product_recylerview.setLayoutManager(linearLayoutManager);
        // Needs the TextViews bound by aie_dcl_layout_variables_t1, since it writes into them.
        aie_set_price();
        onClickListeners();

        //Getting current date
        Calendar c = Calendar.getInstance();
        //Initialising the datepicker and timepicker with current date
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Shows today as day-month-year, with the month shifted from Calendar's zero-based value.
        date_picker.setText(day + "-" + (month + 1) + "-" + year + " "); //changing text in text view

        Calendar c1 = Calendar.getInstance();
        hour = c1.get(Calendar.HOUR_OF_DAY);
        minute = c1.get(Calendar.MINUTE);
        updateTime(hour, minute);

        // The field is reassigned here, so from now on messages sent to handler fill the address
        // list in mRecyclerView instead of the cart list.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                System.out.println("checkarray" + aie_m_address_list.size());
                CHECKOUT_ADDRES_ADAPTER aie_adp_obj_ca = new CHECKOUT_ADDRES_ADAPTER(AIE_M_PRIROLIN_CHECKOUT.this, aie_m_address_list);
                mRecyclerView.setAdapter(aie_adp_obj_ca);
            }
        };

        // Loads the addresses that the Handler above puts into mRecyclerView.
        aie_fetch_address();

        // Only the time formatter is set to GMT+05:30; the date part uses the device time zone.
        // The result is only printed.
        DateFormat df = DateFormat.getTimeInstance();
        DateFormat df1 = DateFormat.getDateInstance();
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String gmtTime = df.format(new Date());
        System.out.println("current time" + gmtTime+df1.format(new Date()));

    }

    /**
     * Recomputes the displayed figures as cart total + delivery charge − stored discount. For
     * example, cart 400, delivery 30 and discount 20 give a total of 410. The delivery charge is
     * read back from its TextView, so it is parsed after it has been written.
     */
    private void aie_set_price() {

        AIE_D_TAX_QRY tax = new AIE_D_TAX_QRY();
        AIE_M_TAX vat_tax = tax.getVatTax(AIE_M_PRIROLIN_CHECKOUT.this);
        // With a zero VAT rate the VAT row and its symbol are hidden, but Tax still gets the text
        // so that submit can parse it.
        if (vat_tax.getRate() == 0) {

            rup_sym1.setVisibility(View.GONE);
            vat_textview.setVisibility(View.GONE);
            Tax.setText(String.valueOf(vat_tax.getRate()));
            Tax.setVisibility(View.GONE);
        } else {
            Tax.setText(String.valueOf(vat_tax.getRate()));
        }

        AIE_D_TAX_QRY delvery = new AIE_D_TAX_QRY();
        AIE_M_TAX delivery_obj = delvery.getDeliveryTax(AIE_M_PRIROLIN_CHECKOUT.this);
        Delivery_Charge.setText("" + delivery_obj.getRate());

        AIE_D_CART_QRY total_qry = new AIE_D_CART_QRY();
        Double total_obj = total_qry.getCartTotal(AIE_M_PRIROLIN_CHECKOUT.this);
        System.out.println("ccctotal_obj" + total_obj);
        double sum_total;
        // Delivery_Charge must hold an integer string here, because Integer.parseInt throws on
        // text such as "30.0".
        sum_total = total_obj + (Integer.parseInt(Delivery_Charge.getText().toString().trim())) - Prefs.getDouble(AIE_APP_CONSTANTS.discount_amount, 0.0);
        Total.setText("" + (sum_total));
        // The subtotal is the cart total alone, before delivery and discount.
        subtotal.setText("" + total_obj);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onResume() {
        super.onResume();
        // Once the first list has arrived, coming back (from adding an address) fetches it again.
        if (mRecyclerView.getAdapter() != null) {
            aie_fetch_address();
        }
    }

    /**
     * Copies the app's database file from the system data directory into the app's files directory
     * as store_backup.db. Nothing happens if the files directory is not writable or the database
     * does not exist. Any I/O error is printed and ignored.
     */
    public void exportDatabse(String databaseName) {
        try {
            File sd = getFilesDir();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                // File collapses the doubled slashes, so this resolves to
                // data/<package>/databases/<name> under the data directory.
                String currentDBPath = "//data//" + getPackageName() + "//databases//" + databaseName + "";
                String backupDBPath = "store_backup.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Transfers the whole file in one call starting at position 0; each run
                    // overwrites the backup.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The address row, the Add_address text and the arrow all open the same add-address screen;
     * onResume then reloads the list.
     */
    private void onClickListeners() {

        deliver_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AIE_M_PRIROLIN_CHECKOUT.this, AIE_M_ADD_ADDRESS_T3.class);
                startActivity(i);
            }
        });

        Add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AIE_M_PRIROLIN_CHECKOUT.this, AIE_M_ADD_ADDRESS_T3.class);
                startActivity(i);
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // US symbols keep the decimal point a dot, so Double.parseDouble accepts the
                // formatted text on any device locale. For example, 349.9996 formats as "350" and
                // passes the 350 check.
                DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
                ttotal = Double.parseDouble(df.format(aie_gettotal_amount()));

                // orders below the minimum amount are not delivered
                if (ttotal >= 350.0) {
                    // Without at least one address, the get(selectedAddressPosition) below would
                    // have nothing to read.
                    if (aie_m_address_list.isEmpty()) {
                        Toast.makeText(AIE_M_PRIROLIN_CHECKOUT.this, "Please add a delivery address", Toast.LENGTH_LONG).show();
                        return;
                    }
                    AIE_M_ORDER aie_m_order = new AIE_M_ORDER();
                    // This store id is replaced by the setStore_id call further down, so the value
                    // sent comes from AIE_APP_CONSTANTS.store_id.
                    aie_m_order.setStore_id(Prefs.getInt(AIE_APP_CONSTANTS.shop_id, 0));
                    aie_m_order.setCustomer_id(Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0));
                    aie_m_order.setTotal(Double.parseDouble(df.format(aie_gettotal_amount())));
                    WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
                    // Formats the Wi-Fi interface's IPv4 address as dotted text for the order
                    // record.
                    String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                    aie_m_order.setIp(ip);
                    aie_m_order.setAddress_id(aie_m_address_list.get(selectedAddressPosition).getAddress_id());
                    aie_m_order.setPayment_method("Cash On Delivery");
                    aie_m_order.setOrder_status_id(1);
                    aie_m_order.setOrder_status("pending");
                    aie_m_order.setEmail(Prefs.getString(AIE_APP_CONSTANTS.shared_customer_email, ""));
                    aie_m_order.setMobile_number(Prefs.getString(AIE_APP_CONSTANTS.shared_customer_mobile, ""));

                    // Tax and Delivery_Charge are parsed from their TextViews, so they must hold
                    // plain numbers set by aie_set_price.
                    aie_m_order.setTax(Double.valueOf(Tax.getText().toString()));
                    aie_m_order.setTax1(Double.parseDouble(Delivery_Charge.getText().toString()));
                    aie_m_order.setStore_name("Sample Kitchen");
                    aie_m_order.setStore_id(Integer.parseInt(AIE_APP_CONSTANTS.store_id));
                    aie_m_order.setCoupon_discount(Double.parseDouble(df.format(Prefs.getDouble(AIE_APP_CONSTANTS.discount_amount, 0.0))));
                    aie_m_order.setCoupon_code(Prefs.getString(AIE_APP_CONSTANTS.discount_code, ""));
                    aie_m_order.setRedeem_discount(Double.parseDouble(df.format(Prefs.getDouble(AIE_APP_CONSTANTS.redeem_amount, 0.0))));
                    aie_m_order.setRedeem_code("Loyalty");
                    aie_m_order.setVoucher_code("");
                    aie_m_order.setVoucher_discount(0.0);
                    // Combines the trimmed date text and the 12-hour time, for example "5-3-2024
                    // 2:07 PM".
                    aie_m_order.setDeliveryDate(date_picker.getText().toString().trim()+" "+time_picker.getText().toString());

                    // The finished order is handed to getStoreStatus; order_handler handles what
                    // comes back.
                    getStoreStatus(AIE_M_PRIROLIN_CHECKOUT.this, aie_m_order);
                } else {
                    Toast.makeText(AIE_M_PRIROLIN_CHECKOUT.this, "Delivery is applicable only for total amount more than 350", Toast.LENGTH_LONG).show();
                }


            }

        });


        arr_rgt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(AIE_M_PRIROLIN_CHECKOUT.this, AIE_M_ADD_ADDRESS_T3.class);
                startActivity(in);
            }
        });


        date_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The deprecated showDialog API calls onCreateDialog only the first time an id is
                // shown and then reuses that dialog.
                showDialog(DATE_PICKER_ID);

            }
        });

        time_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog(TIME_DIALOG_ID);

            }
        });


    }

    /**
     * Builds the picker for each id, starting at the current year, month, day, hour and minute
     * fields; any other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {

            case DATE_PICKER_ID:

                // open datepicker dialog.
                // set date picker for current date
                // add pickerListener listener to date picker
                return new DatePickerDialog(this, pickerListener, year, month, day);
            case TIME_DIALOG_ID:

                // set time picker as current time
                System.out.println("inside date picker");
                // false selects the 12-hour clock view, which matches the AM/PM text set by
                // updateTime.
                return new TimePickerDialog(this, timePickerListener, hour, minute, false);

        }
        return null;
    }


    private void aie_main_layout_t1() {
        setContentView(R.layout.checkout_page);
    }

    /**
     * Binds the views and sets up the address list's layout manager, which must exist before the
     * address Handler sets an adapter. The promo button sends the entered code and the current
     * total to check_discount_code.
     */
    public void aie_dcl_layout_variables_t1() {
        mRecyclerView = (RecyclerView) findViewById(R.id.aie_product_list_rv);
        LinearLayoutManager layoutManager = new
                org.solovyev.android.views.llm.LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        mRecyclerView.setLayoutManager(layoutManager);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        arr_rgt = (ImageView) findViewById(R.id.arrw_rgt);
        date_picker = (TextView) findViewById(R.id.date_edtxt);
        time_picker = (TextView) findViewById(R.id.time_edtxt);
        Tax = (TextView) findViewById(R.id.vat_money);
        Delivery_Charge = (TextView) findViewById(R.id.Del_chrge);
        Total = (TextView) findViewById(R.id.total_chrge);
        btn_promo_code = (Button) findViewById(R.id.apply_btn);
        ed_promo_code = (EditText) findViewById(R.id.promo_edtxt);
        btn_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_discount_code(ed_promo_code.getText().toString(), aie_gettotal_amount());
            }
        });
        discount = (TextView) findViewById(R.id.discount_text);
        rup_sym1 = (TextView) findViewById(R.id.rup_sym1);
        vat_textview = (TextView) findViewById(R.id.vat);
        // Refers to the same apply_btn view as btn_promo_code.
        promo_code_button = (Button) findViewById(R.id.apply_btn);
        deliver_address = (RelativeLayout) findViewById(R.id.deliver_address);
        Add_address = (TextView) findViewById(R.id.Add_address);
        subtotal = (TextView) findViewById(R.id.numb_txtvw);

    }

    // updates the time we display in the TextView
    private void updateTime(int hours, int mins) {

        // Converts 24-hour input to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, and 13 becomes
        // 1 PM, so 13:05 shows as "1:05 PM".
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        // Pads the minutes to two digits; the hour is left unpadded.
        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();


        // Submit reads this text back as part of the delivery date.
        time_picker.setText(aTime);
    }


    /**
     * Sets the toolbar title and wires the back icon to the normal back action.
     */
    private void aie_dcl_toolbar2() {
        ((TextView) findViewById(R.id.add_address)).setText("Your Cart");

        ImageView back = (ImageView) findViewById(R.id.button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
