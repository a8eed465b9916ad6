/*
 * Represents a byte sequence as a view over the byte arrays of a segment chain, without copying
 * the bytes when it is built. directory holds each segment's cumulative end offset in its first
 * half and that segment's start position within its array in its second half. getByte,
 * rangeEquals, toByteArray, write and hashCode walk the segments through this table. Text and
 * substring operations first copy everything into a flat ByteSequence.
 */
package bytes;

import java.util.Arrays;

final class SegmentedByteSequence extends ByteSequence {
  /**
   * Holds one entry per segment, sharing each array with the chain the constructor read; this
   * class only reads them.
   */
  final transient byte[][] segments;
  /**
   * Its length is twice the segment count. Example: a segment holding 3 bytes from position 10,
   * then one holding 5 bytes from position 0, gives [3, 8, 10, 0], so size() is 8.
   */
  final transient int[] directory;

/**
 * byteCount must fit within the chain's size. Only the first byteCount bytes from the head are
 * taken, and the chain's size is left unchanged.
 */
SegmentedByteSequence(SegmentChain segmentChain, int byteCount) {
    super(null);
    Bounds.checkBounds(segmentChain.size, 0L, byteCount);
    Segment s = segmentChain.head;

    int i = 0;
    // The first pass counts how many segments reach byteCount so both arrays can be sized exactly.
    // An empty segment would never advance offset, so one fails the assertion.
    for (int offset = 0; offset < byteCount; i++) {
      if (s.limit == s.pos) throw new AssertionError("s.limit == s.pos");
      offset += s.limit - s.pos;
      s = s.next;
    }

    this.segments = new byte[i][];
    this.directory = new int[i * 2];
    s = segmentChain.head;

    int offset;
    int index = 0;
    for (offset = 0; offset < byteCount; ++index) {
      this.segments[index] = s.data;
      offset += s.limit - s.pos;
      // Clamps the last end offset when byteCount stops partway through a segment: 6 bytes over
      // segments of 3 and 5 records 6, not 8.
      if(offset > byteCount) offset = byteCount;
      directory[index] = offset;
      directory[this.segments.length + index] = s.pos;
      // Each segment is marked shared because its array is now referenced by this sequence as
      // well.
      s.shared = true;
      s = s.next;
    }
}

public String utf8() {
    return this.asByteSequence().utf8();
}

public String base64() {
    return this.asByteSequence().base64();
}

public String hex() {
    return this.asByteSequence().hex();
}

public ByteSequence toAsciiLowercase() {
    return this.asByteSequence().toAsciiLowercase();
}

public ByteSequence substring(int beginIndex, int endIndex) {
    return this.asByteSequence().substring(beginIndex, endIndex);
}

/**
 * The bounds check runs against size() before the lookup. The array index is pos minus the
 * segment's start offset plus its start position: with [3, 8, 10, 0], pos 4 falls in segment 1 at
 * index 4 - 3 + 0 = 1.
 */
public byte getByte(int pos) {
    Bounds.checkBounds((long)this.directory[this.segments.length - 1], pos, 1L);
    int i = this.segmentIndex(pos);
    int segmentOffset = i == 0?0:this.directory[i - 1];
    int segmentPos = this.directory[this.segments.length + i];
    return this.segments[i][pos - segmentOffset + segmentPos];
}

/**
 * End offsets are exclusive, so pos lies in the first segment whose end is at least pos + 1. A
 * miss returns the insertion point through ~i: with [3, 8], pos 2 searches 3 and hits index 0,
 * while pos 3 searches 4, misses and gives 1.
 */
private int segmentIndex(int pos) {
    int i = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
    return i < 0?~i:i;
}

public int size() {
    return this.directory[this.segments.length - 1];
}

/**
 * Copies each segment's slice into one new array of size(). A slice's length is the difference
 * between consecutive end offsets.
 */
public byte[] toByteArray() {
    byte[] result = new byte[this.directory[this.segments.length - 1]];
    int segmentOffset = 0;
    int s = 0;

    for(int segmentCount = this.segments.length; s < segmentCount; ++s) {
      int segmentPos = this.directory[segmentCount + s];
      int nextSegmentOffset = this.directory[s];
      System.arraycopy(this.segments[s], segmentPos, result, segmentOffset, nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }

    return result;
  }

/**
 * Appends one new Segment per stored array to the tail of the circular chain without copying
 * bytes. head.prev is the tail, and an empty chain gets a self-linked head. segmentOffset ends
 * equal to size(), which is added to the chain's size.
 */
void write(SegmentChain segmentChain) {
    int segmentOffset = 0;
    int s = 0;

    for(int segmentCount = this.segments.length; s < segmentCount; ++s) {
      int segmentPos = this.directory[segmentCount + s];
      int nextSegmentOffset = this.directory[s];
      Segment segment = new Segment(this.segments[s], segmentPos, segmentPos + nextSegmentOffset - segmentOffset);
      if(segmentChain.head == null) {
        segment.prev = segment;
        segment.next = segment;
        segmentChain.head = segment;
      } else {
        segmentChain.head.prev.push(segment);
      }

      segmentOffset = nextSegmentOffset;
    }

    segmentChain.size += segmentOffset;
}

/**
 * Returns false rather than throwing when the range lies outside this sequence; bounds on other
 * are left to other.rangeEquals.
 */
public boolean rangeEquals(int offset, ByteSequence other, int otherOffset, int byteCount) {
    if(offset >= 0 && offset <= this.size() - byteCount) {
      for(int i = this.segmentIndex(offset); byteCount > 0; ++i) {
        int segmentOffset = i == 0?0:this.directory[i - 1];
        // The count compared here is the rest of this segment after offset, capped at byteCount.
        // With [3, 8], offset 2 and byteCount 4 compare 1 byte in segment 0, then 3 bytes in
        // segment 1.
        int segmentLimit = Math.min(byteCount, segmentOffset + (this.directory[i] - segmentOffset) - offset);
        int segmentPos = this.directory[this.segments.length + i];
        if(!other.rangeEquals(otherOffset, this.segments[i], offset - segmentOffset + segmentPos, segmentLimit)) {
          return false;
        }

        offset += segmentLimit;
        otherOffset += segmentLimit;
        byteCount -= segmentLimit;
      }

      return true;
    } else {
      return false;
    }
}

public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Unlike the overload above, this one also checks that the range fits inside other.
    if(offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
      for(int i = this.segmentIndex(offset); byteCount > 0; ++i) {
        int segmentOffset = i == 0?0:this.directory[i - 1];
        int segmentLimit = Math.min(byteCount, segmentOffset + (this.directory[i] - segmentOffset) - offset);
        int segmentPos = this.directory[this.segments.length + i];
        if(!Bounds.arrayRangeEquals(this.segments[i], offset - segmentOffset + segmentPos, other, otherOffset, segmentLimit)) {
          return false;
        }

        offset += segmentLimit;
        otherOffset += segmentLimit;
        byteCount -= segmentLimit;
      }

      return true;
    } else {
      return false;
    }
}

/**
 * Copies the whole content, so every text or substring call costs a full copy.
 */
private ByteSequence asByteSequence() {
    return new ByteSequence(this.toByteArray());
}

public boolean equals(Object o) {
    // Equals any ByteSequence with the same size and bytes, however that sequence stores them.
    return o == this?true:(o instanceof ByteSequence && ((ByteSequence)o).size() == this.size() && this.rangeEquals(0, (ByteSequence)o, 0, this.size()));
}

/**
 * The result is cached in hash, where 0 means not yet computed, so a content hash of exactly 0 is
 * recomputed on every call. The value starts at 1 and applies result * 31 + byte across all slices
 * in order, which matches Arrays.hashCode over toByteArray().
 */
public int hashCode() {
    int result = this.hash;
    if(result != 0) {
      return result;
    } else {
      result = 1;
      int segmentOffset = 0;
      int s = 0;

      for(int segmentCount = this.segments.length; s < segmentCount; ++s) {
        byte[] segment = this.segments[s];
        int segmentPos = this.directory[segmentCount + s];
        int nextSegmentOffset = this.directory[s];
        int i = segmentPos;

        for(int segmentLimit = segmentPos + (nextSegmentOffset - segmentOffset); i < segmentLimit; ++i) {
          result = result * 31 + segment[i];
        }

        segmentOffset = nextSegmentOffset;
      }

      this.hash = result;
      return result;
    }
}

public String toString() {
    return this.asByteSequence().toString();
}


}
