/*
 * Builds the launcher grid in onCreate from the accounts MultiUserDBHandler returns, followed by
 * one extra entry of type add_playlist. All entries are shown two per row through
 * MultiUserAdapterNew.
 */
package com.dravafen.imintvbox.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.miscelleneious.SpeedyGridLayoutManager;
import com.dravafen.imintvbox.model.MultiUserDBModel;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.view.adapter.MultiUserAdapterNew;

import java.util.ArrayList;

/**
 * The launcher: the saved accounts as tiles, and a last tile to add one.
 */
public class MultiUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_user);
        ArrayList<MultiUserDBModel> userList = new MultiUserDBHandler(this).getAllUsers();
        // The add entry is appended after the query, so it always comes last. With three saved
        // accounts, the list holds four entries and the grid shows two full rows.
        MultiUserDBModel addTile = new MultiUserDBModel();
        addTile.setType("add_playlist");
        userList.add(addTile);
        RecyclerView rvMultiUser = findViewById(R.id.rv_multiuser);
        rvMultiUser.setLayoutManager(new SpeedyGridLayoutManager(this, 2));
        rvMultiUser.setAdapter(new MultiUserAdapterNew(this, userList, this, "", null, findViewById(R.id.ll_background_overlay)));
    }
}
