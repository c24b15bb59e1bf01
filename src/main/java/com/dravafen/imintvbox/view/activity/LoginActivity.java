/*
 * Has no members of its own; it is a plain AppCompatActivity.
 */
package com.dravafen.imintvbox.view.activity;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
