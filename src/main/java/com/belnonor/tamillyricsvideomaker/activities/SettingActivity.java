/*
 * Lets the user pick one of two radio options and saves the choice at once as an int under the
 * "Tamil" preference key. onCreate checks the button that matches the stored value, then listens
 * for changes.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belnonor.tamillyricsvideomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.lyrics.PreferenceHelper;

public class SettingActivity extends AppCompatActivity {
    public RadioGroup radioGroup;
    public RadioButton kannadaRadioButton, englishRadioButton;
    public ImageView dBack;
    public PreferenceHelper preferenceHelper;

    @Override
    public void onBackPressed() {
        // Hands back handling to the dispatcher; the back icon also routes here.
        getOnBackPressedDispatcher().onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        dBack = findViewById(R.id.dBack);
        dBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        radioGroup = findViewById(R.id.radioGroup);
        kannadaRadioButton = findViewById(R.id.radioKannada);
        englishRadioButton = findViewById(R.id.radioEnglish);
        preferenceHelper = new PreferenceHelper(this);

        // A stored 0, or no value since the default is 0, checks radioKannada; any other value
        // checks radioEnglish.
        if (preferenceHelper.preferences.getInt("Tamil", 0) == 0) {
            kannadaRadioButton.setChecked(true);
            englishRadioButton.setChecked(false);
        } else {
            englishRadioButton.setChecked(true);
            kannadaRadioButton.setChecked(false);
        }

        // Writes 0 for radioKannada and 1 for radioEnglish, and apply saves without blocking the
        // UI; attached after the initial checks, so restoring the state does not rewrite it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                if (checkedId == R.id.radioKannada) {
                    preferenceHelper.preferences.edit().putInt("Tamil", 0).apply();
                } else if (checkedId == R.id.radioEnglish) {
                    preferenceHelper.preferences.edit().putInt("Tamil", 1).apply();
                }
            }
        });
    }
}
