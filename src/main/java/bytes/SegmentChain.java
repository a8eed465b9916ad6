package bytes;

/**
 * Bytes held as a circular list of segments; head is the first, head.prev the last.
 */
final class SegmentChain {
    Segment head;
    long size;
}
