/*
 * Shows song categories in a two-column grid, loaded from a network catalog for the language
 * stored in AppPrefs under LANGUAGE. onCreate builds the adapter over the still-empty categories
 * list, hides the grid behind a loading view and queues an uncached Volley GET; its response and
 * error listeners both receive this activity. While the "1" flag is true, a tap target first
 * points at the language button, and back navigates to StartActivity.
 */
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
import app.listeners.MainCategoryRequest;
import app.listeners.CategoriesResponseListener;
import app.listeners.OpenLanguageClickListener;

import app.editor.ui.CategoryAdapter;

import app.models.SongCategory;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import app.lyrics.AppPrefs;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import network.VolleySingleton;

public class SelectSongsCategoryActivity extends AppCompatActivity {

    public RecyclerView mRecyclerView;
    public RelativeLayout dLoading;
    public ImageView dLanguage, dBack;
    public GridLayoutManager gridLayoutManager;
    /**
     * Starts empty; categoryAdapter is built over this same list instance.
     */
    public ArrayList<SongCategory> categories = new ArrayList<>();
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
        categoryAdapter.notifyDataSetChanged();
        // The "1" flag gates the tutorial: it shows while the flag is true, then the flag is set
        // to false so it appears only once.
        if (AppPrefs.getBoolean(this, "1")) {
            makeTapTarget(dLanguage, "Language Setting", getString(R.string.language_text));
            AppPrefs.putBoolean(this, "1", Boolean.FALSE);
        }
        dLanguage.setOnClickListener(new OpenLanguageClickListener(this));
        dBack.setOnClickListener(new BackClickListener(this));
        // The grid stays hidden and the loading view shown while the request is pending.
        mRecyclerView.setVisibility(View.GONE);
        dLoading.setVisibility(View.VISIBLE);
        // The URL ends with the stored LANGUAGE value, so each language requests its own category
        // set.
        String url = "http://catalog.example/Get_Category/" + AppPrefs.getInstance(this).getString("LANGUAGE");
        MainCategoryRequest categoriesRequest = new MainCategoryRequest(this, Request.Method.GET, url, new CategoriesResponseListener(this), new CategoriesErrorListener(this));
        // Caching is off so each visit fetches fresh categories; the queue tag also carries the
        // language value.
        categoriesRequest.setShouldCache(false);
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(categoriesRequest, "sLanguageSelectionID" + AppPrefs.getInstance(this).getString("LANGUAGE"));
    }
    /**
     * Configures and shows a spotlight over view with a heading and subtitle in bold and regular
     * asset fonts; a null typeface stops it with IllegalArgumentException.
     */
    private void makeTapTarget(ImageView view, String heading, String sub) {
        final TapTarget tapTarget = TapTarget.forView(view, heading, sub);
        tapTarget.outerCircleColor(R.color.target_view_white);
        tapTarget.outerCircleAlpha(0.96F);
        tapTarget.targetCircleColor(android.R.color.black);
        tapTarget.titleTextSize(22);
        tapTarget.titleTextColor(R.color.red);
        tapTarget.descriptionTextColor(R.color.hintsubcolor);
        tapTarget.descriptionTextSize(18);
        Typeface titleTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bold_font.ttf");
        if (titleTypeface == null) {
            throw new IllegalArgumentException("Cannot use a null typeface");
        }
        tapTarget.titleTypeface(titleTypeface);
        tapTarget.drawShadow(true);
        tapTarget.cancelable(true);
        Typeface descriptionTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/regular_font1.ttf");
        if (descriptionTypeface == null) {
            throw new IllegalArgumentException("Cannot use a null typeface");
        }
        tapTarget.descriptionTypeface(descriptionTypeface);
        tapTarget.tintTarget(false);
        tapTarget.transparentTarget(false);
        tapTarget.targetRadius(30);
        TapTargetView.showFor(this, tapTarget, new TapTargetView.Listener());
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses an existing StartActivity in the task and finishes the activities above
        // it; this screen then finishes with the right-to-left transition.
        startActivity(new Intent(SelectSongsCategoryActivity.this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
    }
}
