/*
 * Shows a two-column grid of languages fetched from a content server. The adapter receives that
 * list together with a list of thirteen drawable ids. onCreate hides the grid behind a loading
 * view, then sends an uncached GET through the app's Volley queue. SelectLanguageResponseListener
 * and LanguageErrorListener receive this activity and handle the reply or the failure.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.belnonor.tamillyricsvideomaker.R;

import app.editor.ui.LanguageAdapter;
import app.listeners.BackPressListener;
import app.listeners.LanguageErrorListener;
import app.listeners.MainCategoryRequest;
import app.listeners.SelectLanguageResponseListener;
import app.models.Language;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import network.VolleySingleton;

public class SelectLanguageActivity extends AppCompatActivity {

    public ImageView backButton;
    public RelativeLayout loadingLayout,toolbarContent;
    /**
     * Starts empty and is the list the adapter is built with.
     */
    public ArrayList<Language> languages = new ArrayList<>();
    public RecyclerView languageRecycler;
    public ArrayList<Integer> imageIds;
    public LanguageAdapter adapter;
    public GridLayoutManager layoutManager;
    @Override
    public void onBackPressed() {
        // Lets the dispatcher run the default back handling, then applies the right-to-left exit
        // animation.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.enter_anim_rtl,R.anim.exit_anim_rtl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        backButton = findViewById(R.id.dBack);
        loadingLayout = findViewById(R.id.dLoading);
        languageRecycler = findViewById(R.id.dRecycleLanguage);
        toolbarContent = findViewById(R.id.dToolbarContent);

        // Thirteen drawable ids, kept in the order LanguageAdapter receives them.
        imageIds = new ArrayList<>();

        imageIds.add(R.drawable.lan_hindi);
        imageIds.add(R.drawable.lan_gujarati);
        imageIds.add(R.drawable.lan_english);
        imageIds.add(R.drawable.lan_punjabi);
        imageIds.add(R.drawable.lan_tamil);
        imageIds.add(R.drawable.lan_rajasthani);
        imageIds.add(R.drawable.lan_kannad);
        imageIds.add(R.drawable.lan_telugu);
        imageIds.add(R.drawable.lan_marathi);
        imageIds.add(R.drawable.lan_malayalam);
        imageIds.add(R.drawable.lan_arabic);
        imageIds.add(R.drawable.lan_urdu);
        imageIds.add(R.drawable.lan_bhojpuri);


        languageRecycler.setLayoutManager(layoutManager = new GridLayoutManager(this, 2, 1, false));
        languageRecycler.setAdapter(adapter = new LanguageAdapter(languages, this, imageIds));
        // There is nothing to draw yet, and the grid is hidden just below.
        adapter.notifyDataSetChanged();

        // BackPressListener is given this activity to act on when the back button is tapped.
        backButton.setOnClickListener(new BackPressListener(this));

        // The request starts from this state: grid hidden and loading view visible.
        languageRecycler.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // Endpoint for the main-category request built below.
        final String showAppListUrl = "http://content-server.example" + "/Get_Main_Category";

        Request request = new MainCategoryRequest(this, Request.Method.GET,
                showAppListUrl, new SelectLanguageResponseListener(this), new LanguageErrorListener(this));

        // With caching off, Volley fetches from the server each time instead of answering from its
        // cache.
        request.setShouldCache(false);
        // Queued on the singleton built from the application context, with the tag
        // AsyncCallShowApp.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request, "AsyncCallShowApp");




    }


}
