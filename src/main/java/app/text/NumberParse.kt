/*
 * Parses an integer from a string in a given radix and returns null instead of throwing when the
 * text is not a number. The parse returns null for empty text, a lone or unknown leading sign, a
 * character that is not a digit, or a value outside Int. Only the radix is checked with an
 * exception, and it must lie in Character's range, 2 to 36.
 */
package app.text

fun String.parseIntOrNull(): Int? = parseIntOrNullRadix(10)
fun String.parseIntOrNullRadix(radix: Int): Int? {
    checkRadix(radix)
    val len = length
    if (len == 0) return null
    var sign = false
    var start = 0
    val firstChar = this[0]
    // Bound kept as a negative number: -Int.MAX_VALUE, widened to Int.MIN_VALUE only after a
    // leading '-'.
    var limit = -Int.MAX_VALUE
    // Only a first character that sorts below '0' can be a sign; any such character other than '+'
    // or '-' is rejected.
    when {
        firstChar < '0' -> {
            // A lone sign character has no digits, so it is rejected.
            if (len == 1) return null
            when (firstChar) {
                '-' -> { limit = Int.MIN_VALUE; sign = true; start++ }
                '+' -> start++
                else -> return null
            }
        }
    }
    val limitForQuotient = limit / radix
    var result = 0
    var i = start
    // The value is built up as a negative number so that Int.MIN_VALUE fits without overflow.
    while (i <= len - 1) {
        val digit = digitOf(this[i], radix)
        // For example, 'a' in radix 10 gives -1 and rejects the whole string.
        if (digit < 0) return null
        // Checked before multiplying so result * radix cannot overflow; the next check keeps
        // result - digit at or above limit.
        if (result < limitForQuotient) return null
        result *= radix
        // Worked example for "2147483648" in radix 10: limit is -2147483647 and limitForQuotient
        // is -214748364. After nine digits, result is -214748364, so the first check passes and
        // result * 10 is -2147483640. That is below limit + 8, which is -2147483639, so null is
        // returned.
        if (result < limit + digit) return null
        result -= digit
        if (i == len - 1) break
        i += 1
    }
    // result is zero or negative here, so negating it gives the positive value; "-2147483648"
    // skips the negation, and that is why the value is built up as a negative number.
    return if (sign) result else -result
}

internal fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
    return radix
}

// The digit's value in the radix, or -1 when the char is no digit of it.
internal fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)
