/*
 * Callbacks from DragCallback for each drag step, a finished drag, and a swipe.
 */
package app.reorder;

public interface ItemMoveListener {
    boolean onItemMove(int srcPosition, int destPosition);
    void onItemMoved(int srcPosition, int destPosition);
    void onItemSwiped(int position);
}
