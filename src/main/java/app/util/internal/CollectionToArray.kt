package app.util.internal

import java.util.Arrays

private val EMPTY_ARRAY = emptyArray<Any?>()

/**
 * Returns a new array holding the elements of [collection] in iteration order.
 */
public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // The size is only a hint. If the iterator yields nothing even though size is nonzero, the
    // shared empty array is returned.
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // the collection grew while iterating: enlarge by about half, capped at Int.MAX_VALUE - 2
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The collection shrank while iterating, so the array is trimmed to the number
                    // of elements actually read.
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Returns the elements of [collection] in [array] if it is large enough, otherwise in a new array
 * of the same component type. When [array] has room left, the slot after the last element is set to null.
 */
@Suppress("UNCHECKED_CAST")
public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array is rejected before the collection is touched.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.size > 0)
            array[0] = null // null-terminate

        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0)
            array[0] = null // null-terminate

        return array
    }
    // The new array keeps the component type of the caller's array, so a String array stays a
    // String array.
    var result: Array<Any?> = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // the collection grew while iterating: enlarge by about half, capped at Int.MAX_VALUE - 2
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // The null terminator is written only into the caller's own array. A freshly allocated
            // or grown array is trimmed instead.
            if (result === array) {
                array[i] = null // null-terminate
                return array
            }
            return Arrays.copyOf(result, i)
        }
    }
}
