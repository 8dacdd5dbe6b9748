/*
 * Shows one image full screen with pinch zoom. The URL comes from the launching intent's "url"
 * extra, Picasso loads it into a PhotoView, and a tap on the image closes the screen.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.fenberen.culturalexpo.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ActivityTransitionToActivity extends AppCompatActivity {

	private String imageUrl;
	private PhotoView photoView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transition_to);

		imageUrl = getIntent().getStringExtra("url");
		photoView = findViewById(R.id.iv_photo);
		// Zoom is limited to 1x to 4x, with 2x as the middle step.
		photoView.setMinimumScale(1f);
		photoView.setMediumScale(2f);
		photoView.setMaximumScale(4f);
		com.squareup.picasso.Picasso.with(this).load(imageUrl).into(photoView);

		//退出
		photoView.setOnClickListener(view -> ActivityTransitionToActivity.this.onBackPressed());
	}
}
