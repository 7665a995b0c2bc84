package me.jessyan.autosize.internal;

/**
 * Stand-in for AutoSize's CancelAdapt (me.jessyan.autosize), which no registry here serves: the
 * marker a screen implements to keep the system's own density. Nothing here rescales screens, so
 * the marker has nothing to switch off.
 */
public interface CancelAdapt {
}
