package com.prisatro.app.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The merge behind MergedListAdapter: each position of two sorted lists resolves to its own item. */
public class KthElementFinderTest {
    @Test
    public void itemsRatedEqualInBothListsEachGetTheirOwnPosition() {
        // Ordered by length: "bb" and "cc" are rated equal.
        KthElementFinder<String> finder = new KthElementFinder<>(String.class, Comparator.comparingInt(String::length));
        List<String> first = Arrays.asList("a", "bb");
        List<String> second = Arrays.asList("cc", "ddd");
        List<String> merged = new ArrayList<>();
        for (int k = 0; k < 4; k++) {
            merged.add(finder.findKth(first, second, k));
        }
        assertEquals("[a, bb, cc, ddd]", merged.toString());
    }
}
