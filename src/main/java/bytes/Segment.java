package bytes;

/**
 * A run of readable bytes, data[pos..limit), linked into a circular list by a SegmentChain.
 */
final class Segment {
    final byte[] data;
    int pos;
    int limit;
    /** True when another sequence also reads this data array. */
    boolean shared;
    Segment next;
    Segment prev;

    Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }

    /**
     * Inserts segment after this one and returns it.
     */
    Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
