/*
 * Contains no code, so AppCompatActivity's defaults apply unchanged.
 */
package com.dravafen.imintvbox.view.activity;

import androidx.appcompat.app.AppCompatActivity;

public class LoginM3uActivity extends AppCompatActivity {
}
