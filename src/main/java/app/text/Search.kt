/*
 * Finds the first index of a character in a CharSequence: case-sensitive String searches go to
 * String.indexOf, and all others go to a linear scan in indexOfAny, which returns -1 when nothing
 * matches.
 */
package app.text

val CharSequence.lastIndex: Int get() = length - 1
fun CharSequence.indexOfAny(chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int {
    if (!ignoreCase && chars.size == 1 && this is String) {
        return indexOf(chars.single(), startIndex)
    }
    // A negative start is clamped to 0, so a start of -3 scans from index 0.
    val offset = startIndex.coerceAtLeast(0)
    for (index in offset..lastIndex) {
        val charAtIndex = get(index)
        if (chars.any { it.equals(charAtIndex, ignoreCase) }) return index
    }
    return -1
}
fun CharSequence.indexOfChar(char: Char, startIndex: Int = 0, ignoreCase: Boolean = false): Int {
    return if (!ignoreCase && this is String) {
        indexOf(char, startIndex)
    } else {
        indexOfAny(charArrayOf(char), startIndex, ignoreCase)
    }
}
