/*
 * Shows job openings as cards in a RecyclerView, each with a title, description, date and an image
 * from the server. The adapter keeps the caller's list object, and clearJobs empties that same
 * list and redraws. Unlike the posts and projects cards, these cards have no click handler and no
 * optional views.
 */
package com.gallefen.renowninfosys.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.dataclass.WeAreHiringDataClass;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class WeAreHiringAdapter extends RecyclerView.Adapter<WeAreHiringAdapter.WeAreHiringViewHolder> {
    Context context;
    ArrayList<WeAreHiringDataClass> jobs;

    public class WeAreHiringViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, descriptionView,dateView;
        ImageView imageView;
        public WeAreHiringViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView) itemView.findViewById(R.id.hiringTitle);
            descriptionView=(TextView) itemView.findViewById(R.id.hiringDescription);
            dateView=(TextView) itemView.findViewById(R.id.hiringDate);
            imageView=(ImageView)itemView.findViewById(R.id.hiringImage);
        }
    }
    public WeAreHiringAdapter(Context context, ArrayList<WeAreHiringDataClass> jobs){
        this.context=context;
        this.jobs=jobs;
    }

    @Override
    public WeAreHiringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflator=LayoutInflater.from(context);
        View view =inflator.inflate(R.layout.we_are_hiring_cardview,parent,false);
        return new WeAreHiringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeAreHiringViewHolder holder, int position) {
        // All three text fields are set on every bind and none are hidden, so a reused holder
        // never shows text left over from another job.
        holder.titleView.setText(jobs.get(position).getTitle());
        holder.descriptionView.setText(jobs.get(position).getDescription());
        holder.dateView.setText(jobs.get(position).getCreatedOn());
        // For a file named "dev.jpg", the address is baseUrl followed by
        // "images/WeAreHiring/dev.jpg".
        String imageUrl= AppConfig.baseUrl+ "images/WeAreHiring/"+ jobs.get(position).getImageURL();
        RequestCreator requestCreator = Picasso.get().load(imageUrl);
        requestCreator.placeholder(R.mipmap.banner_img);
        requestCreator.fit();
        // Picasso loads into the holder's view with the same placeholder and fit as the other
        // cards, and fit waits for the view to be measured.
        requestCreator.into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }
    /**
     * Empties the list in place and redraws every row at once, with no per-item animation.
     */
    public void clearJobs() {
        jobs.clear();
        notifyDataSetChanged();
    }
}
