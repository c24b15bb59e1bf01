/*
 * Declares nothing, so it behaves exactly like a bare AppCompatActivity.
 */
package com.dravafen.imintvbox.view.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ImportOneStreamActivity extends AppCompatActivity {
}
