/*
 * Fetches the posts list from the server and shows it, or shows an offline panel when no network
 * is found. onCreate wires up the list and the pull-to-refresh listener, and both it and each
 * refresh go through loadIfConnected. That method either starts loadPosts or shows the panel.
 * loadPosts posts to PostService.php on a queue of its own, and its response callback builds a
 * fresh PostsAdapter from the reply's "posts" array. postsAdapter is only assigned there, so it
 * stays null until a first load succeeds, and the options menu maps each item to a screen and
 * starts it.
 */
package com.gallefen.renowninfosys.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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
import com.gallefen.renowninfosys.adapters.PostsAdapter;
import com.gallefen.renowninfosys.dataclass.PostsDataClass;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.gallefen.renowninfosys.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen: shows the posts returned by PostService, pulling down reloads them, and the options
 * menu opens every other screen.
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView postsList;
    /**
     * Shown by loadIfConnected when offline, and hidden again as soon as any reply arrives, before
     * that reply is parsed.
     */
    private RelativeLayout noConnectionLayout;
    /**
     * Replaced by each successful load; a refresh calls clearPosts on it before reloading.
     */
    private PostsAdapter postsAdapter;

    private void loadPosts() {
        // Each call makes its own queue, so a refresh started while an earlier load is still
        // running uses a separate queue.
        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
        String Url = AppConfig.baseUrl + "PostService.php";
        // Shown before the request goes out and dismissed first thing in both the success and the
        // error callback, so each path takes it down.
        final ProgressDialog progressDialog = new AppConfig().createProgressDialog(MainActivity.this);
        progressDialog.show();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // Hidden even if the parsing below fails, since a reply did arrive.
                        noConnectionLayout.setVisibility(View.GONE);
                        try {
                            // The reply must be an object holding a "posts" array; for example
                            // {"posts":[{"title":"A"}]} yields a one-item list, while a missing
                            // key or non-JSON text throws into the catch below.
                            JSONArray posts = new JSONObject(response).getJSONArray("posts");
                            // Gson maps each array element onto PostsDataClass by field name and
                            // leaves absent fields null; an empty array gives an empty list and an
                            // empty screen.
                            ArrayList<PostsDataClass> allPosts = new ArrayList<>(Arrays.asList(new Gson().fromJson(String.valueOf(posts), PostsDataClass[].class)));
                            // A new adapter replaces the old one rather than updating it in place.
                            postsAdapter = new PostsAdapter(MainActivity.this, allPosts);
                            postsList.setAdapter(postsAdapter);
                        } catch (Exception e) {
                            // Any parse or mapping failure leaves the previous adapter showing and
                            // only logs and toasts.
                            Log.e("Catch Error", e.toString());
                            Toast.makeText(MainActivity.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Timeouts and HTTP failures land here, and the offline panel is left as
                        // it was.
                        Log.e("Error", error.toString());
                        Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

        // First attempt times out after 20000 ms and one retry is allowed; Volley grows the
        // timeout by the multiplier on retry, so 1.0f gives the retry 20000 + 20000 = 40000 ms.
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(20000, 1, 1.0f)));
        // The queue's threads end once its one request has finished.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the posts when a network is up, else shows the offline panel.
     */
    private void loadIfConnected() {
        // Only the constructor call matters here; the instance is dropped before the static check
        // runs.
        new NetworkUtils(this);
        if (NetworkUtils.isInternetAvailable()) {
            loadPosts();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        postsList = (RecyclerView) findViewById(R.id.postsRecyclerView);
        postsList.setLayoutManager(new LinearLayoutManager(this));
        noConnectionLayout = (RelativeLayout) findViewById(R.id.noConnectionRelativeLayout);
        loadIfConnected();

        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is null until a load has succeeded, so clearing is skipped before
                // then.
                if (postsList.getAdapter() != null) {
                    postsAdapter.clearPosts();
                }
                loadIfConnected();
                // Stops the swipe spinner at once, while the progress dialog marks the request
                // that is still running.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen = null;
        // Ids not listed here leave screen null and fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_OurProjects: screen = Our_Projects.class; break;
            case R.id.menu_WeAreHiring: screen = We_Are_Hiring.class; break;
            case R.id.menu_StudentRegistration: screen = Student_Registration.class; break;
            case R.id.menu_Inquiry: screen = Inquiry.class; break;
            case R.id.menu_Notifications: screen = NotificationListActivity.class; break;
            case R.id.menu_AboutUs: screen = AboutUs.class; break;
            case R.id.menu_ContactUs: screen = Contact_Us.class; break;
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
