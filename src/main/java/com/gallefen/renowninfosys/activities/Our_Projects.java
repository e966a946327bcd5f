/*
 * Fetches the project list from the server and shows it, following the same flow as the posts
 * screen. onCreate and each pull-to-refresh go through loadIfConnected, which starts loadProjects
 * or shows the offline panel. loadProjects posts to ProjectService.php on a one-request queue, and
 * its callback swaps in a new OurProjectsAdapter built from the reply's "projects" array.
 * projectsAdapter is only assigned there, so a refresh clears it only after a load has succeeded,
 * and the up button closes the screen.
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
import com.gallefen.renowninfosys.adapters.OurProjectsAdapter;
import com.gallefen.renowninfosys.dataclass.OurProjectsDataClass;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.gallefen.renowninfosys.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the projects returned by ProjectService in a list; pulling down reloads it.
 */
public class Our_Projects extends AppCompatActivity {
    private RecyclerView projectsList;
    private RelativeLayout noConnectionLayout;
    /**
     * Null until the first successful load, then replaced by each later one.
     */
    private OurProjectsAdapter projectsAdapter;

    private void loadProjects() {
        RequestQueue requestQueue = Volley.newRequestQueue(Our_Projects.this);
        String Url = AppConfig.baseUrl + "ProjectService.php";
        // Dismissed at the start of both the success and the error callback.
        final ProgressDialog progressDialog = new AppConfig().createProgressDialog(Our_Projects.this);
        progressDialog.show();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // Hidden on any reply, including one that then fails to parse.
                        noConnectionLayout.setVisibility(View.GONE);
                        try {
                            // For example {"projects":[{"projectName":"X","projectType":"Web"}]}
                            // becomes one OurProjectsDataClass with those two fields set and link
                            // and imageURL left null.
                            JSONArray projects = new JSONObject(response).getJSONArray("projects");
                            ArrayList<OurProjectsDataClass> allProjects = new ArrayList<>(Arrays.asList(new Gson().fromJson(String.valueOf(projects), OurProjectsDataClass[].class)));
                            projectsAdapter = new OurProjectsAdapter(Our_Projects.this, allProjects);
                            projectsList.setAdapter(projectsAdapter);
                        } catch (Exception e) {
                            Log.e("Catch Error", e.toString());
                            Toast.makeText(Our_Projects.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Timeouts and HTTP failures end here without showing the offline panel.
                        Log.e("Error", error.toString());
                        Toast.makeText(Our_Projects.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

        // A 20 s first timeout with one retry; with a multiplier of 1.0f Volley gives the retry 40
        // s.
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(20000, 1, 1.0f)));
        // The queue's threads end once its one request has finished.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the projects when a network is up, else shows the offline panel.
     */
    private void loadIfConnected() {
        // Only the constructor call is used; the instance is not kept.
        new NetworkUtils(this);
        if (NetworkUtils.isInternetAvailable()) {
            loadProjects();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our__projects);

        projectsList = (RecyclerView) findViewById(R.id.projectsRecyclerView);
        projectsList.setLayoutManager(new LinearLayoutManager(this));
        noConnectionLayout = (RelativeLayout) findViewById(R.id.noConnectionRelativeLayout);
        loadIfConnected();

        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skipped until a load has set the adapter.
                if (projectsList.getAdapter() != null) {
                    projectsAdapter.clearProjects();
                }
                loadIfConnected();
                // The spinner stops immediately, while the request may still be running.
                refreshLayout.setRefreshing(false);
            }
        });

        // The up arrow's click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
