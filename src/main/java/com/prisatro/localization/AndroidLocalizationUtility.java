/*
 * Provides string sorting, index keys and lowercasing for the LocalizationUtility interface,
 * through one instance registered with a LocalizationUtilityReceiver on the first updateContext
 * call. sortByCollation pairs each string with its original index and sorts with a
 * primary-strength Collator for the default locale. It writes back only the indices, so the input
 * vector is left untouched. If collation sorting ever throws NullPointerException, a static flag
 * switches every later call to plain String.compareTo ordering.
 */
package com.prisatro.localization;

import android.content.Context;

import com.prisatro.corefacade.androidlocalizationutility.IntVector;
import com.prisatro.corefacade.androidlocalizationutility.LocalizationUtility;
import com.prisatro.corefacade.androidlocalizationutility.LocalizationUtilityReceiver;
import com.prisatro.corefacade.androidlocalizationutility.StringVector;
import com.prisatro.util.Log;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AndroidLocalizationUtility extends LocalizationUtility {
    private static final String TAG = "com.prisatro.localization_utility.AndroidLocalizationUtility";

    private static final AndroidLocalizationUtility instance = new AndroidLocalizationUtility();
    /**
     * Static and never set back to true, so a single failure turns collation off for the rest of
     * the process.
     */
    private static boolean useCollation = true;
    // Kept so the utility can be unregistered in finalize().
    private static LocalizationUtilityReceiver receiver = null;
    
    public static class CollatorComparator implements Comparator {
        private final Collator collator;
        public CollatorComparator(Collator collator) {
            this.collator = collator;
        }
        /**
         * A raw Comparator; an object that is not a CollationEntry throws ClassCastException.
         */
        public int compare(Object obj1, Object obj2) {
            return compareWithCollator((CollationEntry)obj1, (CollationEntry)obj2);
        }

        public int compareWithCollator(CollationEntry left, CollationEntry right) {
            return collator.compare(left.text, right.text);
        }
    }

    public static class LegacyComparator implements Comparator {
        public int compare(Object obj1, Object obj2) {
            return compareByText((CollationEntry)obj1, (CollationEntry)obj2);
        }
        public int compareByText(CollationEntry left, CollationEntry right) {
            // Compares UTF-16 code units, so case matters: "Zebra" sorts before "apple".
            return left.text.compareTo(right.text);
        }
    }

    private static class CollationEntry {
        public final String text;
        /**
         * The string's index in the input vector, carried along through the sort.
         */
        public final int second;

        public CollationEntry(String text, int aInt) {
            this.text = text;
            this.second = aInt;
        }
    }

    @SuppressWarnings("unused")
    public static synchronized void updateContext(Context context) {
        // Registers at most once; the Context argument is not used.
        if (receiver == null) {
            receiver = LocalizationUtilityReceiver.create();
            receiver.registerLocalizationUtility(instance);
        }
        Log.v(TAG, "in updateContext(), LocalizationUtility is registered");
    }

    private AndroidLocalizationUtility() {
    }

    @Override
    protected void finalize() {
        // should also unregister the associated receiver
        receiver.unregisterLocalizationUtility();
        super.finalize();
    }

    @Override
    public void sortByCollation(StringVector entries, IntVector result){
        Log.d(TAG, "sortByCollation()...");

        ArrayList<CollationEntry> arrayList = new ArrayList<>((int)entries.size());
        for (int i = 0; i < entries.size(); i++) { // change vector to list
            arrayList.add(new CollationEntry(entries.get(i), i));
        }

        Collator collator = Collator.getInstance();
        // PRIMARY strength ignores case and accent differences, so "a", "A" and "á" compare equal.
        // Collections.sort is stable, so equal strings keep their input order.
        collator.setStrength(Collator.PRIMARY);

        if (useCollation) {
            try {
                Collections.sort(arrayList, new CollatorComparator(collator));
            } catch (NullPointerException e) {
                // Sometimes NPE is thrown
                Log.w(TAG, "Caught exception while using collation sorting, falling back to legacy one.");
                // After the flag is cleared, the same call re-sorts the list below with the legacy
                // comparator.
                useCollation = false;
            }

        }

        if (!useCollation) {
            Collections.sort(arrayList, new LegacyComparator());
        }

        // Example: input ["b", "a", "C"] gives result [1, 0, 2].
        result.clear();
        result.reserve(arrayList.size());

        for (int i = 0; i < arrayList.size(); i++) {
            result.add(arrayList.get(i).second);
        }
    }

    @Override
    public String getCollationKey(String inStr){
         // Empty input and any ASCII character that is not a letter, such as a digit, punctuation
         // or a space, map to "#".
         if(inStr.isEmpty()) {
           return new String("#"); 
         }
         int cp = inStr.codePointAt(0);
         if(cp < 0x80 && !Character.isLetter(cp)) {
            return new String("#"); 
         } 
     
         // Non-ASCII characters pass the check above even when they are not letters. For example,
         // "éclair" gives "É".
         cp = Character.toUpperCase(cp);
         String key = new String(Character.toChars(cp));
         
         // codePointAt already joins a valid surrogate pair, so this branch runs only when the
         // first char is a high surrogate not followed by a low one. The code point at index 1 is
         // then appended.
         if(cp >= 0xD800 && cp <= 0xDBFF) {
            cp = inStr.codePointAt(1);
            key = key + new String(Character.toChars(cp));
         }
         
         Log.d(TAG, "getCollationKey, input=" + inStr + ", returns" + key);
         
         return key;
    }
    
    @Override
    public String toLower(String inStr){
         // Uses the default locale, so the result depends on the device language, as with the
         // Turkish dotted and dotless i.
         return inStr.toLowerCase();
    }
}
