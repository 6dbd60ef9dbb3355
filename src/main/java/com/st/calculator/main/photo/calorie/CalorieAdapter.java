/*
 * Binds two parallel lists to rows of a RecyclerView. Row i takes its bean from identifyList and
 * its detail text from detailList, so detailList needs at least as many entries, in the same
 * order. The row count comes from identifyList alone, and each bean's flag decides whether its bar
 * animates when bound.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calculator.scientific.math.R;

import java.util.List;

/**
 * One row an identified item: its name, calories, a bar filled to its share, and its detail line.
 */
public class CalorieAdapter extends RecyclerView.Adapter<CalorieAdapter.ViewHolder> {

    private final Context context;
    private final List<IdentifyBean> identifyList;
    private final List<String> detailList;

    public CalorieAdapter(Context context, List<IdentifyBean> identifyList, List<String> detailList) {
        this.context = context;
        this.identifyList = identifyList;
        this.detailList = detailList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it (false), because
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.calorie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IdentifyBean bean = identifyList.get(position);
        holder.name.setText(bean.getName());
        holder.count.setText(context.getString(R.string.calorie_count, bean.getEnergyCal()));
        // detailList is indexed by the same position, so a shorter detail list throws here.
        holder.detail.setText(detailList.get(position));
        // 800 is the fill duration passed to the bar, and the bean's flag says whether to animate.
        holder.bar.setProgress(bean.getPercentage(), 800, bean.isNeedAnim());
        // The flag is cleared after the first bind, so a rebind, for example after scrolling,
        // fills the bar at once.
        bean.setNeedAnim(false);
    }

    @Override
    public int getItemCount() {
        return identifyList.size();
    }

    /**
     * Looks up the row's views once when the row is created, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CalorieCountTextView count;
        final CalorieBar bar;
        final TextView detail;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.calorie_name);
            count = itemView.findViewById(R.id.calorie_count);
            bar = itemView.findViewById(R.id.calorie_bar);
            detail = itemView.findViewById(R.id.calorie_detail);
        }
    }
}
