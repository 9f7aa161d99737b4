/*
 * Binds each entry of a shared list of other apps to a row that is a single TextView showing the
 * app name, and makes a tap on the row open that app's store page. The tap first tries a market:
 * link. When no installed activity handles that link, it opens the http store page for the same
 * package id. The list and the context come in through the constructor and are only read later,
 * when rows are counted and bound.
 */
package com.ixtavia.changergirlvoice.exit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.exit.services.AppItem;

import java.util.ArrayList;

/**
 * Lists the other apps by name; a tap opens the app's store page.
 */
public class WithoutBannerAdapter extends RecyclerView.Adapter<WithoutBannerAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount and onBindViewHolder see whatever the list holds when
     * they run.
     */
    ArrayList<AppItem> list;
    Context context;

    public WithoutBannerAdapter(ArrayList<AppItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The app_item layout's root must itself be a TextView, or this cast throws
        // ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can capture it; binding a recycled row again replaces the
        // listener with one for the new position's app.
        final AppItem app = list.get(position);
        holder.txtAppName.setText(app.name);
        holder.txtAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.packageName)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtAppName;

        ViewHolder(TextView itemView) {
            super(itemView);
            txtAppName = itemView;
        }
    }
}
