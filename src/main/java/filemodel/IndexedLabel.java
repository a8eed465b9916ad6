/*
 * Pairs a label with an optional index. The label-only constructor stores -1, which hasNoIndex
 * reports as having no index.
 */
package filemodel;

public class IndexedLabel {
    private String label;
    private int index;

    public IndexedLabel(String label) {
        this.index = -1;
        this.label = label;
    }

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public int getIndex() {
        return this.index;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasNoIndex() {
        return -1 == this.index;
    }
}
