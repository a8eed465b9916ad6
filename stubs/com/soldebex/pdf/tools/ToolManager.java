// Stand-in for the PDF SDK's tool manager (com.soldebex.pdf.tools.ToolManager): holds the tool in use on a
// document view.
package com.soldebex.pdf.tools;

public class ToolManager {

    private Tool tool = new Tool(1);

    /** The tool in use. */
    public Tool l() {
        return tool;
    }

    /** Changes the tool in use. */
    public void a(Tool tool) {
        this.tool = tool;
    }
}
