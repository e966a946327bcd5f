/*
 * Shows a map with one marker. onCreate asks the layout's SupportMapFragment for its map, and the
 * library calls onMapReady once the map can be used, where the marker is placed and the camera
 * moved. The up arrow closes the screen.
 */
package com.gallefen.renowninfosys.maps;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.gallefen.renowninfosys.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map screen opened from Contact Us: marks the office in Surat and moves the camera there.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // The layout must hold a SupportMapFragment with the id map, or the next call has no
        // fragment to work on.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng office = new LatLng(21.1702, 72.8311);
        googleMap.addMarker(new MarkerOptions().position(office).title("Brightpath Softworks"));
        // Jumps without animation to zoom level 15, centred on the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(office, 15));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
