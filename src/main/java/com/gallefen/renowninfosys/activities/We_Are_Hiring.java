/*
 * Shows job openings from the server in a vertical list. onCreate loads them at start if a
 * connection is reported, and otherwise shows the no-connection panel. A swipe clears the shown
 * items and loads again. loadHirings parses the reply's "hiring" array into WeAreHiringDataClass
 * items and installs a new adapter, and it hides the no-connection panel on any server reply or
 * network error.
 */
package com.gallefen.renowninfosys.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.gson.Gson;
import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.adapters.WeAreHiringAdapter;
import com.gallefen.renowninfosys.dataclass.WeAreHiringDataClass;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.gallefen.renowninfosys.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class We_Are_Hiring extends AppCompatActivity {
    private RecyclerView hiringList;
    private RelativeLayout noConnectionLayout;
    /**
     * Assigned only together with setAdapter, so it is non-null whenever the list has an adapter;
     * refresh clears its items before reloading.
     */
    private WeAreHiringAdapter hiringAdapter;

    /**
     * Each call creates its own queue, which stops after its single request finishes. A successful
     * parse replaces the adapter rather than adding to the existing items.
     */
    private void loadHirings() {
        RequestQueue requestQueue = Volley.newRequestQueue(We_Are_Hiring.this);
        String Url = AppConfig.baseUrl + "HireService.php";
        final ProgressDialog progressDialog = new AppConfig().createProgressDialog(We_Are_Hiring.this);
        progressDialog.show();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        noConnectionLayout.setVisibility(View.GONE);
                        if (response.equals(null)) {
                            Toast.makeText(We_Are_Hiring.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                // Expects an object whose "hiring" array maps element by element
                                // onto WeAreHiringDataClass. Any parse failure is logged and shown
                                // as a message, and the adapter is not replaced.
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray hireForJobs = jsonObj.getJSONArray("hiring");
                                Gson gson = new Gson();
                                // Gson maps the array's JSON text onto an array of items, which is
                                // copied into a mutable ArrayList for the adapter.
                                ArrayList<WeAreHiringDataClass> allJobs = new ArrayList<>(Arrays.asList(gson.fromJson(String.valueOf(hireForJobs), WeAreHiringDataClass[].class)));
                                hiringAdapter = new WeAreHiringAdapter(We_Are_Hiring.this, allJobs);
                                hiringList.setAdapter(hiringAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Catch Error", e.toString());
                                Toast.makeText(We_Are_Hiring.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Log.e("Error", error.toString());
                        noConnectionLayout.setVisibility(View.GONE);
                        Toast.makeText(We_Are_Hiring.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }) {
        };

        // 20-second timeout with one retry; a multiplier of 1.0 doubles the timeout, so the retry
        // waits up to 40 seconds.
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(20000, 1, 1.0f)));
        // The queue's threads end once its one request has finished.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we__are__hiring);

        hiringList = (RecyclerView) findViewById(R.id.WeAreHiringRecyclerView);
        hiringList.setLayoutManager(new LinearLayoutManager(We_Are_Hiring.this));

        noConnectionLayout = (RelativeLayout) findViewById(R.id.noConnectionRelativeLayout);

        //Check Internet Connect...
        new NetworkUtils(this);
        if (NetworkUtils.isInternetAvailable()) {
            loadHirings();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }

        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                if (hiringList.getAdapter() != null) {
                    hiringAdapter.clearJobs();
                }

                //Check Internet Connect...
                new NetworkUtils(We_Are_Hiring.this);
                if (NetworkUtils.isInternetAvailable()) {
                    loadHirings();
                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                }

                refreshLayout.setRefreshing(false);
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
