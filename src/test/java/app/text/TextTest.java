package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextTest {
    @Test
    public void parsesIntsWithinRange() {
        assertEquals(Integer.valueOf(123), NumberParseKtKt.parseIntOrNull("123"));
        assertEquals(Integer.valueOf(-2147483648), NumberParseKtKt.parseIntOrNull("-2147483648"));
        assertEquals(Integer.valueOf(2147483647), NumberParseKtKt.parseIntOrNull("+2147483647"));
        assertEquals(Integer.valueOf(255), NumberParseKtKt.parseIntOrNullRadix("fF", 16));
    }

    @Test
    public void rejectsWhatIsNoInt() {
        assertNull(NumberParseKtKt.parseIntOrNull("2147483648"));
        assertNull(NumberParseKtKt.parseIntOrNull("-"));
        assertNull(NumberParseKtKt.parseIntOrNull(""));
        assertNull(NumberParseKtKt.parseIntOrNull("12a"));
        assertNull(NumberParseKtKt.parseIntOrNullRadix("2", 2));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesABadRadix() {
        NumberParseKtKt.parseIntOrNullRadix("1", 37);
    }

    @Test
    public void findsChars() {
        assertEquals(2, SearchKtKt.indexOfAny(new StringBuilder("abCd"), new char[] {'c', 'x'}, -3, true));
        assertEquals(-1, SearchKtKt.indexOfAny("abCd", new char[] {'c', 'x'}, 0, false));
        assertEquals(3, SearchKtKt.indexOfChar("abcb", 'b', 2, false));
        assertEquals(-1, SearchKtKt.indexOfChar(new StringBuilder("ab"), 'B', 5, true));
    }
}
