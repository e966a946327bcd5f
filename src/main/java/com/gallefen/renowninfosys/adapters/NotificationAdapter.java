/*
 * Lists stored notifications in a RecyclerView, each row showing a title and a message. The list
 * handed to the constructor is kept as the same object, so deletions here also change the caller's
 * list. Tapping a row opens NotificationDetails with the title and body. The delete icon asks for
 * confirmation, then removes the entry through NotificationService, from the list, and from the
 * view.
 */
package com.gallefen.renowninfosys.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.activities.NotificationDetails;
import com.gallefen.renowninfosys.dataclass.NotificationDataClass;
import com.gallefen.renowninfosys.utils.NotificationService;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    ArrayList<NotificationDataClass> notifications;
    Context context;
    /**
     * Listeners are attached once, when a holder is created; holders are reused for other rows, so
     * each click looks its item up with getAdapterPosition instead of keeping the item it was
     * bound to.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,descriptionView;
        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.notification_Title);
            descriptionView=(TextView)itemView.findViewById(R.id.notification_Desc);
            ImageView deleteView=(ImageView)itemView.findViewById(R.id.notificationDelete);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built from the adapter's context, which must be an activity
                    // context for an AlertDialog to show.
                    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    dialogBuilder.setTitle("Delete Notification");
                    dialogBuilder.setMessage("Are you sure you want to delete this notification?");
                    dialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is read from the list first, the stored notification is
                            // deleted next, and only then are the list entry and the row removed.
                            int _id=getAdapter().notifications.get(getAdapterPosition()).getId();
                            NotificationService notificationService = new NotificationService(context);
                            notificationService.deleteNotification(_id);
                            getAdapter().notifications.remove(getAdapterPosition());
                            getAdapter().notifyItemRemoved(getAdapterPosition());
                        }
                    });
                    dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // With cancel turned off, a back press or an outside tap does not close the
                    // dialog; only its two buttons do.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                }
            });

            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.notificationLinearLayout);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, NotificationDetails.class);
                    // The extras are keyed "Title" and "Body", and toString turns whatever the
                    // getters return into the Strings the intent carries.
                    intent.putExtra("Title",getAdapter().notifications.get(getAdapterPosition()).getTitle().toString());
                    intent.putExtra("Body",getAdapter().notifications.get(getAdapterPosition()).getMessage().toString());
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Lets the listeners name the enclosing adapter, so they reach its current list.
         */
        final NotificationAdapter getAdapter() {
            return NotificationAdapter.this;
        }
    }
    public NotificationAdapter(Context context, ArrayList<NotificationDataClass> notifications){
        this.context=context;
        this.notifications=notifications;
    }
    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.notification_list_row,parent,false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Binding only sets text; all click handling is already wired in the holder.
        holder.titleView.setText(notifications.get(position).getTitle());
        holder.descriptionView.setText(notifications.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
