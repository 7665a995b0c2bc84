/*
 * Mutable static launch timing values, each of which stays zero until other code assigns it.
 */
package com.velmetia.paizhaofanyi.util;

public class LaunchTiming {

    public static long startTime = 0;

    public static long initDuration = 0;

    public static long endTime = 0;
}
