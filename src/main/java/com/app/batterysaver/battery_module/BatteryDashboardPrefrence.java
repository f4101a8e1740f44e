/*
 * Empty class with no fields or methods.
 */
package com.app.batterysaver.battery_module;

public class BatteryDashboardPrefrence {

}
