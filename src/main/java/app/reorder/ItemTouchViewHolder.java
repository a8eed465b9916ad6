package app.reorder;

/**
 * A list row that shows when DragCallback picks it up and lets it go.
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
