package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.MakingFlow;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.gallery.SelectImageActivity;

import java.awt.Color;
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

import app.lyrics.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SwapAndEditActivityTest {
    /** Three photos of different widths picked in order, then the arrange screen. */
    private SwapAndEditActivity arrange() throws Exception {
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "one.jpg", 30, 20, Color.RED, 3_000_000L);
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "two.png", 40, 20, Color.GREEN, 2_000_000L);
        MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "three.jpg", 50, 20, Color.BLUE, 1_000_000L);
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, MakingFlow.openPicker()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = picker.findViewById(R.id.dGalleryList);
        for (int i = 0; i < 3; i++) {
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.findViewById(R.id.dGalleryNext).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        SwapAndEditActivity activity = Robolectric.buildActivity(SwapAndEditActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A touch at the middle of the view, moved right by a part of its width. */
    private static MotionEvent touch(int action, View view, float past) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, view.getLeft() + view.getWidth() * (0.5f + past), view.getTop() + view.getHeight() / 2f, 0);
    }

    /** A long press on the first photo, then a drag onto the second, a bit past its middle, and a release. */
    private static void dragFirstOntoSecond(RecyclerView grid) {
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, first, 0));
        first.findViewById(R.id.dImage).performLongClick();
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, second, 0.25f));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, second, 0.25f));
        shadowOf(Looper.getMainLooper()).idle();
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, second, 0.25f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
            assertEquals(String.valueOf(i + 1), count(grid, i));
        }
        activity.findViewById(R.id.dSwapDone).performClick();
        AppHost.idleUntil(() -> activity.savedPaths != null);
        shadowOf(Looper.getMainLooper()).idle();

        File folder = new File(AppPrefs.getInstance(activity).getString("IMAGES_PATH"));
        List<String> saved = Arrays.asList(new File(folder, "0.jpg").getPath(), new File(folder, "1.jpg").getPath(), new File(folder, "2.jpg").getPath());
        assertEquals(saved, activity.savedPaths);
        int[] widths = {40, 30, 50};
        for (int i = 0; i < 3; i++) {
            BufferedImage image = ImageIO.read(new File(saved.get(i)));
            assertEquals(widths[i], image.getWidth());
        }
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(saved, editor.getStringArrayListExtra("patharray"));
    }
}
