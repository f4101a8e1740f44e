/*
 * Declares an empty public class with no fields or methods.
 */
package com.app.batterysaver.status.presenter;

public class CustomFile {
}
