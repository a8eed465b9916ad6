// Stand-in for the PDF SDK's tool manager (com.soldebex.pdf.tools.ToolManager): holds the tool in use on a
// document view, and hands the entry chosen in the text selection's quick menu to its listener.
package com.soldebex.pdf.tools;

public class ToolManager {

    /** Told of the entry chosen in the quick menu over the selected text. */
    public interface QuickMenuListener {
        /** The entry (by its title's string id) was chosen on the selected text; true when it was handled. */
        boolean onQuickMenuClicked(int titleRes, String selectedText);
    }

    private Tool tool = new Tool(1);
    private QuickMenuListener quickMenuListener;

    public void setQuickMenuListener(QuickMenuListener listener) {
        quickMenuListener = listener;
    }

    /** The text-select tool's quick menu: the entry was chosen on the selected text; false when none took it. */
    public boolean onQuickMenuClicked(int titleRes, String selectedText) {
        return quickMenuListener != null && quickMenuListener.onQuickMenuClicked(titleRes, selectedText);
    }

    /** The tool in use. */
    public Tool l() {
        return tool;
    }

    /** Changes the tool in use. */
    public void a(Tool tool) {
        this.tool = tool;
    }
}
