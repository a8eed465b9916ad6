/*
 * Holds an ordered list of menu items that implements the support Menu interface, with no view of
 * its own. Each insertion path (add, addItem, addSubMenu, addIntentOptions) places the item with
 * findInsertIndex, using a rank from categoryOrder. The list therefore stays sorted by category
 * rank, then by the low 16 bits of the order, with ties kept in insertion order. Lookups by id
 * also search submenus, while group operations, visibility checks and shortcut matching touch only
 * this level. The qwerty flag set by setQwertyMode decides which shortcut each item is matched on.
 */
package widget.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.internal.view.SupportMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompatMenu implements SupportMenu {
    /**
     * Maps the category in the top 16 bits of an order to its sort rank: the index is the category
     * and the value is the rank, so only categories 0 to 5 are accepted.
     */
    private static final int[] CATEGORY_ORDER = new int[] {1, 4, 5, 3, 2, 0};

    private Context context;
    private ArrayList<CompatMenuItem> items;

    private boolean qwertyMode;

    public CompatMenu(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Scans from the end and returns the slot after the last item whose categoryOrder(getOrder()) is
     * at most the given value, so equal orders keep insertion order. An empty list gives 0.
     */
    private static int findInsertIndex(ArrayList<CompatMenuItem> items, int ordering) {
        for (int i = items.size() - 1; i >= 0; i--) {
            MenuItem item = items.get(i);
            if (categoryOrder(item.getOrder()) <= ordering) {
                return i + 1;
            }
        }

        return 0;
    }

    // The upper 16 bits of the order select a category, the lower 16 bits are the user's order.
    private static int categoryOrder(int order) {
        // Masking and then shifting right keeps the sign, so a negative order yields a negative
        // category and is rejected. Example: order 0x00010005 gives category 1 and rank
        // CATEGORY_ORDER[1] = 4, so the result is 0x00040005; order 3 gives category 0 and rank 1,
        // so the result is 0x00010003.
        int category = (order & ~0xffff) >> 16;
        if (category < 0 || category >= CATEGORY_ORDER.length)
            throw new IllegalArgumentException("order does not contain a valid category.");
        return (CATEGORY_ORDER[category] << 16) | (order & 0xffff);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return add(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleResId) {
        return add(0, 0, 0, titleResId);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleResId) {
        return add(groupId, itemId, order, context.getResources().getString(titleResId));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        CompatMenuItem item = new CompatMenuItem(this, groupId, itemId, order, title);
        // The rank is computed before the list is touched, so an order with an invalid category
        // throws and leaves the menu unchanged.
        items.add(findInsertIndex(items, categoryOrder(order)), item);
        return item;
    }

    public MenuItem addItem(CompatMenuItem item) {
        items.add(findInsertIndex(items, categoryOrder(item.getOrder())), item);
        return item;
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
            Intent[] specifics, Intent intent, int flags, android.view.MenuItem[] outSpecificItems) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivityOptions(caller, specifics, intent, 0);
        // A null result is treated as no matches, so N is 0.
        int N = infos != null ? infos.size() : 0;

        // Unless appending, the group's old items are dropped first, even when no activity
        // matched.
        if ((flags & Menu.FLAG_APPEND_TO_GROUP) == 0) {
            removeGroup(groupId);
        }

        for (int i = 0; i < N; i++) {
            ResolveInfo info = infos.get(i);
            // A negative specificIndex means the match came from the general intent; otherwise it
            // came from that entry of specifics. Each item gets its own copy, pinned to the
            // resolved activity's component.
            Intent cur = new Intent(info.specificIndex < 0 ? intent : specifics[info.specificIndex]);
            cur.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
            MenuItem item = add(groupId, itemId, order, info.loadLabel(packageManager))
                    .setIcon(info.loadIcon(packageManager))
                    .setIntent(cur);
            // Only matches from specifics are reported back, at the same index as their intent.
            if (outSpecificItems != null && info.specificIndex >= 0) {
                outSpecificItems[info.specificIndex] = item;
            }
        }

        return N;
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return addSubMenu(0, 0, 0, title);
    }

    @Override
    public SubMenu addSubMenu(int titleResId) {
        return addSubMenu(0, 0, 0, context.getResources().getString(titleResId));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        // The cast holds because add always builds a CompatMenuItem; the item is already in sorted
        // position before the submenu is attached to it.
        CompatMenuItem item = (CompatMenuItem) add(groupId, itemId, order, title);
        CompatSubMenu menu = new CompatSubMenu(context, this, item);
        item.setSubMenu(menu);
        return menu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleResId) {
        return addSubMenu(groupId, itemId, order, context.getResources().getString(titleResId));
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void close() {

    }

    @Override
    public MenuItem findItem(int id) {
        // Searches depth-first in list order: an item's own id is checked before its submenu, and
        // the first match wins.
        for (int i = 0, size = size(); i < size; i++) {
            CompatMenuItem item = items.get(i);
            if (item.getItemId() == id) {
                return item;
            } else if (item.hasSubMenu()) {
                MenuItem subItem = item.getSubMenu().findItem(id);
                if (subItem != null)
                    return subItem;
            }
        }
        return null;
    }

    @Override
    public MenuItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public boolean hasVisibleItems() {
        final ArrayList<CompatMenuItem> items = this.items;
        for (int i = 0, size = items.size(); i < size; i++) {
            CompatMenuItem item = items.get(i);
            // Stops at the first visible item; submenus are not searched.
            if (item.isVisible())
                return true;
        }
        return false;
    }

    private CompatMenuItem findItemByShortcut(int keyCode, KeyEvent event) {
        final boolean qwertyMode = this.qwertyMode;
        final ArrayList<CompatMenuItem> items = this.items;

        for (int i = 0, size = items.size(); i < size; i++) {
            CompatMenuItem item = items.get(i);
            // The qwerty flag selects which shortcut to test. getMatch returns 0 when the key
            // event cannot produce that char, and the first item at this level that matches is
            // returned.
            int shortcut = qwertyMode ? item.getAlphabeticShortcut() : item.getNumericShortcut();
            if (event.getMatch(new char[] {(char) shortcut}) != 0) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return findItemByShortcut(keyCode, event) != null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        CompatMenuItem item = (CompatMenuItem) findItem(id);
        // Items in submenus are found too; the result is false if the id is absent or invoke
        // returns false.
        return item != null && item.invoke();
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        CompatMenuItem item = findItemByShortcut(keyCode, event);
        return item != null && item.invoke();
    }

    @Override
    public void removeGroup(int groupId) {
        final ArrayList<CompatMenuItem> items = this.items;
        // The index only advances when nothing is removed, because remove shifts the next item
        // into slot i, and size shrinks to match. Only items at this level are checked.
        for (int i = 0, size = items.size(); i < size; ) {
            CompatMenuItem item = items.get(i);
            if (item.getGroupId() == groupId) {
                items.remove(i);
                size -= 1;
            } else {
                i += 1;
            }
        }
    }

    @Override
    public void removeItem(int id) {
        for (int i = 0, size = size(); i < size; i++) {
            CompatMenuItem item = items.get(i);
            // Only the first item with the id is removed; if a submenu holds the id, the removal
            // is handed to that submenu and the search stops.
            if (item.getItemId() == id) {
                items.remove(item);
                break;
            } else if (item.hasSubMenu() && item.getSubMenu().findItem(id) != null) {
                item.getSubMenu().removeItem(id);
                break;
            }
        }
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        final ArrayList<CompatMenuItem> items = this.items;
        for (int i = 0, size = items.size(); i < size; i++) {
            CompatMenuItem item = items.get(i);
            // Applies to items at this level only; submenu items with the same group id are not
            // changed.
            if (item.getGroupId() == group) {
                item.setCheckable(checkable);
                item.setExclusiveCheckable(exclusive);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        final ArrayList<CompatMenuItem> items = this.items;
        for (int i = 0, size = items.size(); i < size; i++) {
            CompatMenuItem item = items.get(i);
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        final ArrayList<CompatMenuItem> items = this.items;
        for (int i = 0, size = items.size(); i < size; i++) {
            CompatMenuItem item = items.get(i);
            if (item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        qwertyMode = isQwerty;
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Counts only this level; submenu contents are not included.
     */
    public int getVisibleItemCount() {
        int count = 0;
        final ArrayList<CompatMenuItem> items = this.items;
        for (int i = 0; i < items.size(); i++) {
            CompatMenuItem item = items.get(i);
            if (item.isVisible())
                count++;
        }
        return count;
    }

    /**
     * Detaches all items after a given position, exclusive. Detached items are placed in the
     * returned list, in order.  If the given
     * position is the last item in the menu, an empty list is returned.
     * @param start The position of the item after which to split, exclusive.
     * @return The detached items.
     */
    public List<CompatMenuItem> detachItemsAfter(int start) {
        // Example: with five items and start 1, the loop skips indices 0 and 1 and detaches 2, 3
        // and 4. With start -1 nothing is skipped and every item is detached.
        Iterator<CompatMenuItem> iterator = items.iterator();
        ArrayList<CompatMenuItem> detachedItems = new ArrayList<>();

        // Skip the items that stay
        for (int i = 0; i <= start; i++) {
            // A start beyond the last index ends here and returns an empty list without changing
            // the menu.
            if (!iterator.hasNext())
                return detachedItems;
            iterator.next();
        }

        // Move the rest to out list
        while (iterator.hasNext()) {
            CompatMenuItem item = iterator.next();
            // Removing through the iterator keeps the pass valid while the backing list shrinks.
            iterator.remove();
            detachedItems.add(item);
        }

        return detachedItems;
    }
}
