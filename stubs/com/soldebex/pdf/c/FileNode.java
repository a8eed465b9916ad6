// Stand-in for the PDF SDK's file tree node type (com.soldebex.pdf.c.FileNode).
package com.soldebex.pdf.c;

public interface FileNode {

    String getFileName();
}
