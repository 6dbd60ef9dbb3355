/*
 * RecyclerView adapter that renders each ResultGroup of a ResultList as math text from its LaTeX
 * form. setResultList swaps the list and refreshes all rows. getItemCount and onBindViewHolder
 * read the list by position, and a position outside the list binds as an empty row. Each
 * ViewHolder picks its text colour once, when it is created, from themeColored.
 */
package com.st.calculator.main.equation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import calculator.scientific.math.R;

import com.st.calculator.solver.ResultGroup;
import com.st.calculator.solver.ResultList;

import katex.hourglass.in.mathlib.MathView;

import unnamed.ThemeManager;

public class ResultAdapter extends RecyclerView.Adapter{

    /**
     * Null until setResultList runs, which gives a count of 0.
     */
    private ResultList resultList;
    private Context context;
    private boolean themeColored = true;

    public ResultAdapter(Context context, boolean themeColored) {
        this.context = context;
        this.themeColored = themeColored;
    }

    public void setResultList(ResultList resultList) {
        this.resultList = resultList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.equation_result_item_view, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A position past the end of the list binds null, which bind shows as empty text.
        if(resultList != null && resultList.size() > position) {
            viewHolder.bind(position,resultList.get(position));
        }else {
            viewHolder.bind(0,null);
        }
    }

    @Override
    public int getItemCount() {
        return resultList == null ? 0 : resultList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        MathView mathView;

        ViewHolder(View itemView) {
            super(itemView);
            mathView = itemView.findViewById(R.id.math_view);
            // Themed colour when themeColored is set, white otherwise; it is set only at creation.
            if(themeColored) {
                mathView.setTextColor(
                        ThemeManager.getInstance().getColor(R.color.equation_display_text_color));
            }else {
                mathView.setTextColor(Color.WHITE);
            }
        }

        void bind(int position, ResultGroup resultGroup) {
            // An empty string for null keeps a recycled row from showing an earlier group's LaTeX.
            mathView.setDisplayText(resultGroup == null ? "" : resultGroup.getLatex());
        }
    }
}
