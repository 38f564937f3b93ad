/*
 * Main menu activity that lists calculators and sells the partial-fraction tool as an in-app
 * product through the Play Billing library. initAdvList builds the list and AdvListAdapter shows
 * it; a tap goes to onAdvItemClick, which opens the item's activity directly when it is free or
 * bought and otherwise offers a preview-or-buy dialog. Billing runs as a chain started on each
 * resume: initBilling connects, queryProductPrices fetches product details, loadPurchases marks
 * and saves owned products, and a delayed refreshWhat message through MessageHandler refreshes the
 * list. purchaseItem starts a purchase and records the item index in pendingPos; handlePurchase
 * later acknowledges the purchase and sets that item's purchased flag.
 */
package com.norritec.act_calculator_adv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.norritec.act_control_system_group.act_partial_fraction.Activity_partial_fraction;
import com.norritec.inapp.IAPData;
import com.norritec.partial_fraction.MyLangCompat;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import adapter.AdvListAdapter;
import billing.PreviewBuyDialog;
import billing.PurchaseStore;
import billing.SkuCatalog;
import dialog.DialogResultListener;
import dialog.TwoButtonDialog;
import store.StoreLinks;
import app.utils.ActivityUtil;
import app.utils.AndroidVersion;
import app.utils.DetectionResult;
import app.utils.EmulatorDetector;
import app.utils.AssetUtil;
import app.utils.MessageDialog;
import app.utils.TextLookup;
import app.utils.Util;
import whatsnew.WhatsNewTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Activity_cal_adv extends MyLangCompat implements PurchasesUpdatedListener, View.OnClickListener {
    Myapp app;
    final String logTag = "EECAL";
    Context context = this;
    ListView listView;
    private BillingClient billingClient;
    /**
     * Product details from the last successful query; null until one succeeds, and purchaseItem
     * treats null as "billing not ready".
     */
    List skuDetails;
    /**
     * Purchases from the last queryPurchasesAsync response, passed to AdvData.markPurchased and
     * PurchaseStore.save.
     */
    List purchaseList;
    MessageHandler handler;
    Random random = new Random();
    ImageButton preferenceButton;
    ImageButton whatsnewButton;
    ImageButton infoButton; //about
    WhatsNewTracker whatsnewHelper;

    /**
     * Items shown in the list; indices here match list positions and pendingPos.
     */
    ArrayList advList = new ArrayList<>();
    AdvListAdapter adapter = null;
    /**
     * refreshWhat travels in Message.arg2, not Message.what, and MessageHandler switches on arg2;
     * prefRequestCode marks results coming back from the preferences screen.
     */
    static final int refreshWhat = 1000, prefRequestCode = 1001;
    /**
     * Index of the item being bought; -1 means none. Set in purchaseItem and read in
     * handlePurchase and its acknowledge callback.
     */
    int pendingPos = -1;
    final String skuPartialFraction = "sku_partial_fraction";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_adv2);

        if (!(AndroidVersion.get(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //lock to portrait mode if android<7.0
        }

        app = (Myapp) getApplication();
        setTitle(getString(R.string.app_name));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        ActivityUtil.applyEdgeToEdge(this);

        // Associate widget variables to view
        initViews();
        //setup adv list
        initAdvList();
        handler = new MessageHandler(this);
        adapter = new AdvListAdapter(this, advList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAdvItemClick(position);
            }
        });

        //get extra intent - last position
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when "sel_pos" is absent, which scrollToSavedPosition then matches
            // against each item's requestCode.
            int last_pos = extras.getInt("sel_pos");
            scrollToSavedPosition(last_pos);
        }


        // rate app alert dialog
        if (Util.shouldShowRateDialog(context)) {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.icon_circuit)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            StoreLinks.rateApp(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.LATER), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A LATER tap is reported to Util, which decides when the rate prompt
                            // is shown again.
                            Util.onRateDialogCancelled(context);
                        }
                    })
                    .setCancelable(true)
                    .show();
        }
        // whats new alert dialog
        whatsnewHelper = new WhatsNewTracker(context);
        // The tracker decides whether this version's notes are still unseen; markShown is called
        // only after OK in showWhatsNewDialog.
        if (whatsnewHelper.shouldShow()) {
            showWhatsNewDialog();
        }
        random = new Random();
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.lv_calculator_main);
        preferenceButton = (ImageButton) findViewById(R.id.ibtn_preference);
        whatsnewButton = (ImageButton) findViewById(R.id.ibtn_whatsnew);
        infoButton = (ImageButton) findViewById(R.id.ibtn_info);

        preferenceButton.setOnClickListener(this);
        whatsnewButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
    }

    public void initBilling() {
        // Each call builds a new client; purchase results from the flow go to this activity's
        // onPurchasesUpdated.
        billingClient =
                BillingClient.newBuilder(this)
                        .setListener(this)
                        .enablePendingPurchases()
                        .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup continues the chain to the price query, and that query
                // in turn calls loadPurchases.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductPrices();   //query details
                }
            }
        });
    }

    public void purchaseItem(int pos) {
        // Positions outside the list are ignored, so an out-of-range pendingPos is never stored.
        if (pos < 0 || pos >= advList.size()) {
            return;
        }
        if (!Util.isNetworkConnected(context)) {  //no internet
            MessageDialog.show(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }
        // Without product details, billing is restarted and the method returns without a purchase;
        // the user has to tap buy again once the query has filled skuDetails.
        if (skuDetails == null) {
            initBilling();  //try another time
            loadPurchases();
            return;
        }

        // Recorded before the flow starts so handlePurchase can tell which list item the returned
        // purchase belongs to.
        pendingPos = pos;
        AdvData advData = (AdvData) advList.get(pos);
        ProductDetails product_details = AdvData.findProductDetails(advData.iapData.productId, skuDetails);
        product_details.getProductId();

        //set product details params list
        ImmutableList productDetailsParamList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product_details).build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamList).build();

        //launch the billing flow
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    public void showWhatsNewDialog() {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> list = whatsnewHelper.getEntries(context);
        int cnt = 0;
        // Walks from the end of the list so the newest entries come first, stopping after 10; with
        // 15 entries it shows indices 14 down to 5.
        for (int i = list.size() - 1; i >= 0; i--) {
            sb.append(list.get(i));
            cnt++;
            if (cnt == 10) {
                break;
            }
        }

        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.whatsnew))
                .setIcon(R.drawable.icon_circuit)
                .setMessage(sb.toString())
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The dialog cannot be cancelled, so OK is the only way to close it and
                        // record the notes as seen.
                        whatsnewHelper.markShown(context);
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void initAdvList() {
        // Clearing first keeps repeated calls from adding duplicate rows.
        advList.clear();
        // requestCode 0 is the value scrollToSavedPosition matches against "sel_pos"; the IAPData
        // carries the product id used for queries and purchase matching.
        advList.add(new AdvData(0, R.drawable.icon_find_root, getString(R.string.partial_fraction_decomposition), Activity_partial_fraction.class)
                //IAP for partial fraction
                .withIapData(new IAPData(
                        getString(R.string.partial_fraction_decomposition),
                        "sku_partial_fraction",
                        getString(R.string.thanks_for_buying2),
                        false)
                )
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the preferences result is handled; resultCode is ignored, so any return from
        // preferences restarts this screen with the same intent and extras.
        switch (requestCode) {
            case prefRequestCode:
                this.finish();      //restart activity after preference changes
                startActivity(getIntent());
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { //load action bar button
        getMenuInflater().inflate(R.menu.menu_restore, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_restore) {
            restorePurchases();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void OnBtnPref_Click(View v) {
        Intent intent = new Intent(context, com.norritec.act_preferences.Activity_preferences.class);
        startActivityForResult(intent, prefRequestCode);
    }

    public void OnWhatsnew_click(View v) {
        Intent intent = new Intent(context, com.norritec.act_whatsnew.Activity_whatsnew.class);
        startActivity(intent);
    }

    public void OnBtnInfo_click(View v) {
        Intent intent = new Intent(context, com.norritec.act_about.Activity_about.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == preferenceButton) {
            OnBtnPref_Click(v);
        }
        if (v == whatsnewButton) {
            OnWhatsnew_click(v);
        }
        if (v == infoButton) {
            OnBtnInfo_click(v);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        //para billingResult : if the billingResult response code is OK, then there is no error.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                handlePurchase(purchase);
            }
            // This refresh runs before any acknowledgment completes, so the purchased flag shows
            // up in the list only through the delayed refresh posted from handlePurchase.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnecting on every resume re-runs the price and purchase queries, so the list
        // reflects purchases made while the screen was away.
        initBilling();
    }

    /**
     * handle purchase after purchaseItem, or restartPurchase
     *
     * @param purchase item purchase
     */
    public void handlePurchase(Purchase purchase) {
        List sku_list = purchase.getProducts();
        if (sku_list.size() == 0) {
            return;
        }
        // Only the first product in the purchase is checked, because each flow here is launched
        // with a single product.
        String str_sku = (String) sku_list.get(0);
        // Without a pending position, for example on restore, nothing is done here; owned items
        // are marked by loadPurchases instead.
        if (pendingPos < 0 || pendingPos >= advList.size()) {
            return;
        }
        if (((AdvData) advList.get(pendingPos)).iapData.productId.equals(str_sku)) {
            // Purchases still pending, and purchases already acknowledged, fall through without
            // any change or refresh.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    // Acknowledge purchase
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // Purchase acknowledged
                                AdvData advData = (AdvData) advList.get(pendingPos);
                                advData.iapData.purchased = true;
                            }
                            // The refresh is posted whatever the acknowledgment result, 500 ms
                            // later on the handler's thread.
                            Message m = new Message();
                            m.arg2 = refreshWhat;
                            handler.sendMessageDelayed(m, 500);
                        }
                    });
                }
            }
        }
    }

    public void onAdvItemClick(int pos) {
        Intent intent;
        // nextInt(3) returns 0, 1 or 2, so the environment check runs on about one tap in three,
        // when the value is 1.
        int rand = random.nextInt(3);
        Log.d(logTag, "" + rand);
        if (rand == 1) {
            EmulatorDetector checker = new EmulatorDetector();
            DetectionResult code = checker.runChecks(context, false);
            // On detection the item is not opened; the dialog shows the lookup text with the
            // result code, and the secondary button sends that code by email.
            if (code.isDetected()) {    //integrity check failed.
                TwoButtonDialog dialog = new TwoButtonDialog();
                dialog.init(context, this, getString(R.string.MESSAGE),
                        TextLookup.get("RRE") + ":" + code.getCode(),
                        getString(R.string.OK),
                        getString(R.string.Email),
                        R.drawable.icon_circuit);
                dialog.show();
                dialog.setListener(new DialogResultListener() {
                    @Override
                    public void onResult(String str, int b) {
                        if (b == TwoButtonDialog.RESULT_SECONDARY) {
                            String subject = AssetUtil.getAppVersionInfo(context);
                            Util.sendEmail(context, new String[]{"support@mail.example"}, subject, TextLookup.get("RRE") + " " + code.getCode());
                        }
                    }
                });
                return;
            }
        }
        Log.d(logTag, "ListItem_handler: pos=" + pos);
        AdvData advData = (AdvData) advList.get(pos);
        //check for preview/buy button, new activity
        if (advData.iapAttached == false) { //not select buy activity
            Bundle bundle = new Bundle();
            bundle.putParcelable("AdvData", advData);
            intent = new Intent(context, advData.activityClass);
            intent.putExtras(bundle);
            this.startActivity(intent);
        } else { //Preview/buy activity is selected
            // A bought item opens the same way; an unbought one goes to the preview-or-buy dialog.
            if (((AdvData) advList.get(pos)).iapData.purchased == true) { //buy already
                Bundle bundle = new Bundle();
                bundle.putParcelable("AdvData", advData);
                intent = new Intent(context, advData.activityClass);
                intent.putExtras(bundle);
                this.startActivity(intent);
            } else { //show preview dialog
                this.showPreviewDialog(pos);
            }
        }
    }

    // scroll to the item whose request code matches the saved position
    public void scrollToSavedPosition(int sel_pos) {
        // Defaults to 0 when no item's requestCode matches; if several match, the last match wins.
        // With one item of requestCode 0, any "sel_pos" ends up at position 0.
        int pos = 0;
        for (int i = 0; i < advList.size(); i++) {
            if (sel_pos == ((AdvData) advList.get(i)).requestCode) {
                pos = i;
            }
        }
        // The 25 ms delay lets the list finish laying out before the scroll starts.
        scrollToPositionDelayed(25, pos);
    }

    public void scrollToPositionDelayed(final long delay, final int position) {
        // new Handler() binds to the calling thread's looper, here the main thread, since onCreate
        // calls this method.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    // Any exception during the scroll is swallowed, so a scroll that fails is
                    // simply skipped.
                    listView.smoothScrollToPosition(position);
                } catch (Exception e) {
                    //NOP
                }
            }
        }, delay);
    }

    /**
     * A static class with a weak reference, so delayed messages do not keep a finished activity in
     * memory.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference activityRef;

        public MessageHandler(Activity_cal_adv activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                // Dispatches on arg2, matching how every sender in this class sets refreshWhat.
                switch (msg.arg2) {
                    case refreshWhat:   // update product price and purchase state
                        Activity_cal_adv activity = (Activity_cal_adv) activityRef.get();
                        // The activity may be gone by the time a delayed message arrives.
                        if (activity != null) {
                            activity.refreshList(msg);
                        }
                        break;
                }
            }
        }
    }

    public void refreshList(Message msg) {
        Log.d(logTag, "onAsync_update_listview: ");
        adapter.notifyDataSetChanged();
    }

    public void queryProductPrices() {
        // A client that is not ready shows a toast and leaves skuDetails as it was.
        if (!billingClient.isReady()) {
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(logTag, "query_product_price: ready");
        QueryProductDetailsParams params =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(AdvData.buildQueryList(advList))
                        .build();
        billingClient.queryProductDetailsAsync(
                params,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
                        // Response code 0 is BillingResponseCode.OK; a failed or empty response
                        // leaves skuDetails unchanged, so purchaseItem keeps restarting billing.
                        if (billingResult.getResponseCode() == 0 && !productDetailsList.isEmpty()) {
                            skuDetails = productDetailsList;
                            for (int i = 0; i < skuDetails.size(); i++) {
                                ProductDetails productDetails = (ProductDetails) skuDetails.get(i);
                                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails =
                                        productDetails.getOneTimePurchaseOfferDetails();
                                // getOneTimePurchaseOfferDetails() is null for products
                                // without one; the log line would then throw.
                                Log.d(logTag, "sku=" + productDetails.getProductId() + ", price=" + oneTimePurchaseOfferDetails.getFormattedPrice());
                            }
                            // Copies the prices into the matching list items before purchase
                            // states are loaded.
                            AdvData.applyProductDetails(skuDetails, advList); //fill in the IAP price

                            loadPurchases();
                        }
                    }
                }
        );
    }

    public void loadPurchases() {
        QueryPurchasesParams purchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
        billingClient.queryPurchasesAsync(purchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                purchaseList = list;
                // Sets the purchased flags from the returned purchases, then stores the owned
                // state for the ids from SkuCatalog through PurchaseStore.
                AdvData.markPurchased(advList, purchaseList);
                ArrayList<String> sl = SkuCatalog.getSkus();
                PurchaseStore.save(app, sl, purchaseList); //save to preference.

                // debug purpose
                for (int i = 0; i < advList.size(); i++) {
                    AdvData advData = (AdvData) advList.get(i);
                    if (advData.iapData != null && advData.iapData.productId.length() != 0) {
                        Log.d(logTag, "load_existing_purchase sku=" + advData.iapData.productId + ", " + ((advData.iapData.purchased == true) ? "buy" : "NOT buy"));
                    }
                }
                // The list refresh is posted 500 ms later through MessageHandler rather than done
                // directly in this callback.
                Message m = new Message();
                m.arg2 = refreshWhat;
                handler.sendMessageDelayed(m, 500);
                Log.d(logTag, "onQueryPurchasesResponse: send_msg");
            }
        });
    }

    public void restorePurchases() {
        if (!Util.isNetworkConnected(context)) {  //no internet
            MessageDialog.show(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }
        // Restoring means reconnecting: the new connection reruns the price query and then
        // loadPurchases, which marks owned items.
        initBilling();  //connect and restore purchases
    }

    /**
     * Show preview/buy dialog
     *
     * @param pos position in showlist
     */
    public void showPreviewDialog(int pos) {
        Log.d(logTag, "preview_buy_alterdialog: pos=" + pos);
        // Negative positions are ignored; the dialog text comes from the item's IAP description.
        if (pos < 0) {
            return;
        }
        IAPData iapData = ((AdvData) advList.get(pos)).iapData;
        PreviewBuyDialog dialog = new PreviewBuyDialog();
        String preview = getString(R.string.buy);
        dialog.init(context, this, iapData.description, preview);
        dialog.show();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onResult(String str, int b) {
                Log.v(logTag, "onDialogOK:" + str + ", code=" + b);
                Log.v(logTag, "Preview / buy : " + ((dialog.buySelected) ? "buy" : "preview"));
                // If buy was not chosen, the item's activity opens in preview with the item as the
                // "AdvData" extra; choosing buy starts the purchase flow for the same position.
                if (dialog.buySelected == false) { //preview activity
                    AdvData cur_adv = (AdvData) advList.get(pos);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AdvData", cur_adv);
                    Intent intent = new Intent(context, cur_adv.activityClass);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else { //buy process
                    purchaseItem(pos);
                }
            }
        });
    }
}
