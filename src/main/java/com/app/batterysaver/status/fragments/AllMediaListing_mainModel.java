/*
 * Empty model class with no fields or behaviour.
 */
package com.app.batterysaver.status.fragments;

public class AllMediaListing_mainModel {
}
