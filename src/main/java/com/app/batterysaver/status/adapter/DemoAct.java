/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.app.batterysaver.status.adapter;

import androidx.appcompat.app.AppCompatActivity;

public class DemoAct extends AppCompatActivity {
}
