/*
 * Checks the Kotlin helpers reached through NumberParseKt and SearchKt: int parsing that returns
 * null instead of throwing, and character search over any CharSequence.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextTest {
    @Test
    public void parsesIntsWithinRange() {
        assertEquals(Integer.valueOf(123), NumberParseKt.parseIntOrNull("123"));
        // Both int bounds parse, and a leading plus sign is accepted.
        assertEquals(Integer.valueOf(-2147483648), NumberParseKt.parseIntOrNull("-2147483648"));
        assertEquals(Integer.valueOf(2147483647), NumberParseKt.parseIntOrNull("+2147483647"));
        // Hex digits match in either case: fF is 255.
        assertEquals(Integer.valueOf(255), NumberParseKt.parseIntOrNullRadix("fF", 16));
    }

    @Test
    public void rejectsWhatIsNoInt() {
        // One past Integer.MAX_VALUE overflows and gives null, as do a lone sign, the empty string
        // and trailing letters.
        assertNull(NumberParseKt.parseIntOrNull("2147483648"));
        assertNull(NumberParseKt.parseIntOrNull("-"));
        assertNull(NumberParseKt.parseIntOrNull(""));
        assertNull(NumberParseKt.parseIntOrNull("12a"));
        // The digit 2 is not valid in radix 2.
        assertNull(NumberParseKt.parseIntOrNullRadix("2", 2));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesABadRadix() {
        // A radix outside 2..36 throws rather than returning null.
        NumberParseKt.parseIntOrNullRadix("1", 37);
    }

    @Test
    public void findsChars() {
        // Ignoring case, c matches C at index 2, and a negative start is read as 0.
        assertEquals(2, SearchKt.indexOfAny(new StringBuilder("abCd"), new char[] {'c', 'x'}, -3, true));
        // Case-sensitive, neither c nor x occurs.
        assertEquals(-1, SearchKt.indexOfAny("abCd", new char[] {'c', 'x'}, 0, false));
        // Starting at index 2 skips the first b and finds the one at 3.
        assertEquals(3, SearchKt.indexOfChar("abcb", 'b', 2, false));
        // A start past the end gives -1 even when ignoring case.
        assertEquals(-1, SearchKt.indexOfChar(new StringBuilder("ab"), 'B', 5, true));
    }
}
