/*
 * Declares an empty TimeManager class with no members.
 */
package com.evvilor.plugins;

public class TimeManager {
}
