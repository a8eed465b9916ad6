package adapter.viewHolders;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

/**
 * Row of a folder header in a sectioned file list: the folder path and its folding button.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewTitle;
    public AppCompatImageView foldingBtn;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        textViewTitle = itemView.findViewById(R.id.title);
        foldingBtn = itemView.findViewById(R.id.folding_btn);
    }
}
