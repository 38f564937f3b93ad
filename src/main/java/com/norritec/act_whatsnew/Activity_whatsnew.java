/*
 * Shows the entries built by ItemListFactory in a ListView, and when one is tapped, shows that
 * entry's text in a dialog titled with the what's-new string. onCreate binds the list, sets up the
 * toolbar, then builds the items and the adapter from the same list; the item listener passes the
 * tapped position to openItem.
 */
package com.norritec.act_whatsnew;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.partial_fraction.MyLangCompat;
import com.norritec.partial_fraction.R;

import java.util.ArrayList;
import java.util.List;

import app.utils.ActivityUtil;
import app.utils.AndroidVersion;
import app.utils.MessageDialog;
import whatsnew.ItemListFactory;
import whatsnew.WhatsNewAdapter;

public class Activity_whatsnew extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;
    ListView listView;
    List items = new ArrayList();
    WhatsNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsnew);
        // Orientation is locked to portrait when AndroidVersion.get reports a value below 7.0.
        if (!(AndroidVersion.get(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();

        setTitle(getString(R.string.whatsnew));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.whatsnew);
        ActivityUtil.applyEdgeToEdge(this);

        // Replaces the initial empty list, so items and the adapter share the same list.
        items = ItemListFactory.createList(context);
        adapter = new WhatsNewAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
    }

    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    public void openItem(int iIndex) {
        // The position indexes the same list the adapter displays, and each element must be a
        // String for this cast to succeed.
        MessageDialog.show(context, getString(R.string.whatsnew), (String) items.get(iIndex));
    }

    @Override
    public void onClick(View v) {

    }
}
