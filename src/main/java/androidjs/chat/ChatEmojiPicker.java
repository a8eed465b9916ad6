/*
 * Builds one vertical view: a horizontally scrolling strip of text tabs on top, and below it an
 * auto-fit grid that takes the remaining height. The grid's adapter reads the shared list shown,
 * which showCategory refills from the category map. updateTabs rebuilds the tabs and shows the
 * first category; it runs in the constructor and again each time setRecentEmojis replaces the
 * recent list. A grid tap looks up its emoji in shown by position.
 */
package androidjs.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.ixlefen.EmojiDrawableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * A row of category tabs over a grid of emoji. The categories map category names to emoji short
 * names; recent emojis, once set, come first under "recent". A tap goes to the listener with the
 * picker's instance id and the message id set last.
 */
public class ChatEmojiPicker {
    public interface EmojiListener {
        void onEmojiSelected(String instanceId, String messageId, String emoji);
    }

    private static final String RECENT = "recent";

    private final Context context;
    private final String instanceId;
    /**
     * Copied into a new map, so putting the recent list here leaves the caller's map unchanged.
     */
    private final HashMap<String, ArrayList<String>> categories;
    private final LinearLayout mainView;
    private final LinearLayout tabs;
    /**
     * Backs the adapter. It is cleared and refilled in place rather than replaced, because the
     * adapter holds this same list.
     */
    private final ArrayList<String> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    private String messageId;
    private EmojiListener listener;

    public ChatEmojiPicker(Context context, String instanceId, HashMap<String, ArrayList<String>> categories) {
        this.context = context;
        this.instanceId = instanceId;
        this.categories = new HashMap<>(categories);

        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        tabs = new LinearLayout(context);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.addView(tabs);
        mainView.addView(tabScroll);

        // The layout id 0 is never inflated, because getView is overridden and builds ImageViews
        // itself from each item's short name.
        adapter = new ArrayAdapter<String>(context, 0, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled view when the grid passes an ImageView in.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                Integer drawableId = EmojiDrawableMap.getDrawableId(getItem(position));
                if (drawableId != null) {
                    image.setImageResource(drawableId);
                } else {
                    // Clears the picture so a recycled view does not keep the previous emoji when
                    // this short name has no drawable.
                    image.setImageDrawable(null);
                }
                return image;
            }
        };
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        // Columns are 36 dp wide. At density 2.0 that is 72 px, so a 720 px wide grid fits up to
        // 10 columns.
        grid.setColumnWidth((int) (36 * context.getResources().getDisplayMetrics().density));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before setListener are dropped, and messageId is null until setMessageId is
                // called.
                if (listener != null) {
                    listener.onEmojiSelected(ChatEmojiPicker.this.instanceId, messageId, shown.get(position));
                }
            }
        });
        // Height 0 with weight 1 gives the grid all the height left after the tab strip.
        mainView.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Fills the grid right away with the first category, so it is not empty before the first
        // tab tap.
        updateTabs();
    }

    /**
     * For a picker of the given height in pixels, without an instance id.
     */
    public ChatEmojiPicker(Context context, float height, HashMap<String, ArrayList<String>> categories) {
        // instanceId stays null, so the listener receives null as the instance id.
        this(context, (String) null, categories);
        // The height is truncated to whole pixels: 120.7 becomes 120.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
    }

    public View getMainView() {
        return mainView;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setListener(EmojiListener listener) {
        this.listener = listener;
    }

    public void setRecentEmojis(ReadableArray recentEmojis) {
        ArrayList<String> recent = new ArrayList<>();
        for (int i = 0; i < recentEmojis.size(); i++) {
            recent.add(recentEmojis.getString(i));
        }
        // Replaces any earlier recent list. The rebuild then switches the grid to the recent tab,
        // even if another tab was open.
        categories.put(RECENT, recent);
        updateTabs();
    }

    public void setSize(int width, int height) {
        mainView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    private void updateTabs() {
        tabs.removeAllViews();
        ArrayList<String> names = new ArrayList<>();
        if (categories.containsKey(RECENT)) {
            names.add(RECENT);
        }
        // A TreeSet sorts the names in natural String order, where capitals come first: "Animals",
        // "Zoo", "food".
        for (String name : new TreeSet<>(categories.keySet())) {
            if (!name.equals(RECENT)) {
                names.add(name);
            }
        }
        for (final String name : names) {
            TextView tab = new TextView(context);
            tab.setText(name);
            // 8 dp padding on each side, 16 px at density 2.0.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCategory(name);
                }
            });
            tabs.addView(tab);
        }
        // With an empty map no tab is added and the grid keeps whatever it showed.
        if (!names.isEmpty()) {
            showCategory(names.get(0));
        }
    }

    private void showCategory(String name) {
        shown.clear();
        // Each name comes from the map's keys, so this lookup finds the entry.
        shown.addAll(categories.get(name));
        // Without this call the grid would keep drawing the old contents of shown.
        adapter.notifyDataSetChanged();
    }
}
