/*
 * Opens a full-screen image, scaled to fit and centred, titled with extra title and loaded by the
 * shared ImageLoader.
 */
package com.raltalix.quavovel.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltalix.quavovel.application.ApplicationData_V2;

/**
 * Mostra un'immagine a tutto schermo. Extra: image (l'indirizzo, anche relativo al server) e title.
 */
public class ImageViewActivity extends DeaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);

        String imageUrl = getIntent().getStringExtra("image");
        // Values that start with "http", https included, are used as they are; any other value is
        // appended straight to the server address.
        if (!imageUrl.startsWith("http"))
            imageUrl = ApplicationData_V2.QUAVOVEL_API_URL + imageUrl;
        ImageLoader.getInstance().displayImage(imageUrl, image);
    }
}
