// Stand-in for the PDF SDK's tool (com.soldebex.pdf.tools.Tool): a mode of interaction with the view
// (1 pan, 2 annotation edit, 11 text select, 12 form fill, ...).
package com.soldebex.pdf.tools;

public class Tool {

    private final int mode;

    public Tool(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
