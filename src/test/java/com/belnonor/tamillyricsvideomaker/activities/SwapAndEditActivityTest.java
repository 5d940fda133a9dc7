/*
 * Walks the photo flow from the gallery picker to the arrange screen and checks what Done writes.
 * Photos are placed with MakingFlow, and one picker per test is opened and reused. Tiles are
 * tapped by place, and the intent from Next builds a SwapAndEditActivity. The tests then drag to
 * reorder, tap Done, wait for savedPaths and read the IMAGES_PATH folder. The files there are
 * named by position (0.jpg, 1.jpg and so on), keep each photo's width, are turned upright by their
 * EXIF orientation, and a later save with fewer photos leaves only that many files.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.MakingFlow;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.gallery.SelectImageActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.lyrics.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SwapAndEditActivityTest {
    /**
     * This is kept across calls within one test, so a second arrange returns to the same picker
     * with the earlier taps still selected, which is how the last test drops photos by tapping
     * them again.
     */
    private SelectImageActivity picker;

    /** Three photos of different widths picked in order, then the arrange screen. */
    private SwapAndEditActivity arrange() throws Exception {
        // The widths 30, 40 and 50 are what tell the saved files apart. The later checks rely on
        // the picker showing these three as one, two, three at places 0, 1 and 2.
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "one.jpg", 30, 20, Color.RED, 3_000_000L);
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "two.png", 40, 20, Color.GREEN, 2_000_000L);
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "three.jpg", 50, 20, Color.BLUE, 1_000_000L);
        return arrange(0, 1, 2);
    }

    /** The picker that the song's OK opens; its photos at these places tapped in order (a second tap drops one), then Next. */
    private SwapAndEditActivity arrange(int... places) {
        if (picker == null) {
            // The picker is built from the intent MakingFlow.openPicker gives, then idled once so
            // the gallery tiles are loaded before any tile is tapped.
            picker = Robolectric.buildActivity(SelectImageActivity.class, MakingFlow.openPicker()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView tiles = picker.findViewById(R.id.dGalleryList);
        for (int place : places) {
            // the camera tile comes first
            tiles.findViewHolderForAdapterPosition(place + 1).itemView.performClick();
            // The looper is idled after each tap, so each selection is handled before the next
            // one.
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.findViewById(R.id.dGalleryNext).performClick();
        // Next must start exactly one activity, and its intent is what builds the arrange screen
        // below.
        Intent next = shadowOf(picker).getNextStartedActivity();
        SwapAndEditActivity activity = Robolectric.buildActivity(SwapAndEditActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A touch at the middle of the view, moved right by a part of its width. */
    private static MotionEvent touch(int action, View view, float past) {
        long now = SystemClock.uptimeMillis();
        // The coordinates are in the grid's frame, since left and top are relative to the parent.
        // With past 0.25 the x is three quarters of the way across, for example 100 + 80 × 0.75 =
        // 160 for a view at left 100 that is 80 wide; the last argument of obtain is the meta
        // state.
        return MotionEvent.obtain(now, now, action, view.getLeft() + view.getWidth() * (0.5f + past), view.getTop() + view.getHeight() / 2f, 0);
    }

    /** A long press on the first photo, then a drag onto the second, a bit past its middle, and a release. */
    private static void dragFirstOntoSecond(RecyclerView grid) {
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, first, 0));
        // The long click on the image starts the drag while the pointer is still down over the
        // first tile.
        first.findViewById(R.id.dImage).performLongClick();
        // The move is sent twice and the looper is idled before the release, so the swap is
        // handled while the drag is still active.
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, second, 0.25f));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, second, 0.25f));
        shadowOf(Looper.getMainLooper()).idle();
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, second, 0.25f));
        // A second of idle time lets the drop settle before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Done, and the IMAGES_PATH folder once the photos are saved. */
    private static File done(SwapAndEditActivity activity) {
        activity.findViewById(R.id.dSwapDone).performClick();
        // Saving is not finished when the click returns, so the test waits until savedPaths is set
        // instead of idling for a fixed time.
        AppHost.idleUntil(() -> activity.savedPaths != null);
        return new File(AppPrefs.getInstance(activity).getString("IMAGES_PATH"));
    }

    private static String count(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dCount)).getText().toString();
    }

    @Test
    public void doneSavesThePhotosInOrderAndOpensTheEditor() throws Exception {
        SwapAndEditActivity activity = arrange();
        RecyclerView grid = activity.findViewById(R.id.dSwapList);
        dragFirstOntoSecond(grid);
        for (int i = 0; i < 3; i++) {
            // After the swap the labels still count 1, 2, 3 by position and not by photo.
            assertEquals(String.valueOf(i + 1), count(grid, i));
        }
        File folder = done(activity);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> saved = Arrays.asList(new File(folder, "0.jpg").getPath(), new File(folder, "1.jpg").getPath(), new File(folder, "2.jpg").getPath());
        assertEquals(saved, activity.savedPaths);
        // The first two photos have swapped, so the 40-wide photo is now saved as 0.jpg and the
        // 30-wide one as 1.jpg, while the third stays in place.
        int[] widths = {40, 30, 50};
        for (int i = 0; i < 3; i++) {
            BufferedImage image = ImageIO.read(new File(saved.get(i)));
            assertEquals(widths[i], image.getWidth());
        }
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditingActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the same paths, in the same order, under patharray.
        assertEquals(saved, editor.getStringArrayListExtra("patharray"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTurnedByExifIsSavedUpright() throws Exception {
        File photo = MakingFlow.placePhoto(Environment.DIRECTORY_DCIM, "turned.jpg", 40, 20, Color.BLUE, 1_000_000L);
        BufferedImage image = ImageIO.read(photo);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.RED);
        // An 8-pixel red strip on the left edge shows which side ends up on top after the turn.
        graphics.fillRect(0, 0, 8, 20);
        ImageIO.write(image, "jpeg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Only the EXIF tag says the photo is turned, while the pixels stay 40 by 20.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        BufferedImage saved = ImageIO.read(new File(done(arrange(0)), "0.jpg"));
        // A 90-degree turn swaps the sides, so 40 by 20 is saved as 20 by 40.
        assertEquals(Arrays.asList(20, 40), Arrays.asList(saved.getWidth(), saved.getHeight()));
        // The left edge (red) is on top, the rest (blue) below.
        assertTrue(new Color(saved.getRGB(10, 2)).getRed() > 200);
        // Row 37 of 40 lies in the lower part, which comes from the blue area.
        assertTrue(new Color(saved.getRGB(10, 37)).getBlue() > 200);
    }

    @Test
    public void fivePhotosAfterEightLeaveOnlyTheirPages() throws Exception {
        for (int i = 0; i < 8; i++) {
            MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, i + ".png", 20, 20, Color.GRAY, (8 - i) * 1_000_000L);
        }
        // The first save writes 0.jpg to 7.jpg.
        done(arrange(0, 1, 2, 3, 4, 5, 6, 7));
        // Back to the picker, the last three dropped.
        String[] pages = done(arrange(5, 6, 7)).list();
        Arrays.sort(pages);
        // Only 0.jpg to 4.jpg remain, so the smaller save removes 5.jpg to 7.jpg from the first
        // save instead of leaving them behind.
        assertEquals(Arrays.asList("0.jpg", "1.jpg", "2.jpg", "3.jpg", "4.jpg"), Arrays.asList(pages));
    }
}
