package com.prisatro.app.adapter;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

/**
 * Helper class to find the Kth element of 2 ordered lists.
 */
public class KthElementFinder<T> {
    /**
     * Helper wrapper class that provides a view of a range of a list.
     * 
     * Note that this class is not visible and you should create instance via static method of KthElementFinder, do not put it in the public API of any other method.
     */
    private static class SubListView<T> extends AbstractList<T> {
        /**
         * The backing list is never a SubListView, so views stay one level deep however many times
         * findKth recurses.
         */
        private final List<T> list;
        private final int offset;
        private final int end;

        SubListView(List<T> list, int offset, int length) {
            if (list instanceof SubListView) {
                throw new IllegalArgumentException("Don't create wrapper of another wrapper it may create deep object nest");
            }
            
            // The third argument is stored as the exclusive end index into the backing list, not
            // as a count; size() is end - offset.
            if (offset < 0 || length < 0 || offset > list.size() || length > list.size()) {
                throw new IndexOutOfBoundsException("Invalid range: ["+offset+", "+length+")");
            }
            this.list = list;
            this.offset = offset;
            this.end = length;
        }
        
        /**
         * Unwraps an existing view and shifts both bounds by its offset. Example: offset 2, end 5
         * on a view starting at 10 covers backing indexes 12..14.
         */
        static <T> SubListView<T> subListOf(List<T> list, int offset, int length) {
            if (list instanceof SubListView) {
                final SubListView<T> view = (SubListView<T>) list;
                return new SubListView<T>(view.list, offset+view.offset, view.offset + length);
            } else {
                return new SubListView<T>(list, offset, length);
            }
        }

        @Override
        public T get(int index) {
            return list.get(offset + index);
        }

        @Override
        public int size() {
            return end - offset;
        }
    }
    
    private final Class<T> elementClass;
    private final SentinelComparator<T> sentinelComparator;
    
    public KthElementFinder(Class<T> elementClass, Comparator<T> comparator) {
        this.elementClass = elementClass;
        this.sentinelComparator = new SentinelComparator<T>(elementClass, comparator);
    }

    /**
     * An out-of-range index, including -1, yields the sentinel, so the neighbour checks below also
     * work at either end of a list.
     */
    private static Object getOrDefault(List<?> list, int index, Object defaultValue) {
        return index < 0 || index >= list.size() ? defaultValue : list.get(index);
    }
    
    /**
     * Find the kth (0-based) elements of 2-ordered list
     * @param first list, must be in ordered
     * @param second list, must be in ordered
     * @param k, 0-based index
     * @return the kth elements in the 2 lists
     */
    public T findKth(List<T> first, List<T> second, int k) {
        // Precondition: 0 <= k < combined size.
        if (k >= first.size() + second.size()) {
            throw new IndexOutOfBoundsException("k="+k);
        }
        
        if (first.isEmpty()) {
            return second.get(k);
        }
        
        if (second.isEmpty()) {
            return first.get(k);
        }
        
        // split k between the two lists in proportion to their sizes
        final int h = first.size() * k / (first.size() + second.size());
        // h < first.size() always holds because k < total, but v may equal second.size(). Example:
        // sizes 4 and 6, k = 5 gives h = 2, v = 3; sizes 1 and 1, k = 1 gives h = 0, v = 1.
        final int v = k - h;
        
        final T itemAtH = (T) getOrDefault(first, h, SentinelComparator.AFTER_SENTINEL);
        final T itemAtV = (T) getOrDefault(second, v, SentinelComparator.AFTER_SENTINEL);
        final T itemAtH_1 = (T) getOrDefault(first, h - 1, SentinelComparator.BEFORE_SENTINEL);
        final T itemAtV_1 = (T) getOrDefault(second, v - 1, SentinelComparator.BEFORE_SENTINEL);
        
        // Equal items are ordered with the first list's item before the second list's item.
        if (sentinelComparator.compare(itemAtV_1, itemAtH) < 0 && sentinelComparator.compare(itemAtH, itemAtV) <= 0) {
            // first[h] lies between second[v-1] and second[v], so exactly k items precede it
            return elementClass.cast(itemAtH);
        } else if (sentinelComparator.compare(itemAtH_1, itemAtV) <= 0 && sentinelComparator.compare(itemAtV, itemAtH) < 0) {
            // second[v] lies between first[h-1] and first[h], so exactly k items precede it
            return elementClass.cast(itemAtV);
        }
        
       // Each step drops at least one element, so the recursion ends. Both branches keep the two
       // lists in their order.
       if (sentinelComparator.compare(itemAtH, itemAtV) <= 0) {
           // drop first[0..h] (h + 1 items before the kth element) and second[v..]
           return findKth(SubListView.subListOf(first, h + 1, first.size()), SubListView.subListOf(second, 0, v), k - h - 1);
       } else {
           // drop second[0..v] (v + 1 items before the kth element) and first[h..]
           return findKth(SubListView.subListOf(first, 0, h), SubListView.subListOf(second, v + 1, second.size()), k - v - 1);
       }
   }
   
   /**
    * Extends the comparator with two sentinels: BEFORE sorts below every element and AFTER above
    * every element.
    */
   private static class SentinelComparator<T> {
       final private static Object BEFORE_SENTINEL = new Object();
       final private static Object AFTER_SENTINEL = new Object();

       final private Class<T> elementClass;
       final private Comparator<T> comparator;

       SentinelComparator(Class<T> elementClass, Comparator<T> comparator) {
           this.elementClass = elementClass;
           this.comparator = comparator;
       }

       int compare(Object left, Object right) {
           // The identity check comes first, so a sentinel compared with itself is equal instead
           // of reaching the sentinel branches.
           if (left == right) {
               return 0;
           } else if (right == AFTER_SENTINEL || left == BEFORE_SENTINEL) {
               return -1;
           } else if (left == AFTER_SENTINEL || right == BEFORE_SENTINEL) {
               return 1;
           } else if (elementClass.isInstance(right) && elementClass.isInstance(left)) {
               return comparator.compare((T) left, (T) right);
           } else {
               throw new IllegalArgumentException("Bad object, left="+left+", right="+right);
           }
       }
       
       boolean isOrdered(Object left, Object middle, Object right) {
           return compare(left, middle) <= 0 && compare(middle, right) <= 0;
       }
   }
}
