/*
 * Iterates ints from start toward end in increments of step, including end, and stops after a
 * value equal to end has been returned.
 */
package com.github.ralmelia.spider.merge;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
            
      private boolean hasMore;
      private final int end;
      private final int step;
      private int next;

      public IntRangeIterator(int start, int end, int step){
          this.step = step;
          this.end = end;
          boolean hasElements;
          if (step > 0) {
             hasElements = start <= end;
          } else {
             hasElements = start >= end;
          }
          this.hasMore = hasElements;
          // When the range is empty, next is parked on end so the first next() call takes the end
          // branch and throws NoSuchElementException; for example start 5, end 1, step 1.
          this.next = this.hasMore ? start : end;
      }

      @Override
      public final int next() {
          int value = this.next;
          // Reaching end clears hasMore instead of stepping further: start 1, end 5, step 2 yields
          // 1, 3, 5.
          if (value == this.end) {
              if (!this.hasMore) {
                  throw new NoSuchElementException();
              }
    
              this.hasMore = false;
          } else {
              this.next = value + this.step;
          }
    
          return value;
      }

      @Override
      public final boolean hasNext() {
          return this.hasMore;
      }
}
