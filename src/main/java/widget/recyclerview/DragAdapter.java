/*
 * Declares no members; it only joins its base class with one further interface.
 */
package widget.recyclerview;

public class DragAdapter extends com.soldebex.pdf.utils.recyclerview.b_2 implements com.soldebex.pdf.utils.recyclerview.d_2 {

}
