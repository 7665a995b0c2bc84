/*
 * Declares one callback, exitLogin, taking no arguments and returning nothing.
 */
package com.velmetia.paizhaofanyi.network.token;

public interface IGlobalManager {
    void exitLogin();
}
