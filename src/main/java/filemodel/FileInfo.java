package filemodel;

import com.soldebex.pdf.c.a_2;

/**
 * Marker type that adds no members of its own to a_2.
 */
public interface FileInfo extends a_2 {
}
