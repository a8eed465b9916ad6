/*
 * A c_2 file record with a mutable selection flag. It starts unselected and is changed only
 * through setSelected.
 */
package filemodel;

import com.soldebex.pdf.c.c_2;

import java.io.File;

public class SelectableFile extends c_2 {
    private boolean selected = false;

    public SelectableFile(int fileType, File file) {
        super(fileType, file);
        this.selected = false;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
