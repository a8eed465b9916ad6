/*
 * Acts as a submenu that is itself a full CompatMenu, with its own sorted items, tied to the
 * parent menu and to the item that opens it. CompatMenu.addSubMenu builds it and attaches it to
 * that item, so setIcon here changes the entry shown in the parent. Header title, icon and view
 * are only stored in fields.
 */
package widget.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.internal.view.SupportSubMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class CompatSubMenu extends CompatMenu implements SupportSubMenu {
    private Context context;
    private CompatMenu parentMenu;
    private CompatMenuItem menuItem;

    private CharSequence headerTitle;
    private Drawable headerIcon;
    /**
     * 0 means no resource; setting a drawable directly resets it to 0.
     */
    private int headerIconRes = 0;
    private View headerView;

    public CompatSubMenu(Context context, CompatMenu parent, CompatMenuItem item) {
        super(context);
        this.context = context;
        this.parentMenu = parent;
        this.menuItem = item;
    }

    @Override
    public void clearHeader() {
        // The header icon and its resource id are left as they were.
        headerTitle = null;
        headerView = null;
    }

    @Override
    public MenuItem getItem() {
        return menuItem;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        headerIcon = icon;
        headerIconRes = 0;
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(@DrawableRes int iconRes) {
        headerIconRes = iconRes;
        // Only a positive id loads a drawable; otherwise the previous drawable stays in place.
        if (iconRes > 0)
            headerIcon = ContextCompat.getDrawable(context, iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        headerTitle = title;
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(@StringRes int titleRes) {
        headerTitle = context.getResources().getString(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        headerView = view;
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        // Changes the parent item's icon, not the header icon.
        menuItem.setIcon(icon);
        return this;
    }

    @Override
    public SubMenu setIcon(@DrawableRes int iconRes) {
        menuItem.setIcon(iconRes);
        return this;
    }
}
