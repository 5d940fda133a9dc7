package com.belnonor.tamillyricsvideomaker.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.belnonor.tamillyricsvideomaker.R;

import app.listeners.BackClickListener;
import app.listeners.CategoriesErrorListener;
import listeners.CategoriesRequest;
import app.listeners.CategoriesResponseListener;
import app.listeners.OpenLanguageClickListener;

import app.editor.ui.CategoryAdapter;

import models.Category;

import java.util.ArrayList;

import k.k_2;

import app.lyrics.AppPrefs;

import y7.c_2;
import y7.d_2;
import y7.f_2;
import y7.h_2;

import network.VolleyHelper;

/**
 * Shows the song categories for the saved language in a two-column grid, loaded by a network
 * request.
 */
public class SelectSongsCategoryActivity extends k_2 {

    public RecyclerView mRecyclerView;
    public RelativeLayout dLoading;
    public ImageView dLanguage, dBack;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<Category> categories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_songs_category);
        dLanguage = findViewById(R.id.dLanguage);
        dBack = findViewById(R.id.dBack);
        dLoading = findViewById(R.id.dLoading);
        mRecyclerView = findViewById(R.id.dRecycleSelectCategory);
        gridLayoutManager = new GridLayoutManager(SelectSongsCategoryActivity.this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        categoryAdapter = new CategoryAdapter(categories, this);
        mRecyclerView.setAdapter(categoryAdapter);
        // categories is still empty here. The grid stays hidden behind the loading view while the
        // request runs.
        categoryAdapter.notifyDataSetChanged();
        // The language hint shows only once, because flag "1" is cleared right after it is queued.
        if (AppPrefs.getBoolean(SelectSongsCategoryActivity.this, "1")) {
            makeTapTarget(dLanguage, "Language Setting", getString(R.string.language_text));
            AppPrefs.putBoolean(this, "1", Boolean.FALSE);
        }
        dLanguage.setOnClickListener(new OpenLanguageClickListener(this));
        dBack.setOnClickListener(new BackClickListener(this));
        mRecyclerView.setVisibility(View.GONE);
        dLoading.setVisibility(View.VISIBLE);
        // Both the URL and the request tag end with the saved language, so each language gets its
        // own tag.
        String url = "http://catalog.example/Get_Category/" + AppPrefs.getInstance(this).getString("LANGUAGE");
        CategoriesRequest categoriesRequest = new CategoriesRequest(this, Request.Method.GET, url, new CategoriesResponseListener(this), new CategoriesErrorListener(this));
        // Caching is off so each visit fetches the list again.
        categoriesRequest.setShouldCache(false);
        VolleyHelper.getInstance(getApplicationContext()).addToRequestQueue(categoriesRequest, "sLanguageSelectionID" + AppPrefs.getInstance(this).getString("LANGUAGE"));
    }
    private void makeTapTarget(ImageView view, String heading, String sub) {
        final c_2 targetView = new h_2(view, heading, sub);
        targetView.i = R.color.target_view_white;
        targetView.d(0.96F);
        targetView.j = android.R.color.black;
        targetView.u = 22;
        targetView.l = R.color.red;
        targetView.m = R.color.red;
        targetView.m = R.color.hintsubcolor;
        targetView.v = 18;
        Typeface titleTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bold_font.ttf");
        // Stops with an exception rather than passing a null typeface on to the hint view.
        if (titleTypeface == null) {
            throw new IllegalArgumentException("Cannot use a null typeface");
        }
        targetView.g = titleTypeface;
        targetView.w = true;
        targetView.x = true;
        Typeface descriptionTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/regular_font1.ttf");
        if (descriptionTypeface == null) {
            throw new IllegalArgumentException("Cannot use a null typeface");
        }
        targetView.h = descriptionTypeface;
        targetView.y = false;
        targetView.z = false;
        targetView.d = 30;
        f_2.h(this, targetView, new d_2(this));
    }
    @Override
    public void onBackPressed() {
        // Goes to StartActivity instead of the default back behaviour. CLEAR_TOP removes
        // activities above it if it is already in the stack.
        startActivity(new Intent(SelectSongsCategoryActivity.this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
    }
}
