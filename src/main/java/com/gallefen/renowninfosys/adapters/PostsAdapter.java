/*
 * Shows posts as cards in a RecyclerView, each with a title, description, date, optional links and
 * an image from the server. The caller's list is kept as the same object, and clearPosts empties
 * it in place. Tapping a card starts PostsDetailsActivity with five extras taken from the post at
 * that moment, including the bare image file name rather than the full address.
 */
package com.gallefen.renowninfosys.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.activities.PostsDetailsActivity;
import com.gallefen.renowninfosys.dataclass.PostsDataClass;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.PostsViewHolder> {
    Context context;
    ArrayList<PostsDataClass> posts;

    /**
     * Listeners are set once per holder at creation, so the click handler finds its post with
     * getAdapterPosition when the tap happens, not when the row is bound.
     */
    public class PostsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, descriptionView,urlsView, dateView;
        ImageView imageView;
        public PostsViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView) itemView.findViewById(R.id.postTitle);
            dateView=(TextView) itemView.findViewById(R.id.postDate);
            descriptionView=(TextView) itemView.findViewById(R.id.postDescription);
            urlsView=(TextView) itemView.findViewById(R.id.postUrls);
            imageView=(ImageView)itemView.findViewById(R.id.postImage);
            // As with projects, the view links web addresses after each setText.
            urlsView.setAutoLinkMask(Linkify.WEB_URLS);
            CardView cardView = (CardView) itemView.findViewById(R.id.postCard);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras are keyed "Title", "Description", "Date", "ImageUrl" and "Links".
                    // "ImageUrl" carries only the file name from getImageURL, without baseUrl or
                    // the "images/PostImages/" folder.
                    Intent intent=new Intent(context,PostsDetailsActivity.class);
                    intent.putExtra("Title",getAdapter().posts.get(getAdapterPosition()).getTitle());
                    intent.putExtra("Description",getAdapter().posts.get(getAdapterPosition()).getDescription());
                    intent.putExtra("Date",getAdapter().posts.get(getAdapterPosition()).getCreatedOn());
                    intent.putExtra("ImageUrl",getAdapter().posts.get(getAdapterPosition()).getImageURL());
                    intent.putExtra("Links",getAdapter().posts.get(getAdapterPosition()).getLinks());
                    context.startActivity(intent);
                }
            });
        }

        final PostsAdapter getAdapter() {
            return PostsAdapter.this;
        }
    }
    public PostsAdapter(Context context, ArrayList<PostsDataClass> posts){
        super();
        this.context=context;
        this.posts=posts;
    }

    @Override
    public PostsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.posts_cardview,parent,false);
        return new PostsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostsViewHolder holder, int position) {
        holder.titleView.setText(posts.get(position).getTitle());
        holder.descriptionView.setText(posts.get(position).getDescription());
        holder.dateView.setText(posts.get(position).getCreatedOn());
        String links = posts.get(position).getLinks();
        // getLinks must not return null, because isEmpty is called on it. Reused holders need
        // VISIBLE restored whenever links are present, or a view hidden for an earlier row stays
        // hidden.
        if(!links.isEmpty()){
            holder.urlsView.setVisibility(View.VISIBLE);
            holder.urlsView.setText(links);
        }else {
            holder.urlsView.setVisibility(View.GONE);
        }

        // A post whose file name is "n.png" loads from baseUrl followed by
        // "images/PostImages/n.png".
        String imageUrl= AppConfig.baseUrl+ "images/PostImages/"+ posts.get(position).getImageURL();
        RequestCreator requestCreator = Picasso.get().load(imageUrl);
        requestCreator.placeholder(R.mipmap.banner_img);
        // fit makes Picasso wait until the ImageView has a size and then scale the image to it,
        // showing the placeholder in the meantime.
        requestCreator.fit();
        requestCreator.into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
    /**
     * Clears the caller's list in place and redraws every row at once through
     * notifyDataSetChanged.
     */
    public void clearPosts() {
        posts.clear();
       notifyDataSetChanged();
    }
}
