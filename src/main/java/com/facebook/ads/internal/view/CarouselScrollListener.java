/*
 * After each scroll this reports one item position to owner.l, when it is set, and changes item
 * alpha so that the chosen item is fully opaque. The owning j supplies the callback, and the
 * layout manager supplies the visible positions.
 */
package com.facebook.ads.internal.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CarouselScrollListener extends RecyclerView.OnScrollListener {

    final j owner;
    final LinearLayoutManager layoutManager;

    CarouselScrollListener(j owner, LinearLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }


    // Highlights the current item and dims partially visible neighbours.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
        // No item is fully visible here (NO_POSITION). The choice follows scroll direction: the
        // last visible item when dx > 0, else the first. Other items keep whatever alpha they had.
        if (firstComplete == RecyclerView.NO_POSITION) {
            if (dx > 0) {
                if (owner.l != null) {
                    owner.l.a(lastVisible);
                }
                layoutManager.findViewByPosition(lastVisible).setAlpha(1.0f);
            } else {
                if (owner.l != null) {
                    owner.l.a(firstVisible);
                }
                layoutManager.findViewByPosition(firstVisible).setAlpha(1.0f);
            }
        } else {
            if (owner.l != null) {
                owner.l.a(firstComplete);
            }
            // Dims the partly visible edge items only when they differ from the fully visible one.
            // For example, first=2, complete=3 and last=4 leave items 2 and 4 at 0.5 and item 3 at
            // 1.0.
            if (firstComplete != firstVisible) {
                layoutManager.findViewByPosition(firstVisible).setAlpha(0.5f);
            }
            layoutManager.findViewByPosition(firstComplete).setAlpha(1.0f);
            if (firstComplete != lastVisible) {
                layoutManager.findViewByPosition(lastVisible).setAlpha(0.5f);
            }
        }

    }
}
