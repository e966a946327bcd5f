/*
 * Shows project cards in a RecyclerView, each with a name, a type, an optional link and an image
 * from the server. The adapter keeps the caller's list object, so clearProjects empties that same
 * list and redraws. Binding builds the image address from AppConfig.baseUrl, a fixed folder and
 * the item's file name, and Picasso loads it into the card behind a placeholder.
 */
package com.gallefen.renowninfosys.adapters;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.dataclass.OurProjectsDataClass;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class OurProjectsAdapter extends RecyclerView.Adapter<OurProjectsAdapter.OurProjectsViewHolder> {

    ArrayList<OurProjectsDataClass> projects;
    Context context;

    public class OurProjectsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, typeView,linkView;
        ImageView imageView;
        public OurProjectsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.projectImage);
            titleView = (TextView) itemView.findViewById(R.id.projectTitle);
            typeView = (TextView) itemView.findViewById(R.id.projectType);
            linkView=(TextView) itemView.findViewById(R.id.projectLink);
            // The view links web addresses itself each time a new link is set.
            linkView.setAutoLinkMask(Linkify.WEB_URLS);
        }
    }

    public OurProjectsAdapter(Context context , ArrayList<OurProjectsDataClass> projects){
        super();
        this.context = context;
        this.projects = projects;
    }
    @Override
    public OurProjectsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ourprojects_cardview,parent,false);
        return new OurProjectsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OurProjectsViewHolder holder, int position) {
        holder.titleView.setText(projects.get(position).getProjectName());
        holder.typeView.setText(projects.get(position).getProjectType());
        String link = projects.get(position).getLink();
        // getLink must not return null, since isEmpty is called on it. Holders are reused, so the
        // non-empty case sets VISIBLE again; otherwise a view hidden for an earlier empty link
        // would stay hidden.
        if(!link.isEmpty()){
            holder.linkView.setVisibility(View.VISIBLE);
            holder.linkView.setText(link);
        }else {
            holder.linkView.setVisibility(View.GONE);
        }
        // With a file name of "p1.jpg", the address becomes baseUrl followed by
        // "images/OurProjectImages/p1.jpg".
        String imageUrl= AppConfig.baseUrl+ "images/OurProjectImages/"+ projects.get(position).getImageURL();
        RequestCreator requestCreator = Picasso.get().load(imageUrl);
        requestCreator.placeholder(R.mipmap.banner_img);
        // fit resizes the image to the ImageView's measured size, so Picasso waits for layout, and
        // the placeholder shows until the image arrives.
        requestCreator.fit();
        requestCreator.into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }
    /**
     * Empties the list in place, then calls notifyDataSetChanged so every row is dropped at once
     * without per-item animation.
     */
    public void clearProjects() {
        projects.clear();
        notifyDataSetChanged();
    }
}
