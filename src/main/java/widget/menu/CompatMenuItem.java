/*
 * Holds every MenuItem property as a plain field, and the setters return this so calls chain. The
 * owning CompatMenu is the one link outward: it supplies the context for string, icon, layout and
 * activity lookups, and its item list for clearing exclusive checks in a group. Nothing here draws
 * or shows anything; expand and collapse only flip a flag after consulting the listener.
 */
package widget.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Item of a CompatMenu. Invoking it runs its click listener, then starts its intent.
 */
public class CompatMenuItem implements MenuItem {

    /**
     * Owning menu, read for its context and its items.
     */
    private final CompatMenu menu;
    private final int groupId;
    private final int itemId;
    private final int order;
    private CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;
    private boolean checkable;
    /**
     * Set only through setExclusiveCheckable; it marks the item for the group unchecking in
     * setChecked.
     */
    private boolean exclusiveCheckable;
    private boolean checked;
    /**
     * Items start visible and enabled.
     */
    private boolean visible = true;
    private boolean enabled = true;
    private CompatSubMenu subMenu;
    private OnMenuItemClickListener clickListener;
    private OnActionExpandListener expandListener;
    private int showAsAction;
    private View actionView;
    private ActionProvider actionProvider;
    private boolean actionViewExpanded;

    /**
     * Title may be null; the other fields keep their Java defaults (unchecked, no icon, no intent,
     * shortcuts 0), apart from visible and enabled.
     */
    public CompatMenuItem(CompatMenu menu, int groupId, int itemId, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    /**
     * Disabled items do nothing. Returns true when the listener handled the click or the intent
     * was started.
     */
    public boolean invoke() {
        if (!enabled) {
            return false;
        }
        // A listener returning false falls through to the intent, so both can be set.
        if (clickListener != null && clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (intent != null) {
            try {
                menu.getContext().startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Only stored; hasSubMenu and getSubMenu read it.
     */
    public void setSubMenu(CompatSubMenu subMenu) {
        this.subMenu = subMenu;
    }

    public void setExclusiveCheckable(boolean exclusive) {
        this.exclusiveCheckable = exclusive;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // Resource ids resolve through the owning menu's context and then take the CharSequence
        // path.
        return setTitle(menu.getContext().getString(title));
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed one was set.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // Resource id 0 clears the icon instead of looking it up.
        this.icon = iconRes != 0 ? ContextCompat.getDrawable(menu.getContext(), iconRes) : null;
        return this;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        this.numericShortcut = numericChar;
        // Letter shortcuts are stored lower-case, so 'Q' becomes 'q'.
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        // Unlike the letter shortcut, the numeric character is stored as given.
        this.numericShortcut = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Checking an exclusive item unchecks the other items of its group.
     */
    @Override
    public MenuItem setChecked(boolean checked) {
        // Example: A, B and C share group 1 and are all exclusive, with B checked;
        // A.setChecked(true) clears B and C, then checks A. Unchecking touches only this item.
        // Items of other groups, and items that are not exclusive, keep their state, and checkable
        // is not consulted.
        if (checked && exclusiveCheckable) {
            for (int i = 0, size = menu.size(); i < size; i++) {
                MenuItem item = menu.getItem(i);
                // Only CompatMenuItem siblings can be cleared, since their flag is written
                // directly rather than through setChecked.
                if (item != this && item.getGroupId() == groupId && item instanceof CompatMenuItem
                        && ((CompatMenuItem) item).exclusiveCheckable) {
                    ((CompatMenuItem) item).checked = false;
                }
            }
        }
        this.checked = checked;
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean hasSubMenu() {
        // True once setSubMenu has stored a non-null submenu.
        return subMenu != null;
    }

    @Override
    public SubMenu getSubMenu() {
        return subMenu;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.clickListener = menuItemClickListener;
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        // No context-menu info is ever supplied.
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        this.showAsAction = actionEnum;
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        // Same as setShowAsAction, but returns the item for chaining.
        setShowAsAction(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        this.actionView = view;
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        // Inflated with no parent, so the layout's root params are not applied.
        return setActionView(LayoutInflater.from(menu.getContext()).inflate(resId, null));
    }

    @Override
    public View getActionView() {
        return actionView;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return actionProvider;
    }

    @Override
    public boolean expandActionView() {
        // Expanding needs an action view and a collapsed state; a listener returning false vetoes
        // it and leaves the flag unchanged.
        if (actionView == null || actionViewExpanded) {
            return false;
        }
        if (expandListener != null && !expandListener.onMenuItemActionExpand(this)) {
            return false;
        }
        actionViewExpanded = true;
        return true;
    }

    @Override
    public boolean collapseActionView() {
        // Only an expanded item can collapse, and the listener may veto as in expandActionView.
        if (!actionViewExpanded) {
            return false;
        }
        if (expandListener != null && !expandListener.onMenuItemActionCollapse(this)) {
            return false;
        }
        actionViewExpanded = false;
        return true;
    }

    @Override
    public boolean isActionViewExpanded() {
        return actionViewExpanded;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        this.expandListener = listener;
        return this;
    }
}
