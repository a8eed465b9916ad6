// Stand-in for the PDF SDK's list helper base (com.soldebex.pdf.utils.recyclerview.b_2).
package com.soldebex.pdf.utils.recyclerview;

public class b_2 {
}
