/*
 * Exercises the photo picker on images placed in public folders with set modification times. The
 * grid lists only images, newest first, after a camera tile. Taps number photos in the order
 * picked, a second tap drops one and renumbers, eight is the limit, a GIF under 320×320 is
 * refused, and Next carries the picks in tap order to the arrange screen. The helpers map photo
 * positions to adapter positions and idle the main looper after each step, so queued UI work has
 * run before anything is asserted.
 */
package com.belnonor.tamillyricsvideomaker.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.MakingFlow;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SwapAndEditActivity;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    private SelectImageActivity openPicker() {
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, MakingFlow.openPicker()).setup().get();
        // Lets any work the picker queued on the main thread finish before the test reads its
        // photo list.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** The tile of the photo at the position; -1: the camera tile, first in the grid. */
    private View tile(SelectImageActivity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.dGalleryList);
        // The adapter position is one past the photo position because the camera tile takes slot
        // 0, so -1 maps to 0. Scrolling first makes the grid bind that row, since
        // findViewHolderForAdapterPosition gives null for rows not laid out.
        grid.scrollToPosition(position + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private void tap(SelectImageActivity picker, int position) {
        tile(picker, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String badge(SelectImageActivity picker, int position) {
        TextView check = tile(picker, position).findViewById(R.id.dGalleryCheck);
        // A hidden badge reads as empty, so an unpicked tile compares equal to "".
        return check.getVisibility() == View.VISIBLE ? check.getText().toString() : "";
    }

    @Test
    public void pickedPhotosOpenTheArrangeGridNumbered() throws Exception {
        // Times set the order: newer (3,000,000) above middle (2,000,000) above older (1,000,000),
        // across three folders and three formats.
        File older = MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "beach.jpg", 64, 48, Color.BLUE, 1_000_000L);
        File newer = MakingFlow.placePhoto(Environment.DIRECTORY_DCIM, "Camera/party.png", 48, 64, Color.RED, 3_000_000L);
        File middle = MakingFlow.placePhoto(Environment.DIRECTORY_DOWNLOADS, "hills.bmp", 50, 50, Color.GREEN, 2_000_000L);
        // A text file sits beside an image to show that files that are not photos are left out of
        // the list.
        Files.write(new File(older.getParentFile(), "notes.txt").toPath(), "not a photo".getBytes());

        SelectImageActivity picker = openPicker();
        // The picker's types and order: the three photos, newest first, not the text file.
        assertEquals(Arrays.asList(newer, middle, older), picker.photos);

        // Tapping older (position 2) before newer (position 0) shows that badges follow tap order,
        // not grid order.
        tap(picker, 2);
        tap(picker, 0);
        assertEquals("1", badge(picker, 2));
        assertEquals("2", badge(picker, 0));
        assertEquals("", badge(picker, 1));
        picker.findViewById(R.id.dGalleryNext).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(SwapAndEditActivity.class.getName(), next.getComponent().getClassName());
        SwapAndEditActivity arrange = Robolectric.buildActivity(SwapAndEditActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The arrange screen gets the paths in pick order: older, then newer. Middle was never
        // picked.
        assertEquals(new ArrayList<>(Arrays.asList(older.getPath(), newer.getPath())), arrange.imagePaths);
        RecyclerView grid = arrange.findViewById(R.id.dSwapList);
        for (int i = 0; i < 2; i++) {
            TextView count = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.dCount);
            assertEquals(String.valueOf(i + 1), count.getText().toString());
        }
    }

    @Test
    public void theCameraTilePicksThePhotoTaken() throws Exception {
        AppHost.externalStorageAsOnAndroid();
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "a.jpg", 40, 40, Color.BLUE, 1_000_000L);
        SelectImageActivity picker = openPicker();
        tap(picker, 0);
        // Position -1 is the camera tile; tapping it starts a capture for a result instead of
        // picking a photo.
        tap(picker, -1);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content uri from the app's own provider rather than a raw file
        // path.
        assertEquals(picker.getPackageName() + ".provider", output.getAuthority());
        // The camera app writes the photo where the uri points, in the strategy's folder of Pictures.
        File taken = MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "test/" + output.getLastPathSegment(), 40, 30, Color.RED, 2_000_000L);
        // The result data is null, so the picker has to locate the photo through the uri it handed
        // out.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(taken, picker.photos.get(0));
        // Time 2,000,000 beats a.jpg's 1,000,000, so the photo taken sits at position 0, yet it
        // reads 2 because it was picked after a.jpg.
        assertEquals("2", badge(picker, 0));
        assertEquals("1", badge(picker, 1));
    }

    @Test
    public void aSecondTapDropsAPhoto() throws Exception {
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "a.jpg", 40, 40, Color.BLUE, 2_000_000L);
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "b.jpg", 40, 40, Color.RED, 1_000_000L);
        SelectImageActivity picker = openPicker();
        tap(picker, 0);
        tap(picker, 1);
        // Dropping a moves b's number from 2 down to 1.
        tap(picker, 0);
        assertEquals("", badge(picker, 0));
        assertEquals("1", badge(picker, 1));
    }

    @Test
    public void noMoreThanEightArePicked() throws Exception {
        for (int i = 0; i < 9; i++) {
            // Times of (9 - i) million put p0 first and p8 last, so tap i lands on photo pi.
            MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "p" + i + ".jpg", 40, 40, Color.GRAY, (9 - i) * 1_000_000L);
        }
        SelectImageActivity picker = openPicker();
        for (int i = 0; i < 9; i++) {
            tap(picker, i);
        }
        assertEquals(8, picker.selectedPaths.size());
        // The ninth tap, on p8, is refused and leaves that badge hidden.
        assertEquals("", badge(picker, 8));
        assertEquals("You can pick up to 8 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSmallGifIsRefusedByTheSizeFilter() throws Exception {
        // small.gif is newer, so it sits at position 0 and is below 320×320; large.gif at position
        // 1 is accepted.
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "small.gif", 100, 100, Color.RED, 2_000_000L);
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "large.gif", 400, 400, Color.BLUE, 1_000_000L);
        SelectImageActivity picker = openPicker();
        tap(picker, 0);
        assertEquals("", badge(picker, 0));
        assertEquals("A GIF must be at least 320×320 px and at most 5 MB", ShadowToast.getTextOfLatestToast());
        tap(picker, 1);
        assertEquals("1", badge(picker, 1));
    }

    @Test
    public void nextWithNothingPickedOnlyToasts() throws Exception {
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "a.jpg", 40, 40, Color.BLUE, 1_000_000L);
        SelectImageActivity picker = openPicker();
        picker.findViewById(R.id.dGalleryNext).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals("Select at least one photo", ShadowToast.getTextOfLatestToast());
    }
}
