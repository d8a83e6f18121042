/*
 * Displays one sticker image, loaded by Picasso, under the pack's name, and closes when the action
 * bar's up arrow is tapped.
 */
package com.quatetia.urdustickersforwhatsapp.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quatetia.urdustickersforwhatsapp.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one sticker: the "path" extra is its asset URL and the "title" extra the pack's name.
 */
public class UduWAViewStickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urdactivity_view_sticker);

        setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView ivSticker = findViewById(R.id.ivSticker);
        // Picasso loads the image off the main thread and sets it into the view when it is ready.
        Picasso.get().load(getIntent().getStringExtra("path")).into(ivSticker);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to the
        // screen that started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
