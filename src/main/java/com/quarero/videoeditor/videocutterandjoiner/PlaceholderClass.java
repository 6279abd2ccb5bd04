/*
 * Declares an empty public class with no fields or methods.
 */
package com.quarero.videoeditor.videocutterandjoiner;

public class PlaceholderClass {
}
