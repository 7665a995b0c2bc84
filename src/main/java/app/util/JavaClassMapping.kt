/*
 * Maps a KClass to its Java Class and swaps each primitive class for its boxed wrapper, so the
 * result can be used where an object type is needed.
 */
package app.util

import app.util.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java [Class] for this [KClass]; primitive types are mapped to their wrapper classes.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass.let {
        // Non-primitive classes are returned unchanged, which skips the name lookup below.
        if (!it.isPrimitive) return@let it as Class<T>

        // Primitive classes are matched by their Java name, so a class named "int" becomes
        // java.lang.Integer and "void" becomes Void, while any other name falls through unchanged.
        when (it.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> Void::class.java
            else -> it
        }
    } as Class<T>
