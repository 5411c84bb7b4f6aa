/* Stand-in for RollingLayout (com.jkb.rollinglayout.RollingLayout), which is not served: only the members this app calls. */
package com.jkb.rollinglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one adapter item at a time (e.g. a headline) and, once startRolling() is called, moves
 * to the next every 3 seconds, wrapping to the first. Listeners hear each change and taps on the
 * shown item.
 */
public class RollingLayout extends FrameLayout implements RollingLayoutAction {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnRollingChangedListener> changedListeners = new ArrayList<>();
    private OnRollingItemClickListener itemClickListener;
    private Adapter adapter;
    private int position;
    private boolean rolling;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showItem(position);
        }
    };

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                showItem(position + 1);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public RollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showItem(0);
    }

    public void startRolling() {
        rolling = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void addOnRollingChangedListener(OnRollingChangedListener listener) {
        changedListeners.add(listener);
    }

    public void setOnRollingItemClickListener(OnRollingItemClickListener listener) {
        itemClickListener = listener;
    }

    private void showItem(int index) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            position = 0;
            return;
        }
        position = ((index % count) + count) % count;
        final View item = adapter.getView(position, null, this);
        final int shown = position;
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onRollingItemClick(item, RollingLayout.this, shown);
                }
            }
        });
        addView(item);
        for (OnRollingChangedListener l : new ArrayList<>(changedListeners)) {
            l.onRollingChanged(this, position, count);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) {
            startRolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
