/*
 * Holds a RecyclerView row's section-title TextView, found once by its id when the holder is
 * created.
 */
package com.dravafen.imintvbox.miscelleneious;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.imintvbox.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    TextView name;

    public SectionViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.section);
    }
}
