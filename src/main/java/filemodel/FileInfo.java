/*
 * A marker interface that extends com.soldebex.pdf.c.FileInfo without adding members.
 */
package filemodel;



public interface FileInfo extends com.soldebex.pdf.c.FileInfo {
}
