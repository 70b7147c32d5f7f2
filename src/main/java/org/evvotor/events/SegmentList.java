/*
 * Holds a public vector of Span segments and reads each segment's start and length by index.
 */
package org.evvotor.events;

import java.util.Vector;

public class SegmentList {
  public Vector<Span> segments;
  
  public int lastIndex()
  {
    // Returns -1 when the list holds no segments.
    return segments.size() - 1;
  }
  
  public int getStart(int index)
  {
    return segments.get(index).getOffset();
  }
  
  public int getLength(int index)
  {
    // Length is getEnd minus getBegin, while getStart reads getOffset instead.
    return segments.get(index).getEnd() - segments.get(index).getBegin();
  }
}
