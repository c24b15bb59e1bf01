/*
 * Shows announcements in a RecyclerView, inflating one row per item and filling it from the
 * current list. The list may start null and can later be replaced by the singleton's.
 */
package com.dravafen.imintvbox.sbpfunction.adapterpushnotification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.sbpfunction.pushnotificationpojo.getAnnouncementsFirebasePojo;
import com.dravafen.imintvbox.sbpfunction.singletonpushnotification.AnnouncementsSBPSingleton;

import java.util.List;

/**
 * One row per announcement: its title and its message. setNewData takes the list that
 * AnnouncementsSBPSingleton holds now.
 */
public class SBPAnnouncementsAdapter extends RecyclerView.Adapter<SBPAnnouncementsAdapter.MyViewHolder> {

    private List<getAnnouncementsFirebasePojo> dataSet;
    private Context mContext;

    public SBPAnnouncementsAdapter(List<getAnnouncementsFirebasePojo> dataSet, Context mContext) {
        this.dataSet = dataSet;
        this.mContext = mContext;
    }

    /**
     * Takes whatever list the singleton returns and redraws every row, since notifyDataSetChanged
     * reports no per-item changes.
     */
    public void setNewData() {
        dataSet = AnnouncementsSBPSingleton.getInstance().getAnnouncementsList();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_announcements_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so dataSet is non-null here.
        getAnnouncementsFirebasePojo announcement = dataSet.get(position);
        holder.tv_title.setText(announcement.getTitle());
        holder.tv_description.setText(announcement.getMessage());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return dataSet == null ? 0 : dataSet.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_description;

        MyViewHolder(View view) {
            super(view);
            // Looked up once per holder, so recycled rows reuse the references while scrolling.
            tv_title = view.findViewById(R.id.tv_title);
            tv_description = view.findViewById(R.id.tv_description);
        }
    }
}
