/*
 * Mutable flag recording whether the screen is landscape; it defaults to false.
 */
package com.app.batterysaver.status.fragments;

public class ImageDetail_screenOrientation_model {
    public boolean isLandscape;
}
