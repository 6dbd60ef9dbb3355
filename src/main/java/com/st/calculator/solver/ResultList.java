/*
 * Holds a solve's output in two lists: solution LaTeX groups, which size, get and hasResult read,
 * and checked lines, which getClassResults and hasClassResult read. The Solver fills them through
 * the package-private add methods. attach copies a lone verdict into a SolveItem, and the
 * Parcelable methods write and rebuild both lists in the same order.
 */
package com.st.calculator.solver;

import android.os.Parcel;
import android.os.Parcelable;

import com.st.calculator.solver.model.SolveItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What the solver gives back: solutions or values (groups), or checked lines (class results).
 */
public class ResultList implements Parcelable {

    private final List<ResultGroup> groups = new ArrayList<>();
    private final List<ResultItem> classResults = new ArrayList<>();
    private List<String> latexs;

    public ResultList() {
    }

    void add(ResultGroup group) {
        groups.add(group);
    }

    void addClassResult(ResultItem item) {
        classResults.add(item);
    }

    public int size() {
        return groups.size();
    }

    public ResultGroup get(int index) {
        return groups.get(index);
    }

    /**
     * Empty only when both lists are; size counts groups alone, so a list of checked lines has
     * size 0 yet is not empty.
     */
    public boolean isEmpty() {
        return groups.isEmpty() && classResults.isEmpty();
    }

    public boolean hasResult() {
        return !groups.isEmpty();
    }

    public boolean hasClassResult() {
        return !classResults.isEmpty();
    }

    public List<ResultItem> getClassResults() {
        return classResults;
    }

    /**
     * Keeps the recognised LaTeX lines that these results were solved from.
     */
    public void setLatexs(List<String> latexs) {
        this.latexs = latexs;
    }

    /**
     * Links the results to the item that was solved: a single checked line gives the item its
     * verdict.
     */
    public void attach(SolveItem item) {
        // Several checked lines, or one that only got its value (3+4 computed to 3+4=7, hasResult
        // false), leave the item without a verdict.
        if (classResults.size() == 1 && classResults.get(0).hasResult()) {
            item.setVerdict(classResults.get(0).isCorrect());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: group count, then each LaTeX string; class-result count, then per item its text
        // and two ints, 1 for true.
        dest.writeInt(groups.size());
        for (ResultGroup group : groups) {
            dest.writeString(group.getLatex());
        }
        dest.writeInt(classResults.size());
        for (ResultItem item : classResults) {
            dest.writeString(item.getText());
            dest.writeInt(item.hasResult() ? 1 : 0);
            dest.writeInt(item.isCorrect() ? 1 : 0);
        }
    }

    public static final Creator<ResultList> CREATOR = new Creator<ResultList>() {
        @Override
        public ResultList createFromParcel(Parcel in) {
            ResultList list = new ResultList();
            for (int i = in.readInt(); i > 0; i--) {
                list.add(new ResultGroup(in.readString()));
            }
            for (int i = in.readInt(); i > 0; i--) {
                // Java evaluates arguments left to right, so text, hasResult and correct are read
                // in the order writeToParcel wrote them.
                list.addClassResult(new ResultItem(in.readString(), in.readInt() == 1, in.readInt() == 1));
            }
            return list;
        }

        @Override
        public ResultList[] newArray(int size) {
            return new ResultList[size];
        }
    };
}
