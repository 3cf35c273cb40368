/*
 * Shows a given list of Radio as item_radio rows with name and genre. RecyclerView calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it by position. The list is
 * kept by reference, not copied, so later changes appear only once the caller notifies the
 * adapter.
 */
package com.app.pinkradio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.pinkradio.R;
import com.app.pinkradio.models.Radio;

import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.ViewHolder> {
    /**
     * Read by both getItemCount and onBindViewHolder, so it must not be null.
     */
    private final List<Radio> items;

    public RadioListAdapter(List<Radio> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Radio radio = items.get(position);
        holder.tv_radio_name.setText(radio.getRadio_name());
        holder.tv_radio_genre.setText(radio.getRadio_genre());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up both TextViews once per row, so binding a recycled row does no further view search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_radio_name, tv_radio_genre;

        ViewHolder(View view) {
            super(view);
            tv_radio_name = view.findViewById(R.id.tv_radio_name);
            tv_radio_genre = view.findViewById(R.id.tv_radio_genre);
        }
    }
}
