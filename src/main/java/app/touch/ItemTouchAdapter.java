package app.touch;

/** A list whose items can be dragged to another place. */
public interface ItemTouchAdapter {
    /** Moves the item at fromPosition to toPosition; true when it moved. */
    boolean onItemMove(int fromPosition, int toPosition);
}
