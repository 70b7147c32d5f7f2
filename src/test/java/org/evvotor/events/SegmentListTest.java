/*
 * Checks SegmentList's index and position arithmetic over a hand-built Vector of spans.
 */
package org.evvotor.events;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class SegmentListTest {

  @Test
  public void startLengthAndLastIndexOfItsSpans()
  {
    SegmentList list = new SegmentList();
    list.segments = new Vector<Span>();
    // An empty vector gives -1, one less than its size.
    assertEquals(-1, list.lastIndex());
    list.segments.add(new Span(0, 0, 4));
    list.segments.add(new Span(5, 7, 12));
    list.segments.add(new Span(13, 13, 20));

    assertEquals(2, list.lastIndex());
    assertEquals(5, list.getStart(1));
    // Span(5, 7, 12) gives start 5, its offset, and length 5, end minus begin.
    assertEquals(5, list.getLength(1));
    assertEquals(13, list.getStart(2));
    assertEquals(7, list.getLength(2));
  }
}
