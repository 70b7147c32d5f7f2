package org.evvotor.events;

/**
 * A span of text held by SegmentList: its offset, and where it begins and ends.
 */
public class Span {
  private final int offset;
  private final int begin;
  private final int end;

  /**
   * There is no check that begin is at most end.
   */
  public Span(int offset, int begin, int end)
  {
    this.offset = offset;
    this.begin = begin;
    this.end = end;
  }

  public int getOffset()
  {
    return offset;
  }

  public int getBegin()
  {
    return begin;
  }

  public int getEnd()
  {
    return end;
  }
}
