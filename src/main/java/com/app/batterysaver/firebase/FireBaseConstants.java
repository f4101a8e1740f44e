/*
 * Empty class with no fields or methods.
 */
package com.app.batterysaver.firebase;

public class FireBaseConstants {

}
