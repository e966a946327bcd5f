/*
 * Fills a detail screen from the intent extras that a post row sends. The text fields are set as
 * given, web addresses in the links text become clickable, and the image is loaded from the
 * server's post image folder.
 */
package com.gallefen.renowninfosys.activities;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.squareup.picasso.Picasso;

/**
 * Shows one post from the extras PostsAdapter sends: title, date, description, links and image.
 */
public class PostsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts_details);
        ((TextView) findViewById(R.id.postDetails_Title)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.postDetails_Date)).setText(getIntent().getStringExtra("Date"));
        ((TextView) findViewById(R.id.postDetails_Description)).setText(getIntent().getStringExtra("Description"));
        TextView linksView = (TextView) findViewById(R.id.postDetails_Links);
        linksView.setText(getIntent().getStringExtra("Links"));
        // Only web URLs are turned into links; other text in the extra stays plain.
        Linkify.addLinks(linksView, Linkify.WEB_URLS);

        // For an extra of "p1.jpg" this gives baseUrl + "images/PostImages/p1.jpg"; a missing
        // extra is joined in as the text "null".
        String imageUrl = AppConfig.baseUrl + "images/PostImages/" + getIntent().getStringExtra("ImageUrl");
        // The banner placeholder shows until the image loads, and fit() scales the image to the
        // view's measured size.
        Picasso.get().load(imageUrl).placeholder(R.mipmap.banner_img).fit().into((ImageView) findViewById(R.id.postDetails_Image));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
