/*
 * Links two segments by hand into a ring and checks that SegmentedByteSequence reads them as one
 * sequence. It checks decoding, indexing, a range compare across the boundary, equality and hash
 * against a flat ByteSequence, and a shorter count.
 */
package bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SegmentedByteSequenceTest {

    @Test
    public void readsAcrossSegments() {
        // "hello " starts two bytes into its array; "world" is followed by bytes past its limit.
        Segment first = new Segment("xxhello ".getBytes(), 2, 8);
        Segment second = new Segment("world!!".getBytes(), 0, 5);
        SegmentChain chain = new SegmentChain();
        // A lone segment points to itself, forming a one-element ring that push can then extend.
        first.next = first;
        first.prev = first;
        chain.head = first;
        first.push(second);
        // 6 bytes in the first segment plus 5 in the second.
        chain.size = 11;

        SegmentedByteSequence all = new SegmentedByteSequence(chain, 11);
        assertEquals("hello world", all.utf8());
        // Index 6 is the first byte of the second segment.
        assertEquals('w', all.getByte(6));
        // Offset 4 spans the boundary: "o " comes from the first segment and "wo" from the second.
        assertTrue(all.rangeEquals(4, "o wo".getBytes(), 0, 4));
        ByteSequence flat = new ByteSequence("hello world".getBytes());
        assertEquals(flat, all);
        assertEquals(flat.hashCode(), all.hashCode());

        // A shorter count ends inside the second segment.
        SegmentedByteSequence part = new SegmentedByteSequence(chain, 8);
        assertEquals(8, part.size());
        assertEquals("hello wo", part.utf8());
    }
}
