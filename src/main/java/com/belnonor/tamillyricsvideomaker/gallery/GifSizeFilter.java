/*
 * Lets through, with a null cause, any item that is not a GIF or that passes the checks. A GIF is
 * turned away when its pixel width or height is below the set minimum, or when its byte size is
 * above the set maximum. The picker calls filter for each candidate, and constraintTypes makes
 * needFiltering false for every other type.
 */
package com.belnonor.tamillyricsvideomaker.gallery;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.belnonor.tamillyricsvideomaker.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/** Refuses a GIF narrower or lower than the minimum size, or larger in bytes than the maximum. */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight get filled without building a
        // bitmap.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A failed read is only logged, and the check below then runs on whatever bounds the
            // options hold.
            e.printStackTrace();
        }
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            return new IncapableCause(context.getString(R.string.error_gif, minWidth, minHeight, maxSize / (K * K)));
        }
        return null;
    }
}
