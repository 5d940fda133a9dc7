/*
 * Checks the settings screen from end to end. It is opened from the start screen's settings button
 * and first shows Kannada checked. Tapping English stores 1 under the "Tamil" key, and back
 * finishes the screen. A fresh instance built from the same intent then reads that stored value
 * and shows English checked.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lyrics.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void storesTheLyricsLanguageAndShowsItOnReopening() {
        AppHost.startProviders();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.dSetting).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertTrue(settings.kannadaRadioButton.isChecked());
        settings.englishRadioButton.performClick();
        // The value is read from the stored preferences and not from the screen, so this shows it
        // was written when the option was clicked and not when the screen was left.
        assertEquals(1, new PreferenceHelper(settings).preferences.getInt("Tamil", 0));
        settings.findViewById(R.id.dBack).performClick();
        assertTrue(settings.isFinishing());

        // The same intent builds a new instance, so its only link to the first one is the stored
        // preference.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertTrue(reopened.englishRadioButton.isChecked());
        assertTrue(!reopened.kannadaRadioButton.isChecked());
    }
}
