// Stand-in for the PDF SDK's list helper type (com.soldebex.pdf.utils.recyclerview.d_2) that file list
// adapters are given.
package com.soldebex.pdf.utils.recyclerview;

public interface d_2 {
}
