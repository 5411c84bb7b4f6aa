/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which is not served: only the members this app calls. */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Item touch listener for RecyclerView.addOnItemTouchListener over a BaseQuickAdapter: a tap (down
 * and up on the same data row without moving past the touch slop) on a view registered with
 * BaseViewHolder.addOnClickListener is a child click, any other tap on the row an item click.
 * Positions are data positions (header row not counted); header, empty and footer rows are ignored.
 * It only watches the touches, it never consumes them.
 */
abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private View mDownChild;
    private float mDownX;
    private float mDownY;

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownChild = rv.findChildViewUnder(e.getX(), e.getY());
                mDownX = e.getX();
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop) {
                    mDownChild = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && child == mDownChild) {
                    dispatch(rv, child, e.getX(), e.getY());
                }
                mDownChild = null;
                break;
            default:
                mDownChild = null;
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(RecyclerView rv, View child, float x, float y) {
        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(child);
        if (!(rv.getAdapter() instanceof BaseQuickAdapter) || !(viewHolder instanceof BaseViewHolder)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        int[] rvOnScreen = new int[2];
        rv.getLocationOnScreen(rvOnScreen);
        for (int id : holder.getChildClickViewIds()) {
            View view = holder.getView(id);
            if (view != null && view.isShown() && view.isEnabled()
                    && contains(view, x + rvOnScreen[0], y + rvOnScreen[1])) {
                onItemChildClick(adapter, view, position);
                return;
            }
        }
        onItemClick(adapter, child, position);
    }

    private static boolean contains(View view, float screenX, float screenY) {
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        return screenX >= onScreen[0] && screenX < onScreen[0] + view.getWidth()
                && screenY >= onScreen[1] && screenY < onScreen[1] + view.getHeight();
    }
}
