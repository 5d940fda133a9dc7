/*
 * Plugged into an ItemTouchHelper, it reports every drag step to the adapter, which must implement
 * ItemTouchAdapter because onMove casts it. Each step passes the current positions of the dragged
 * holder and of the holder under it, so a long drag arrives as a chain of small moves.
 */
package app.touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag rules of a grid whose adapter is an ItemTouchAdapter: an item dragged in any direction
 * moves onto the place it is dropped on. Drags are started by the caller (a long press), not by the
 * helper, and nothing is swiped away. When a drag ends, the grid is bound again so each item shows
 * its new place.
 */
public class ItemTouchListener extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means drags begin only when the caller invokes
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // The returned boolean tells the helper whether the move happened; true lets it keep
        // tracking the dragged item at its new place.
        return ((ItemTouchAdapter) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
