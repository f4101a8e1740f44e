/*
 * Serializable class with no fields or methods of its own.
 */
package com.app.batterysaver.room.entity;

import java.io.Serializable;

public class GroupName implements Serializable {
}
