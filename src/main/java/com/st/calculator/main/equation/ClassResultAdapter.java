/*
 * RecyclerView adapter that shows ResultItem entries as rendered math text, each with an icon
 * marking it right or wrong. setItems swaps the list and refreshes every row. getItemCount and
 * onBindViewHolder read that list by position. Each ViewHolder created in onCreateViewHolder fixes
 * its text colour once, from themeColored.
 */
package com.st.calculator.main.equation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import calculator.scientific.math.R;

import com.st.calculator.solver.ResultItem;

import java.util.List;

import katex.hourglass.in.mathlib.MathView;

import unnamed.ThemeManager;

public class ClassResultAdapter extends RecyclerView.Adapter{

    /**
     * Null until setItems runs, which gives an item count of 0.
     */
    private List<ResultItem> items;
    private Context context;
    private boolean themeColored = true;

    public ClassResultAdapter(Context context, boolean themeColored) {
        this.context = context;
        this.themeColored = themeColored;
    }

    public void setItems(List<ResultItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view; the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.equation_result_item_cla_view, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if(items != null && items.size() > position) {
            viewHolder.bind(position,items.get(position));
        }else {
            viewHolder.bind(0,null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        MathView mathView;
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            mathView = itemView.findViewById(R.id.math_view);
            icon = itemView.findViewById(R.id.icon);
            // The colour is chosen only here, at creation: the theme colour when themeColored is
            // set, white otherwise. Rebinding the row does not change it.
            if (themeColored) {
                mathView.setTextColor(
                        ThemeManager.getInstance().getColor(R.color.equation_display_text_color));
            } else {
                mathView.setTextColor(Color.WHITE);
            }
        }

        void bind(int position, ResultItem resultItem) {
            // Only items that have a result show an icon, either the right or the error drawable.
            // INVISIBLE keeps the icon's space in the row layout.
            if (resultItem.hasResult()) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(resultItem.isCorrect() ? R.drawable.ico_right : R.drawable.ico_error);
            }else {
                icon.setVisibility(View.INVISIBLE);
            }
            mathView.setDisplayText(resultItem.getText());

        }
    }
}
