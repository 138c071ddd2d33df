// Stand-in for the YouTube Android Player API: the screens only name this type, and the stand-in
// player never fails to initialize.
package com.google.android.youtube.player;

/**
 * Has no constants, unlike the library's enum of initialization results.
 */
public enum YouTubeInitializationResult { }
