/*
 * Binds each string of videoIds into one cell, and the caller moves the one highlighted cell with
 * setSelectedPosition, after which every cell is rebound.
 */
package com.galrorix.replacetest;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Grid adapter of the video screens: one cell per video id, showing the id. The cell of the
 * selected position is highlighted.
 */
public class YoutubeVideo extends RecyclerView.Adapter<YoutubeVideo.VideoHolder> {
    private final Context context;
    /**
     * The caller's list is kept, not copied, so later changes to it show only after a notify call.
     */
    private final ArrayList<String> videoIds;
    /**
     * NO_POSITION matches no index, so no cell is highlighted until setSelectedPosition is first
     * called.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public YoutubeVideo(Context context, ArrayList<String> videoIds) {
        this.context = context;
        this.videoIds = videoIds;
    }

    /** Highlights the cell at position and clears the highlight of the one selected before. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is what clears the old highlight, since the previous index is not kept.
        // There is no range check: a position outside the list highlights nothing.
        notifyDataSetChanged();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.youtube_video, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        holder.videoId.setText(videoIds.get(position));
        // Both branches set a colour because holders are recycled; without TRANSPARENT a reused
        // cell would keep an earlier highlight.
        holder.videoId.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(context, R.color.selectedVideo) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return videoIds.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final TextView videoId;

        VideoHolder(View itemView) {
            super(itemView);
            videoId = itemView.findViewById(R.id.video_id);
        }
    }
}
